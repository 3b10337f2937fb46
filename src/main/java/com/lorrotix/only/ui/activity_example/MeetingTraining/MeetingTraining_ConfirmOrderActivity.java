/*
 * Confirms an order for one course: it picks attendees, sets invoice details, submits the order
 * and then opens payment. setUp reads the course model from the intent, fills the title and unit
 * price, and requests the member's person list. The person list fills a popup in which rows toggle
 * into addlist, a working selection. Confirming the popup copies that selection into addlistLocal,
 * the list drawn on screen, priced and submitted. Invoice choices arrive through onInvoiceCallBack
 * and are kept as strings for the request. On order success, the total read from the screen and
 * the first returned order number go to the payment screen.
 */
package com.lorrotix.only.ui.activity_example.MeetingTraining;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.CourseDetailModel;
import com.lorrotix.only.model.model_example.CoursePersonListModel;
import com.lorrotix.only.model.model_example.OrderAddTrainOrderModel;
import com.lorrotix.only.presenter.presenter_example.CoursePersonListPresenter;
import com.lorrotix.only.presenter.presenter_example.OrderAddTrainOrderPresenter;
import com.lorrotix.only.ui.activity_example.FaPiaoActivity_;
import com.lorrotix.only.ui.activity_example.GoodsCart.PayActivity_;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.Util_PopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_meetingtraining_confirmorder)
public class MeetingTraining_ConfirmOrderActivity extends BaseActivity {

    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;

    @ViewById(R.id.activity_meeting_order_title)
    protected TextView title;
    @ViewById(R.id.item_meeting_order_addpll1)
    protected LinearLayout addpll;

    @ViewById(R.id.item_supportservice_people_price_tv)
    protected TextView price;
    @ViewById(R.id.item_supportservice_people_allprice_tv)
    protected TextView allprice;

    @ViewById(R.id.activity_meeting_order_fapiao_tv)
    protected TextView fapiao_tv;

    /**
     * These defaults are sent as they are unless onInvoiceCallBack has replaced them.
     */
    String has_invoice="0";
    String invoice_type="-1";
    String invoice_taxes="";

    @Click({R.id.item_supportservice_confirmorder_address0, R.id.activity_meeting_order_fapiao, R.id.submit})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.item_supportservice_confirmorder_address0:
                // listEntities stays null until the person list has arrived, so before that only
                // the toast shows.
                if (listEntities != null && listEntities.size() != 0) {
                    // Clearing addlist drops a selection from an earlier popup that was closed
                    // without confirming, and the popup is then rebuilt from the cached mLocal.
                    addlist.clear();
                    netCoursePersonListSuccess(mLocal);
                    Util_PopupWindow.show(pop_addp,this);
                }else {
                    Utility.showToast(this,"请去个人中心添加人员");
                }
                break;
            case R.id.activity_meeting_order_fapiao:
                // The current invoice state goes to the invoice screen, and the ""+ prefix turns
                // each value into a string. The result comes back under request code 104.
                Intent i = new Intent(MeetingTraining_ConfirmOrderActivity.this, FaPiaoActivity_.class);
                i.putExtra("invoice_type",""+invoice_type);
                i.putExtra("invoice_taxes",""+invoice_taxes);
                i.putExtra("invoice_title",""+fapiao_tv.getText().toString());
                startActivityForResult(i,104);
                break;
            case R.id.submit:
                // the confirmed list shown on screen is the one that is ordered and priced
                if(addlistLocal.size()!=0) {
                    // The ids are joined with a trailing comma, so ids 7 and 9 give "7,9,".
                    String person_ids = "";
                    for (CoursePersonListModel.ListEntity ListEntity : addlistLocal) {
                        person_ids += ListEntity.getMember_person_id() + ",";
                    }
                    // The course id comes from the CourseDetailModel passed in the launching
                    // intent. The invoice title is the trimmed text shown in fapiao_tv.
                    orderAddTrainOrderPresenter.getData(new OkHttpClientManager.Param("course_id", courseDetailModel.getInfo().getCourse_id()),
                            new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)),
                            new OkHttpClientManager.Param("person_ids", person_ids),
                            new OkHttpClientManager.Param("has_invoice", has_invoice),
                            new OkHttpClientManager.Param("invoice_type", invoice_type),
                            new OkHttpClientManager.Param("invoice_taxes", invoice_taxes),
                            new OkHttpClientManager.Param("invoice_title", "" + fapiao_tv.getText().toString().trim()));
                }else{
                    Utility.showToast(this,"请添加参会/参训人姓名");
                }
                break;
        }
    }
    /**
     * Stores the chosen invoice values as strings for the submit request. The title is shown in
     * fapiao_tv, and its text is what gets submitted as invoice_title.
     */
    @Override
    public void onInvoiceCallBack(int has_invoice, int invoice_type,String invoice_title,String invoice_taxes) {
        super.onInvoiceCallBack(has_invoice,invoice_type,invoice_title,invoice_taxes);
        this.has_invoice=""+has_invoice;
        this.invoice_type=""+invoice_type;
        this.fapiao_tv.setText(invoice_title);
        this.invoice_taxes=invoice_taxes;
    }

    @Override
    public void setUp() {
        layoutInflater = this.getLayoutInflater();
        coursePersonListPresenter = new CoursePersonListPresenter(this);
        orderAddTrainOrderPresenter = new OrderAddTrainOrderPresenter(this);
        // setCenterView and submit both dereference this model, so the launching intent must carry
        // it under "CourseDetailModel".
        this.courseDetailModel = (CourseDetailModel) getIntent().getSerializableExtra("CourseDetailModel");
        setTopView();
        setCenterView();
        setBottomView();
        showLoadingDialog();
        getData();
    }

    CourseDetailModel courseDetailModel;

    private void setTopView() {
        center_tv.setText("确认订单");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setCenterView() {
        title.setText(courseDetailModel.getInfo().getCourse_title());
        price.setText(courseDetailModel.getInfo().getUnit_price());
        // addlist is still empty at this point, so a price of "120.5" shows "0.0". parseDouble
        // throws if the price text is not numeric.
        allprice.setText(""+Double.parseDouble(courseDetailModel.getInfo().getUnit_price()) * addlist.size());
    }

    private void setBottomView() {
    }

    // 添加弹窗
    PopupWindow pop_addp;
    /**
     * listEntities and mLocal both stay null until netCoursePersonListSuccess first runs.
     */
    List<CoursePersonListModel.ListEntity> listEntities;
    CoursePersonListModel mLocal;
    LayoutInflater layoutInflater;

    /**
     * Builds a new popup on every call, with one row per person in the model, and caches the model
     * in mLocal for later reopening.
     */
    public void netCoursePersonListSuccess(CoursePersonListModel m) {
        mLocal = m;
        Util_PopupWindow.SetPopModel setPopModel = Util_PopupWindow.setBasePopupWindow(MeetingTraining_ConfirmOrderActivity.this, R.layout.popupwindow_meeting_order_addp, null, null);
        pop_addp = setPopModel.getPopupWindow();
        View v = setPopModel.getContentView();
        v.findViewById(R.id.popupwindow_meeting_order_addp_close0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This close button dismisses without copying, so the confirmed list on screen
                // stays unchanged.
                pop_addp.dismiss();
            }
        });
        v.findViewById(R.id.popupwindow_meeting_order_addp_close1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This close button confirms: it replaces the on-screen list with the popup
                // selection, then redraws the list and the total.
                addlistLocal.clear();
                addlistLocal.addAll(addlist);
                setaddpll();
                pop_addp.dismiss();
            }
        });
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.popupwindow_meeting_order_addp_ll0);
        listEntities = m.getList();
        for (final CoursePersonListModel.ListEntity listEntity : listEntities) {
            View vp = layoutInflater.inflate(R.layout.item_popupwindow_meetingorderaddp, null);
            ((TextView)vp.findViewById(R.id.title)).setText(listEntity.getName());
            final TextView tv_add_text=((TextView)vp.findViewById(R.id.add_text));
            vp.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOf uses ListEntity equality, so a second tap on the same person removes
                    // them and flips the label back.
                    if (addlist.indexOf(listEntity) < 0) {
                        addlist.add(listEntity);
                        tv_add_text.setText("- 取消");
                    } else {
                        tv_add_text.setText("+ 添加");
                        addlist.remove(listEntity);
                    }
                }
            });
            ll.addView(vp);
        }
    }


    /**
     * addlist is the unconfirmed popup selection, and addlistLocal is the confirmed list used for
     * display, pricing and the order.
     */
    List<CoursePersonListModel.ListEntity> addlist = new ArrayList<>();
    List<CoursePersonListModel.ListEntity> addlistLocal = new ArrayList<>();

    /**
     * Redraws the confirmed attendee rows from addlistLocal and recomputes the total.
     */
    public void setaddpll() {
        addpll.removeAllViews();
        for (final CoursePersonListModel.ListEntity listEntity : addlistLocal) {
            View vp = layoutInflater.inflate(R.layout.item_popupwindow_meetingorderhasaddp, null);
            ((TextView)vp.findViewById(R.id.title)).setText(listEntity.getName());
            vp.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing a person redraws the whole list, which also recomputes the total.
                    // addlist is untouched here, but it is cleared when the popup next opens.
                    addlistLocal.remove(listEntity);
                    setaddpll();
                }
            });
            addpll.addView(vp);
        }
        // For example, a unit price of "120.5" with 2 people gives "241.0". The BigDecimal parse
        // throws if the price text is not numeric.
        allprice.setText(""+new BigDecimal(courseDetailModel.getInfo().getUnit_price()).multiply(BigDecimal.valueOf(addlistLocal.size())).doubleValue());
    }


    EditText poped;

    PopupWindow fapiaopop;
    CoursePersonListPresenter coursePersonListPresenter;
    OrderAddTrainOrderPresenter orderAddTrainOrderPresenter;

    public void netOrderAddTrainOrderSuccess(OrderAddTrainOrderModel m) {
        Intent i=new Intent(this, PayActivity_.class);
        // The total is parsed back from the on-screen text, so it matches what setaddpll or
        // setCenterView last wrote. For example, "241.0" becomes 241.0.
        i.putExtra("totalPrice",Double.parseDouble(allprice.getText().toString()));
        // The response must hold at least one order number, because only the first one is passed
        // on.
        i.putExtra("order_sn",m.getOrder_sns().get(0));
        // "1" is the kind that PaySuccessActivity maps to the training listing and the training
        // order detail.
        i.putExtra("order_type","1");

        startActivity(i);
        finish();
    }

    /**
     * Requests the persons for the member id stored in AppInfo.
     */
    public void getData() {
        coursePersonListPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)));
    }


}
