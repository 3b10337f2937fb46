/*
 * Lets a member confirm and submit an order for a support service. The member, level, price,
 * count, date, service and supporter ids arrive as string Intent extras, which setUp reads. setUp
 * then fills the summary views and loads area data behind a loading dialog, and the region picker
 * later reads that data. Clicks open the region picker, open the invoice screen (whose answer
 * returns through onInvoiceCallBack) or submit the order. submit checks the region, address and
 * phone fields in order and then passes every order field to the presenter; on success the screen
 * shows a toast and closes a second later.
 */
package com.lorrotix.only.ui.activity_example.SupportServices;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.AreaModel;
import com.lorrotix.only.model.model_example.OrderAddSupportOrderModel;
import com.lorrotix.only.presenter.presenter_example.OrderAddSupportOrderPresenter;
import com.lorrotix.only.ui.activity_example.FaPiaoActivity_;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.MyUtils;
import com.lorrotix.only.util.Util_PopupWindow;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_supportservice_confirmorder)
public class SupportServices_ConfirmOrderActivity extends BaseActivity {
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    /**
     * Built in setUp from this activity; submit uses it, so submit must not run before setUp.
     */
    OrderAddSupportOrderPresenter orderAddSupportOrderPresenter;

    /**
     * Copied unchanged from the launching Intent in setUp. A missing extra stays null, shows as an
     * empty label, and is sent as the text "null" wherever submit prefixes it with an empty
     * string.
     */
    String member_name, sex, level_name, service_price, service_count, support_member_id, activity_date, service_id;

    /**
     * Filled by MyUtils.formatAreaJson in setUp and handed to the region picker on each tap.
     */
    AreaModel areaModel;

    @ViewById
    TextView item_supportservice_people_name_tv, item_supportservice_people_level_tv,
            item_supportservice_people_price_tv, item_supportservice_people_num_tv, item_supportservice_people_allprice_tv,
            item_supportservice_confirmorder_fapiao_tv, num;

    @ViewById
    ImageView item_supportservice_people_man_iv;

    @ViewById
    TextView item_supportservice_confirmorder_address0_tv;

    @ViewById
    EditText item_supportservice_confirmorder_address1_ed, item_supportservice_confirmorder_phone_ed, item_supportservice_confirmorder_remark_ed;

    /**
     * Invoice choice starts as has_invoice 0, invoice_type -1 and an empty invoice_taxes. submit
     * sends these defaults if onInvoiceCallBack never overwrites them.
     */
    int has_invoice = 0;
    int invoice_type = -1;
    String invoice_taxes = "";

    /**
     * One handler for the three clickable views, dispatched on the view id.
     */
    @Click({R.id.item_supportservice_confirmorder_address0, R.id.item_supportservice_confirmorder_fapiao, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_supportservice_confirmorder_address0:
                // A new picker is built on each tap from the current areaModel and kept in areapop
                // before being shown.
                areapop = Util_PopupWindow.setCityPopupWindow(this, areaModel, new Util_PopupWindow.OnCityCallBack() {
                    @Override
                    public void onCityCallBack(String address, String city, String area) {
                        // The three chosen parts are joined with single spaces, so A, B and C give
                        // "A B C". This text is the first field submit requires and is sent as
                        // service_address.
                        item_supportservice_confirmorder_address0_tv.setText(address + " " + city + " " + area);
                    }
                }, "地区");
                Util_PopupWindow.show(areapop, this);
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.item_supportservice_confirmorder_fapiao:
                // The current invoice values go out as strings so the invoice screen opens
                // prefilled; before any invoice is chosen, invoice_type is sent as "-1".
                Intent i = new Intent(this, FaPiaoActivity_.class);
                i.putExtra("invoice_type", "" + invoice_type);
                i.putExtra("invoice_taxes", "" + invoice_taxes);
                i.putExtra("invoice_title", "" + item_supportservice_confirmorder_fapiao_tv.getText().toString());
                // Request code 104 identifies the invoice screen's result.
                startActivityForResult(i, 104);
                break;
            default:
                break;
        }
    }


    /**
     * Runs the base version first, then stores the answer. The title is kept only in the label,
     * which submit reads back as invoice_title.
     */
    @Override
    public void onInvoiceCallBack(int has_invoice, int invoice_type, String invoice_title, String invoice_taxes) {
        super.onInvoiceCallBack(has_invoice, invoice_type, invoice_title, invoice_taxes);
        this.has_invoice = has_invoice;
        this.invoice_type = invoice_type;
        item_supportservice_confirmorder_fapiao_tv.setText(invoice_title);
        this.invoice_taxes = invoice_taxes;
    }

    PopupWindow areapop, fapiaopop;

    @Override
    public void setUp() {
        // The presenter and the extras must be set before the three view setters, which read the
        // extras.
        orderAddSupportOrderPresenter = new OrderAddSupportOrderPresenter(this);

        member_name = getIntent().getStringExtra("member_name");
        sex = getIntent().getStringExtra("sex");
        level_name = getIntent().getStringExtra("level_name");
        service_price = getIntent().getStringExtra("service_price");
        service_count = getIntent().getStringExtra("service_count");
        support_member_id = getIntent().getStringExtra("support_member_id");
        activity_date = getIntent().getStringExtra("activity_date");
        service_id = getIntent().getStringExtra("service_id");
        setTopView();
        setCenterView();
        setBottomView();

        // The dialog cannot be cancelled by the user and closes when the loader posts any message
        // to this handler. The returned model is kept in areaModel for the picker.
        showLoadingDialog("正在加载地区数据...", false);
        areaModel = MyUtils.formatAreaJson(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                cancelLoadingDialog();
            }
        });
    }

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
        item_supportservice_people_name_tv.setText(member_name);
        // "0" shows the male icon and "1" the female one; any other value, null included, leaves
        // the image the layout set.
        if ("0".equals(sex))
            item_supportservice_people_man_iv.setImageResource(R.drawable.male);
        else if ("1".equals(sex))
            item_supportservice_people_man_iv.setImageResource(R.drawable.female);
        item_supportservice_people_level_tv.setText(level_name);
        item_supportservice_people_price_tv.setText(service_price);
        item_supportservice_people_num_tv.setText(service_count);


        // Live counter for the remark: after each edit the num label shows the current length over
        // 1000, so 37 characters give "37/1000". Only onTextChanged does any work.
        item_supportservice_confirmorder_remark_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                num.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void setBottomView() {
        // The total shows the service_price string as received; service_count is not multiplied
        // into it.
        item_supportservice_people_allprice_tv.setText(service_price);
    }

    /**
     * Checks fields in a fixed order (region, then detail address, then phone) and stops with a
     * toast at the first one without a value. The request is sent only when all three pass.
     * Address and phone are trimmed when sent; region and remark are not. member_id comes from
     * AppInfo for the application context.
     */
    private void submit() {
        if (!MyUtils.hasValue("" + item_supportservice_confirmorder_address0_tv.getText().toString())) {
            Utility.showToast(this, "请选择支持服务地址");
        } else if (!MyUtils.hasValue("" + item_supportservice_confirmorder_address1_ed.getText().toString())) {
            Utility.showToast(this, "请填写详细地址");
        } else if (!MyUtils.hasValue("" + item_supportservice_confirmorder_phone_ed.getText().toString())) {
            Utility.showToast(this, "请填写联系电话");
        } else
            orderAddSupportOrderPresenter.getData(
                    new OkHttpClientManager.Param("service_id", service_id),
                    new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                    new OkHttpClientManager.Param("support_member_id", "" + support_member_id),
                    new OkHttpClientManager.Param("has_invoice", "" + has_invoice),
                    new OkHttpClientManager.Param("invoice_type", "" + invoice_type),
                    new OkHttpClientManager.Param("invoice_title", "" + item_supportservice_confirmorder_fapiao_tv.getText().toString()),
                    new OkHttpClientManager.Param("invoice_taxes", "" + invoice_taxes),
                    new OkHttpClientManager.Param("activity_date", "" + activity_date),
                    new OkHttpClientManager.Param("service_address", "" + item_supportservice_confirmorder_address0_tv.getText().toString()),
                    new OkHttpClientManager.Param("address", "" + item_supportservice_confirmorder_address1_ed.getText().toString().trim()),
                    new OkHttpClientManager.Param("contact_phone", "" + item_supportservice_confirmorder_phone_ed.getText().toString().trim()),
                    new OkHttpClientManager.Param("remark", "" + item_supportservice_confirmorder_remark_ed.getText().toString())
            );
    }

    /**
     * Used to close the screen later: a message with what 0 finishes the activity, and any other
     * what is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs when the presenter reports success; the result object is not read, and only a toast is
     * shown.
     */
    public void netOrderAddSupportOrderSuccess(OrderAddSupportOrderModel result) {
        Utility.showToast(this, "申请已提交");
        // Finishing one second later keeps the toast visible before the screen closes.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

}
