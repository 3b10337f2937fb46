/*
 * Shows the details of one training-course order and lets the user act on it according to its
 * status. setUp reads order_sn from the launching Intent and sends the detail request.
 * netTrainOrderDetailSuccess receives the detail model, fills the views and builds the participant
 * list. It then picks which action buttons are visible, wires their clicks and, for unpaid orders,
 * starts a payment countdown. The same detail request is sent again after cancel or confirm
 * succeed, after an evaluation comes back and when the countdown ends. Each participant row can
 * fetch a QR code, which netAddSuccess shows in a popup built from the shared rspBean and name
 * fields.
 */
package com.lorrotix.only.ui.activity_example.Mine.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.ConfirmSupportOrderPresenter;
import com.lorrotix.only.model.model_example.TrainOrderDetailModel;
import com.lorrotix.only.model.model_example.TrainOrderGetTwoCodeModel;
import com.lorrotix.only.model.model_example.TrainOrderModel;
import com.lorrotix.only.presenter.presenter_example.CancelOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.DeleteOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.TrainOrderDetailPresenter;
import com.lorrotix.only.presenter.presenter_example.TrainOrderGetTwoCodePresener;
import com.lorrotix.only.ui.activity_example.GoodsCart.PayActivity_;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.view.FullyManager;
import com.lorrotix.only.util.Li_Utils;
import com.lorrotix.only.util.Util_PopupWindow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_train_order_detail)
public class MineTrainOrderDetailActivity extends BaseActivity {

    /**
     * Seven action buttons: setButton decides which are visible for the order status,
     * setDrawableRadius styles them and setBtnClick wires them.
     */
    @ViewById
    RelativeLayout item_service_order_cancel_rl;

    @ViewById
    RelativeLayout item_service_order_customer_rl;

    @ViewById
    RelativeLayout item_service_order_del_rl;

    @ViewById
    RelativeLayout item_service_order_evaluate_rl;

    @ViewById
    RelativeLayout item_service_order_gotopay_rl;

    @ViewById
    RelativeLayout item_service_order_logistics_rl;

    @ViewById
    RelativeLayout item_service_order_over_rl;

    /**
     * Counts down the time left to pay. It is started only for status "0" orders with a positive
     * remaining time.
     */
    @ViewById
    CountdownView service_order_detail_cdv;

    @ViewById
    LinearLayout service_order_detail_time_ll;

    @ViewById
    AppCompatTextView toolbar_centertv;

    @ViewById
    TextView order_services_detail_code_tv,order_services_detail_time_tv;

    @ViewById
    TextView train_order_detail_allprices_tv,train_order_detail_count_tv,
             train_order_detail_header_tv,train_order_detail_invoice_tv,
             train_order_detail_mumber_tv,train_order_detail_name_tv,
             train_order_detail_number_tv,train_order_detail_pay_type_tv,
             train_order_detail_prices_tv;

    @ViewById
    RecyclerView train_order_detail_rcv;

    @ViewById
    ImageView train_order_detail_iv;

    @ViewById
    TextView item_service_order_evaluate_tv;

    List<String> testList = new ArrayList<>();
    /**
     * Rebuilt on every detail load, so it always wraps the latest persons list.
     */
    private CommonAdapter<TrainOrderDetailModel.RspBean.PersonsBean> commonAdapter;
    /**
     * Order number from the launching Intent, used for every detail reload. The action buttons
     * send rspBean.getOrder_sn() instead.
     */
    private String order_sn;
    private TrainOrderModel.RspBean rspBeanOrder;
    /**
     * Milliseconds; stays -1 until a status "0" detail arrives or the pay button reads the
     * countdown.
     */
    private long countDownTime = -1;
    private String member_id;
    private CancelOrderPresenter cancelOrderPresenter;
    private DeleteOrderPresenter deleteOrderPresenter;
    private TrainOrderDetailPresenter trainOrderDetailPresenter;
    private ConfirmSupportOrderPresenter confirmSupportOrderPresenter;
    /**
     * Request code that ties the evaluation screen's result back to onActivityResult.
     */
    private static final int GOTOEVALUATE = 5555;
    private PopupWindow popupWindow;
    /**
     * Shared between the adapter and the QR popup: it holds the participant name that
     * netAddSuccess puts in the popup.
     */
    private String name;
    /**
     * Latest detail record, replaced on each load. The QR popup reads it when the code arrives.
     */
    private TrainOrderDetailModel.RspBean rspBean;
    private List<TrainOrderDetailModel.RspBean.PersonsBean> persons;

    @Override
    public void setUp() {

        // The Intent must carry "order_sn", or the detail request is sent with a null order
        // number.
        Intent intent = getIntent();
        order_sn = intent.getStringExtra("order_sn");
        rspBeanOrder = intent.getParcelableExtra("rspBean");

        //toolbar设置
        toolbar_centertv.setText("订单详情");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        member_id = AppInfo.getMember_id(this);

        //加载数据
        trainOrderDetailPresenter = new TrainOrderDetailPresenter(this);
        // The detail request is keyed by the logged-in member and the order number. The same two
        // params are rebuilt wherever the detail is reloaded.
        trainOrderDetailPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),new OkHttpClientManager.Param("order_sn",order_sn));

        //设置fullymanager
        train_order_detail_rcv.setLayoutManager(new FullyManager(MineTrainOrderDetailActivity.this,LinearLayoutManager.VERTICAL,false));
    }

    public void netTrainOrderDetailSuccess(TrainOrderDetailModel trainOrderDetailModel) {
        // Only the first record is shown; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        rspBean = trainOrderDetailModel.getRsp().get(0);
        persons = rspBean.getPersons();
        order_services_detail_code_tv.setText(rspBean.getOrder_sn());
        order_services_detail_time_tv.setText(rspBean.getAdd_time_str());
        train_order_detail_name_tv.setText(rspBean.getCourse_title());
        // The course image path is appended to a fixed host prefix. Loading through the
        // application context keeps the request independent of this activity's lifecycle, and a
        // failed load shows R.drawable.test.
        Glide.with(BaseApplicatoin.getApplication()).load("http://www.shop.example"+ rspBean.getCourse_img()).error(R.drawable.test).into(train_order_detail_iv);
        train_order_detail_prices_tv.setText("¥"+rspBean.getUnit_price());
        train_order_detail_pay_type_tv.setText(rspBean.getPay_type());
        train_order_detail_invoice_tv.setText(rspBean.getInvoice_type());
        train_order_detail_header_tv.setText(rspBean.getInvoice_title());
        train_order_detail_mumber_tv.setText("("+persons.size() +")");
        train_order_detail_allprices_tv.setText(rspBean.getOrder_amount());
        train_order_detail_number_tv.setText("共"+ rspBean.getPerson_num()+"人，合计");

        commonAdapter = new CommonAdapter<TrainOrderDetailModel.RspBean.PersonsBean>(this,R.layout.item_train_order_detail,persons) {
            @Override
            protected void convert(ViewHolder holder, final TrainOrderDetailModel.RspBean.PersonsBean personsBean, int position) {
                TextView sItem_train_order_detail_name_tv = holder.getView(R.id.item_train_order_detail_name_tv);
                CardView sItem_train_order_detail_twocode_cd = holder.getView(R.id.item_train_order_detail_twocode_cd);
                View sLine = holder.getView(R.id.line);
                // Binding also writes the shared name field, so after a scroll it holds the last
                // bound row's name. That is why the click handler sets it again.
                name = personsBean.getName();
                sItem_train_order_detail_name_tv.setText(name);
                // Hides the divider only under the last row. The else branch must restore it,
                // because recycled holders keep the visibility set for an earlier position.
                if (position == persons.size()-1) {
                    sLine.setVisibility(View.GONE);
                }else {
                    sLine.setVisibility(View.VISIBLE);
                }

                sItem_train_order_detail_twocode_cd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // the QR code popup shows the name of the person that was clicked
                        name = personsBean.getName();
                        getTCode(personsBean.getMember_person_id(),rspBean.getOrder_sn());
                    }
                });
            }
        };

        train_order_detail_rcv.setAdapter(commonAdapter);

        // Styles, visibility and click handlers are reapplied on every load, so a reload after a
        // status change swaps the buttons and re-binds them to the fresh rspBean.
        setDrawableRadius();
        setButton(rspBean.getOrder_status());
        setBtnClick(rspBean);

        //倒计时的处理
        if ("0".equals(rspBean.getOrder_status())){
            service_order_detail_time_ll.setVisibility(View.VISIBLE);
            int expire_time = rspBean.getExpire_time();
            int service_time = rspBean.getService_time();
            countDownTime = (expire_time - service_time)*1000;
            if (countDownTime > 0) {
                service_order_detail_cdv.start(countDownTime);
            }
            service_order_detail_cdv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    trainOrderDetailPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),new OkHttpClientManager.Param("order_sn",order_sn));
                }
            });
        } else {
            // A countdown started by an earlier load (status "0") must be stopped once the
            // reloaded status has changed, before its row is hidden.
            service_order_detail_cdv.stop();
            service_order_detail_time_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the QR code for one participant: the participant's member_person_id is sent under
     * the key "member_id" together with the order number.
     */
    private void getTCode(String member_person_id, String order_sn) {
        TrainOrderGetTwoCodePresener trainOrderGetTwoCodePresener = new TrainOrderGetTwoCodePresener(this);
        trainOrderGetTwoCodePresener.getData(new OkHttpClientManager.Param("member_id",member_person_id),new OkHttpClientManager.Param("order_sn",order_sn));
    }

    /**
     * Builds the QR popup from the qrcode_pop layout. The touch listener returns false, so touches
     * are not consumed and pass on to normal handling.
     */
    private void showOrderPopWindow(TrainOrderDetailModel.RspBean rspBean, String name, String rsp) {
        Util_PopupWindow.SetPopModel setPopModel = Util_PopupWindow.setBasePopupWindow(
                this, R.layout.qrcode_pop, new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                }, null);

        // Kept in a field so the back row's click handler can dismiss this popup.
        popupWindow = setPopModel.getPopupWindow();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View contentView = setPopModel.getContentView();

        TextView sQrcode_pop_name_tv = (TextView) contentView.findViewById(R.id.qrcode_pop_name_tv);
        RelativeLayout sQrcode_pop_back_rl = (RelativeLayout) contentView.findViewById(R.id.qrcode_pop_back_rl);
        TextView sQrcode_train_name_tv = (TextView) contentView.findViewById(R.id.qrcode_train_name_tv);
        TextView sQrcode_train_date_tv = (TextView) contentView.findViewById(R.id.qrcode_train_date_tv);
        TextView sQrcode_train_adress_tv = (TextView) contentView.findViewById(R.id.qrcode_train_adress_tv);
        ImageView sQrcode_iv = (ImageView) contentView.findViewById(R.id.qrcode_iv);

        sQrcode_pop_name_tv.setText(name);
        sQrcode_train_name_tv.setText(rspBean.getCourse_title());
        sQrcode_train_date_tv.setText(rspBean.getTrain_start_time());
        sQrcode_train_adress_tv.setText(rspBean.getAddress());

        sQrcode_pop_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // The rsp string from the QR response is loaded directly as the image source, with
        // R.drawable.test shown on failure.
        Glide.with(this).load(rsp).error(R.drawable.test).into(sQrcode_iv);

        Util_PopupWindow.show(popupWindow, this);
    }

    /**
     * Builds two bordered backgrounds: one with a grey stroke for the neutral buttons and one with
     * an orange stroke for pay, evaluate and confirm. Each instance is shared by several views, so
     * changing one drawable later changes every button using it.
     */
    private void setDrawableRadius() {
        GradientDrawable gradientDrawable = Li_Utils.setCircleView(Color.parseColor("#FFFFFF"), Li_Utils.dip2px(3));
        gradientDrawable.setStroke(Li_Utils.dip2px(1), Color.parseColor("#999999"));
        item_service_order_customer_rl.setBackgroundDrawable(gradientDrawable);
        item_service_order_cancel_rl.setBackgroundDrawable(gradientDrawable);
        item_service_order_del_rl.setBackgroundDrawable(gradientDrawable);
        item_service_order_logistics_rl.setBackgroundDrawable(gradientDrawable);
        GradientDrawable gradientDrawable1 = Li_Utils.setCircleView(Color.parseColor("#FFFFFF"), Li_Utils.dip2px(3));
        gradientDrawable1.setStroke(Li_Utils.dip2px(1), Color.parseColor("#EA5520"));
        item_service_order_gotopay_rl.setBackgroundDrawable(gradientDrawable1);
        item_service_order_evaluate_rl.setBackgroundDrawable(gradientDrawable1);
        item_service_order_over_rl.setBackgroundDrawable(gradientDrawable1);
    }


    /**
     * Every listener closes over the rspBean passed in, so setBtnClick must be called again after
     * each reload to pick up new data.
     */
    private void setBtnClick(final TrainOrderDetailModel.RspBean rspBean) {

        //客服电话
        item_service_order_customer_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rspBean != null) {
                    // A null or empty phone number shows a toast instead of opening the dialer.
                    if (rspBean.getCustomer_service_phone() == null || "".equals(rspBean.getCustomer_service_phone())) {
                        Utility.showToast(MineTrainOrderDetailActivity.this, "客服电话有误");
                        return;
                    }
                    // ACTION_DIAL only opens the dialer with the number filled in. It places no
                    // call, so no call permission is needed.
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + rspBean.getCustomer_service_phone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Utility.showToast(MineTrainOrderDetailActivity.this, "客服电话有误");
                }
            }
        });

        //确认完成
        item_service_order_over_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSupportOrderPresenter = new ConfirmSupportOrderPresenter(MineTrainOrderDetailActivity.this);
                // On success netConfirmSupportSuccess reloads the detail.
                confirmSupportOrderPresenter.getData(new OkHttpClientManager.Param("member_id", member_id), new OkHttpClientManager.Param("order_sn", rspBean.getOrder_sn()));
            }
        });

        //删除订单
        item_service_order_del_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrderPresenter = new DeleteOrderPresenter(MineTrainOrderDetailActivity.this);
                // order_type "1" is the same value sent by cancel and passed to the payment
                // screen. On success netDeleteOrderSuccess closes this screen.
                deleteOrderPresenter.getData(new OkHttpClientManager.Param("member_id", member_id), new OkHttpClientManager.Param("order_sn", rspBean.getOrder_sn()), new OkHttpClientManager.Param("order_type", "1"));
            }
        });

        //查看日程
        item_service_order_logistics_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MineTrainOrderDetailActivity.this,ScheduleActivity_.class);
                // The schedule screen receives the course id under the key "course_id".
                intent.putExtra("course_id", rspBean.getCourse_id());
                startActivity(intent);
            }
        });

        //立即付款
        item_service_order_gotopay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int expire_time = rspBean.getExpire_time();
                int service_time = rspBean.getService_time();
                // Uses the time still remaining on the running countdown.
                countDownTime = service_order_detail_cdv.getRemainTime();

                // If the amount string is not a number the exception is caught and totalPrice
                // stays 0, so the payment screen still opens.
                double totalPrice = 0;
                //获取支付金额
                try {
                    totalPrice = Double.parseDouble(rspBean.getOrder_amount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.setClass(MineTrainOrderDetailActivity.this, PayActivity_.class);
                intent.putExtra("totalPrice", totalPrice);
                // Remaining milliseconds from the countdown. For example, 245 s left passes
                // 245000.
                intent.putExtra("downTime",countDownTime);
                intent.putExtra("order_type", "1");
                String order_sn = rspBean.getOrder_sn();
                // The order_sn extra is left out entirely when the record has none.
                if (order_sn != null){
                    intent.putExtra("order_sn", order_sn);
                }
                startActivity(intent);
            }
        });

        //取消订单
        item_service_order_cancel_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrderPresenter = new CancelOrderPresenter(MineTrainOrderDetailActivity.this);
                // On success netCancelOrderSuccess reloads the detail, which moves the order off
                // status "0" and hides the countdown.
                cancelOrderPresenter.getData(new OkHttpClientManager.Param("member_id", member_id), new OkHttpClientManager.Param("order_sn", rspBean.getOrder_sn()), new OkHttpClientManager.Param("order_type", "1"));
            }
        });

        //去评价
        item_service_order_evaluate_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MineTrainOrderDetailActivity.this, OrderevaluateTrainActivity_.class);
                // The course id is passed under the key "service_id" on the evaluation screen.
                intent.putExtra("service_id", rspBean.getCourse_id());
                intent.putExtra("course_img", rspBean.getCourse_img());
                intent.putExtra("course_title", rspBean.getCourse_title());
                intent.putExtra("order_amount",rspBean.getOrder_amount());

                // The EVALUATEBACK result from this screen is handled in onActivityResult.
                startActivityForResult(intent, GOTOEVALUATE);
            }
        });


    }


    /**
     * Maps status strings to button sets: "0" shows pay and cancel; "2" shows customer service and
     * schedule; "3" adds evaluate; "4" shows schedule, delete and customer service; "7" and "-1"
     * show customer service and delete. Any other value shows only customer service. Each branch
     * sets all seven buttons, because a reload can arrive with a different status than the last
     * one.
     */
    private void setButton(String order_status) {

        if ("0".equals(order_status)) {//待付款
            item_service_order_gotopay_rl.setVisibility(View.VISIBLE);
            item_service_order_cancel_rl.setVisibility(View.VISIBLE);
            item_service_order_logistics_rl.setVisibility(View.GONE);

            item_service_order_customer_rl.setVisibility(View.GONE);
            item_service_order_del_rl.setVisibility(View.GONE);
            item_service_order_evaluate_rl.setVisibility(View.GONE);
            item_service_order_over_rl.setVisibility(View.GONE);
        } else if ("2".equals(order_status)) {//待完成
            item_service_order_customer_rl.setVisibility(View.VISIBLE);
            item_service_order_logistics_rl.setVisibility(View.VISIBLE);

            item_service_order_over_rl.setVisibility(View.GONE);
            item_service_order_gotopay_rl.setVisibility(View.GONE);
            item_service_order_cancel_rl.setVisibility(View.GONE);
            item_service_order_del_rl.setVisibility(View.GONE);
            item_service_order_evaluate_rl.setVisibility(View.GONE);
        } else if ("3".equals(order_status)) {//已完成
            item_service_order_logistics_rl.setVisibility(View.VISIBLE);
            item_service_order_evaluate_rl.setVisibility(View.VISIBLE);
            item_service_order_customer_rl.setVisibility(View.VISIBLE);

            item_service_order_over_rl.setVisibility(View.GONE);
            item_service_order_gotopay_rl.setVisibility(View.GONE);
            item_service_order_cancel_rl.setVisibility(View.GONE);
            item_service_order_del_rl.setVisibility(View.GONE);
        } else if ("4".equals(order_status)) {//已评价
            item_service_order_logistics_rl.setVisibility(View.VISIBLE);
            item_service_order_del_rl.setVisibility(View.VISIBLE);
            item_service_order_customer_rl.setVisibility(View.VISIBLE);

            item_service_order_evaluate_rl.setVisibility(View.GONE);
            item_service_order_over_rl.setVisibility(View.GONE);
            item_service_order_gotopay_rl.setVisibility(View.GONE);
            item_service_order_cancel_rl.setVisibility(View.GONE);
        } else if ("7".equals(order_status) || "-1".equals(order_status)) {
            item_service_order_customer_rl.setVisibility(View.VISIBLE);
            item_service_order_del_rl.setVisibility(View.VISIBLE);

            item_service_order_evaluate_rl.setVisibility(View.GONE);
            item_service_order_over_rl.setVisibility(View.GONE);
            item_service_order_gotopay_rl.setVisibility(View.GONE);
            item_service_order_cancel_rl.setVisibility(View.GONE);
            item_service_order_logistics_rl.setVisibility(View.GONE);
        } else {
            item_service_order_customer_rl.setVisibility(View.VISIBLE);
            item_service_order_evaluate_rl.setVisibility(View.GONE);
            item_service_order_over_rl.setVisibility(View.GONE);
            item_service_order_gotopay_rl.setVisibility(View.GONE);
            item_service_order_cancel_rl.setVisibility(View.GONE);
            item_service_order_logistics_rl.setVisibility(View.GONE);
            item_service_order_del_rl.setVisibility(View.GONE);
        }

    }

    /**
     * Reloads the detail so the confirmed status and its buttons are shown.
     */
    public void netConfirmSupportSuccess(BaseModel model){
        trainOrderDetailPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),new OkHttpClientManager.Param("order_sn",order_sn));
    }

    /**
     * Tells the calling order list, through BACKDELDETAIL, that this order is gone, then closes
     * this screen.
     */
    public void netDeleteOrderSuccess(BaseModel model){
        setResult(MineTrainOrderActivity.BACKDELDETAIL);
        finish();
    }

    /**
     * Reloads rather than updating locally, so the status, buttons and countdown all come from the
     * server.
     */
    public void netCancelOrderSuccess(BaseModel model){
        trainOrderDetailPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),new OkHttpClientManager.Param("order_sn",order_sn));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only EVALUATEBACK from the evaluation request is handled. It reloads this detail and
        // sets BACKDELDETAIL so the order list refreshes when this screen closes. Other result
        // codes are ignored.
        if (requestCode == GOTOEVALUATE){
            switch (resultCode){
                case OrderevaluateTrainActivity.EVALUATEBACK:
                    trainOrderDetailPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),new OkHttpClientManager.Param("order_sn",order_sn));
                    setResult(MineTrainOrderActivity.BACKDELDETAIL);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses the rspBean and name fields as they are when the response arrives. name was last set by
     * the QR card click.
     */
    public void netAddSuccess(TrainOrderGetTwoCodeModel trainOrderGetTwoCodeModel){
        showOrderPopWindow(rspBean,name,trainOrderGetTwoCodeModel.getRsp());
    }


}
