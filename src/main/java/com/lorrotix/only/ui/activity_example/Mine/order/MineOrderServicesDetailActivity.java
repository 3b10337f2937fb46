/*
 * Shows the detail of one support-service order and offers the actions its status allows. setUp
 * reads the order number from the launching Intent, sets up the toolbar and asks
 * SupportOrdersDetailPresenter for the detail. netSupportOrderDetailSuccess then fills the views,
 * picks which action buttons are visible, wires their clicks and, for status "0", runs a payment
 * countdown. The cancel, confirm and delete buttons each start their own presenter. Their
 * net*Success callbacks either fetch the detail again, which re-enters
 * netSupportOrderDetailSuccess, or close the screen with a result code. member_id, order_sn,
 * rspBean and countDownTime are shared by all of these steps, so setUp must run before any
 * callback.
 */
package com.lorrotix.only.ui.activity_example.Mine.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import cn.iwgang.countdownview.CountdownView;

import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.ConfirmSupportOrderPresenter;
import com.lorrotix.only.model.model_example.SupportOrderDetailModel;
import com.lorrotix.only.model.model_example.SupportOrderModel;
import com.lorrotix.only.presenter.presenter_example.CancelOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.DeleteOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.SupportOrdersDetailPresenter;
import com.lorrotix.only.ui.activity_example.GoodsCart.PayActivity_;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.Li_Utils;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_order_services_detail)
public class MineOrderServicesDetailActivity extends BaseActivity{
    /**
     * Parcelable order summary passed in by the caller under the "rspBean" extra; the screen's
     * content comes from rspBean below instead.
     */
    private SupportOrderModel.RspBean rspBeanOrder;
    @ViewById
    LinearLayout item_service_order_nopayed_btn_ll;
    //支持顾问详情
    private SupportOrderDetailModel.RspBean rspBean;
    @ViewById
    RelativeLayout item_service_order_cancel_rl;
    @ViewById
    RelativeLayout item_service_order_comfirm_over_rl;
    @ViewById
    RelativeLayout item_service_order_customer_rl;
    @ViewById
    RelativeLayout item_service_order_del_rl;
    @ViewById
    RelativeLayout item_service_order_gotopay_rl;
    @ViewById
    RelativeLayout item_service_order_gray_rl;
    @ViewById
    RelativeLayout item_service_order_organce_rl;
    @ViewById
    TextView order_services_detail_c3_tv;
    @ViewById
    TextView order_services_detail_code_tv;
    @ViewById
    TextView order_services_detail_count_tv;
    @ViewById
    TextView order_services_detail_manager_tv;
    @ViewById
    TextView order_services_detail_money_tv;
    @ViewById
    ImageView order_services_detail_sex_iv;
    @ViewById
    TextView order_services_detail_state_tv;
    @ViewById
    TextView order_services_detail_time_tv;
    @ViewById
    TextView order_services_detail_type_tv;

    /**
     * Built in setUp and rebuilt by the cancel and confirm callbacks; the countdown and
     * evaluate-result handlers use whichever instance is current.
     */
    private SupportOrdersDetailPresenter supportOrdersDetailPresenter;
    /**
     * Read once in setUp from AppInfo and sent with every request this screen makes.
     */
    private String member_id;
    /**
     * Order number from the launching Intent; the detail refetches use this value, while cancel,
     * confirm and delete send rspBean's order number.
     */
    private String order_sn;

    /**
     * Milliseconds left to pay, derived from the detail's expire_time minus service_time; -1 until
     * a detail with status "0" arrives or the pay button is pressed.
     */
    private long countDownTime = -1;
    private DeleteOrderPresenter deleteOrderPresenter;
    private ConfirmSupportOrderPresenter confirmSupportOrderPresenter;
    private CancelOrderPresenter cancelOrderPresenter;
    @ViewById
    CountdownView service_order_detail_cdv;
    @ViewById
    LinearLayout service_order_detail_time_ll;
    @ViewById
    AppCompatTextView toolbar_centertv;
    @Override
    public void setUp() {
        // Only the "order_sn" extra drives the detail request; without it the request is sent with
        // a null order number.
        Intent intent =getIntent();
        order_sn = intent.getStringExtra("order_sn");
        rspBeanOrder = (SupportOrderModel.RspBean)intent.getParcelableExtra("rspBean");
        toolbar_centertv.setText("订单详情");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        member_id = AppInfo.getMember_id(this);
        supportOrdersDetailPresenter = new SupportOrdersDetailPresenter(this);
        // Asynchronous fetch; the populated screen appears only when netSupportOrderDetailSuccess
        // is called with the result.
        supportOrdersDetailPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),new OkHttpClientManager.Param("order_sn",order_sn));

        // Backgrounds are applied once here; setButton later changes only visibility, so the
        // styles survive every refresh.
        setDrawableRadius();
    }

    /**
     * Builds a white-filled drawable with a 1 dp stroke and a 3 dp value passed to setCircleView,
     * in a gray and an orange variant.
     */
    private void setDrawableRadius() {
        // One drawable object is shared by all three gray-styled buttons, so changing it later
        // would change all of them at once.
        GradientDrawable gradientDrawableGray = Li_Utils.setCircleView(Color.parseColor("#FFFFFF"), Li_Utils.dip2px(3));
        gradientDrawableGray.setStroke(Li_Utils.dip2px(1), Color.parseColor("#999999"));
        item_service_order_gray_rl.setBackgroundDrawable(gradientDrawableGray);
        item_service_order_cancel_rl.setBackgroundDrawable(gradientDrawableGray);
        item_service_order_customer_rl.setBackgroundDrawable(gradientDrawableGray);

        // Orange variant for the evaluate, confirm-complete, pay and delete buttons.
        GradientDrawable gradientDrawableOrange = Li_Utils.setCircleView(Color.parseColor("#FFFFFF"), Li_Utils.dip2px(3));
        gradientDrawableOrange.setStroke(Li_Utils.dip2px(1), Color.parseColor("#EA5520"));
        item_service_order_organce_rl.setBackgroundDrawable(gradientDrawableOrange);
        item_service_order_comfirm_over_rl.setBackgroundDrawable(gradientDrawableOrange);
        item_service_order_gotopay_rl.setBackgroundDrawable(gradientDrawableOrange);
        item_service_order_del_rl.setBackgroundDrawable(gradientDrawableOrange);

    }
    @ViewById
    CardView services_detail_level_cv;
    @ViewById
    TextView services_detail_adress_tv;
    @ViewById
    TextView services_detail_allprices_tv;
    @ViewById
    TextView services_detail_header_tv;
    @ViewById
    TextView services_detail_invoice_tv;
    @ViewById
    TextView services_detail_pay_type_tv;
    @ViewById
    TextView services_detail_remark_tv;
    @ViewById
    TextView services_detail_tel_tv;
    @ViewById
    TextView services_detail_time_tv;

    /**
     * Only the first entry of getRsp() is used; an empty list would throw here before any view is
     * filled.
     */
    public void netSupportOrderDetailSuccess(SupportOrderDetailModel detailModel) {
        rspBean = detailModel.getRsp().get(0);
        order_services_detail_code_tv.setText(rspBean.getOrder_sn());
        order_services_detail_state_tv.setText(rspBean.getStatus());
        order_services_detail_time_tv.setText(rspBean.getAdd_time_str());
        order_services_detail_type_tv.setText(rspBean.getService_type_name()+"  "+rspBean.getService_name());
        order_services_detail_c3_tv.setText(rspBean.getMember_name());
            String sex = rspBean.getSex();
            // Sex "0" shows the male icon; any other value, including null, shows the female icon.
            if("0".equals(sex)){
                order_services_detail_sex_iv.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.male));
            }else {
                order_services_detail_sex_iv.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.female));
            }
        // The level card is hidden when the level name is null or empty, so no blank badge is
        // shown.
        if(rspBean.getLevel_name()!=null&&!"".equals(rspBean.getLevel_name())){
            services_detail_level_cv.setVisibility(View.VISIBLE);
            order_services_detail_manager_tv.setText(rspBean.getLevel_name());
        }else {
            services_detail_level_cv.setVisibility(View.GONE);
        }
        order_services_detail_money_tv.setText(rspBean.getOrder_amount());

        services_detail_time_tv.setText(rspBean.getSupport_time());
        services_detail_adress_tv.setText(rspBean.getService_address());
        services_detail_tel_tv.setText(rspBean.getContact_phone());
        services_detail_pay_type_tv.setText(rspBean.getPay_type());
        services_detail_invoice_tv.setText(rspBean.getInvoice_type());
        services_detail_header_tv.setText(rspBean.getInvoice_title());
        services_detail_remark_tv.setText(rspBean.getRemark());
        // Same amount as the header field, with a suffix saying travel expenses are not included.
        services_detail_allprices_tv.setText(rspBean.getOrder_amount()+"(不含差旅费)");
        order_services_detail_count_tv.setText(rspBean.getService_count());

        // Visibility must be decided before the countdown branch; both read the same order_status
        // from this response.
        setButton(rspBean.getOrder_status(),rspBean.getIs_receive());
        // Handlers are attached again on every refresh, replacing the earlier listeners so they
        // capture the newest rspBean.
        setBtnClick(rspBean);
        String order_status = rspBean.getOrder_status();
        if("0".equals(order_status)){
            service_order_detail_time_ll.setVisibility(View.VISIBLE);
            int expire_time = rspBean.getExpire_time();
            int service_time = rspBean.getService_time();
            // Example: expire_time 1800 and service_time 600 give (1800-600)*1000 = 1,200,000 ms,
            // a 20-minute countdown. The product is computed in int before widening to long, so a
            // difference above about 2,147,483 seconds wraps around.
            countDownTime = (expire_time-service_time)*1000;
            // A deadline that has already passed (zero or negative) leaves the countdown view
            // visible but not started.
            if(countDownTime>0){
                service_order_detail_cdv.start(countDownTime);
            }
            // When the timer reaches zero the detail is fetched again, so the server's updated
            // status redraws the buttons and may hide this timer row.
            service_order_detail_cdv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cdView) {
                    supportOrdersDetailPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),
                            new OkHttpClientManager.Param("order_sn",order_sn));
                }
            });
        }else {
            // Every other status hides the timer row, so a countdown from an earlier status-"0"
            // response is no longer shown.
            service_order_detail_time_ll.setVisibility(View.GONE);
        }
    }
    /**
     * Each listener captures the rspBean argument; this method is only called with the rspBean
     * field, so the phone read below comes from the same object.
     */
    private void setBtnClick(final SupportOrderDetailModel.RspBean rspBean) {
        // Captured once per refresh; a null or empty number leads to a toast instead of the
        // dialer.
        final String customer_service_phone = this.rspBean.getCustomer_service_phone();
        //查看物流
        item_service_order_gray_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("order_sn",rspBean.getOrder_sn());
                // Opens the logistics screen for this order; setButton hides this button in every
                // branch, so it is reachable only if another path makes it visible.
                intent.setClass(MineOrderServicesDetailActivity.this, LogisticsActivity_.class);
                startActivity(intent);
            }
        });
        item_service_order_organce_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MineOrderServicesDetailActivity.this, OrderevaluateServiceActivity_.class);
                intent.putExtra("service_id",rspBean.getService_id());
                intent.putExtra("member_name",rspBean.getMember_name());
                intent.putExtra("sex",rspBean.getSex());
                intent.putExtra("service_count",rspBean.getService_count());
                intent.putExtra("order_amount",rspBean.getOrder_amount());
                intent.putExtra("add_time_str",rspBean.getAdd_time_str());
                intent.putExtra("service_address",rspBean.getService_address());
                intent.putExtra("address",rspBean.getAddress());
                intent.putExtra("level_name",rspBean.getLevel_name());
                // Started for a result; onActivityResult refreshes this screen only when the
                // evaluate screen returns EVALUATEBACK.
                startActivityForResult(intent, GOTOEVALUATE);
            }
        });
        item_service_order_cancel_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                cancelOrderPresenter = new CancelOrderPresenter(MineOrderServicesDetailActivity.this);
                // order_type "2" marks a service order; on success netCancelOrderSuccess fetches
                // the detail again.
                cancelOrderPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),
                        new OkHttpClientManager.Param("order_sn",rspBean.getOrder_sn()),new OkHttpClientManager.Param("order_type","2"));
            }
        });
        item_service_order_gotopay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去支付
                int expire_time = rspBean.getExpire_time();
                int service_time = rspBean.getService_time();
                // Recomputed from the current detail at click time, because the countdown shown on
                // screen is not read back; the pay screen receives the same millisecond value.
                countDownTime = (expire_time-service_time)*1000;
                double totalPrice = 0.0;
                try{
                    // An unparseable amount is logged and the pay screen receives 0.0 instead of
                    // the click failing.
                    totalPrice = Double.parseDouble(rspBean.getOrder_amount());
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                Intent intent1 = new Intent();
                intent1.setClass(MineOrderServicesDetailActivity.this, PayActivity_.class);
                intent1.putExtra("totalPrice", totalPrice);
                intent1.putExtra("downTime",countDownTime);
                intent1.putExtra("isServiceOrder",true);
                intent1.putExtra("order_type","2");
                String order_sn = rspBean.getOrder_sn();
                // The extra is left out when the detail has no order number, so the pay screen
                // sees it as absent rather than null.
                if(order_sn!=null){
                    intent1.putExtra("order_sn",order_sn);
                }
                startActivity(intent1);
            }
        });
        item_service_order_customer_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //联系客服
                if(customer_service_phone==null||"".equals(customer_service_phone)){
                    Utility.showToast(MineOrderServicesDetailActivity.this,"客服电话有误");
                }else {
                    // ACTION_DIAL only pre-fills the dialer with the number; the user still has to
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customer_service_phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            }
        });
        item_service_order_comfirm_over_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认完成
                confirmSupportOrderPresenter = new ConfirmSupportOrderPresenter(MineOrderServicesDetailActivity.this);
                // On success netConfirmSupportSuccess fetches the detail again, which redraws the
                // buttons for the new status.
                confirmSupportOrderPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),
                        new OkHttpClientManager.Param("order_sn",rspBean.getOrder_sn()));
            }
        });
        item_service_order_del_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrderPresenter = new DeleteOrderPresenter(MineOrderServicesDetailActivity.this);
                // On success netDeleteOrderSuccess closes this screen instead of refreshing it.
                deleteOrderPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),
                        new OkHttpClientManager.Param("order_sn",rspBean.getOrder_sn()),new OkHttpClientManager.Param("order_type","2"));
            }
        });
    }

    /**
     * Maps the status to a button set, and every branch sets each button it controls so a refresh
     * clears the previous set. "0" shows cancel and customer service and adds pay unless
     * is_receive is "-1"; "3" shows confirm-complete; "4" shows evaluate; "5" or "-1" shows
     * delete; any other status shows customer service only. Customer service is visible in every
     * branch.
     */
    private void setButton(String order_status,String is_receive) {
        if("0".equals(order_status)){
            // For an unpaid order, is_receive "-1" leaves out the pay button and keeps cancel and
            // customer service.
            if("-1".equals(is_receive)){
                item_service_order_nopayed_btn_ll.setVisibility(View.VISIBLE);
                item_service_order_cancel_rl.setVisibility(View.VISIBLE);
                item_service_order_customer_rl.setVisibility(View.VISIBLE);
                item_service_order_gotopay_rl.setVisibility(View.GONE);
                item_service_order_gray_rl.setVisibility(View.GONE);
                item_service_order_organce_rl.setVisibility(View.GONE);
                item_service_order_comfirm_over_rl.setVisibility(View.GONE);
                item_service_order_del_rl.setVisibility(View.GONE);
            }else {
                item_service_order_nopayed_btn_ll.setVisibility(View.VISIBLE);
                item_service_order_cancel_rl.setVisibility(View.VISIBLE);
                item_service_order_gotopay_rl.setVisibility(View.VISIBLE);
                item_service_order_customer_rl.setVisibility(View.VISIBLE);

                item_service_order_gray_rl.setVisibility(View.GONE);
                item_service_order_organce_rl.setVisibility(View.GONE);
                item_service_order_comfirm_over_rl.setVisibility(View.GONE);
                item_service_order_del_rl.setVisibility(View.GONE);
            }
        }else if("3".equals(order_status)){
            //服务完成
            item_service_order_gray_rl.setVisibility(View.GONE);
            item_service_order_comfirm_over_rl.setVisibility(View.VISIBLE);
            item_service_order_customer_rl.setVisibility(View.VISIBLE);

            item_service_order_cancel_rl.setVisibility(View.GONE);
            item_service_order_gotopay_rl.setVisibility(View.GONE);
            item_service_order_nopayed_btn_ll.setVisibility(View.GONE);
            item_service_order_organce_rl.setVisibility(View.GONE);
            item_service_order_del_rl.setVisibility(View.GONE);
        }else if("4".equals(order_status)){
            item_service_order_organce_rl.setVisibility(View.VISIBLE);
            item_service_order_customer_rl.setVisibility(View.VISIBLE);
            item_service_order_gray_rl.setVisibility(View.GONE);
            item_service_order_cancel_rl.setVisibility(View.GONE);
            item_service_order_gotopay_rl.setVisibility(View.GONE);
            item_service_order_nopayed_btn_ll.setVisibility(View.GONE);
            item_service_order_comfirm_over_rl.setVisibility(View.GONE);
            item_service_order_del_rl.setVisibility(View.GONE);
        }else if("5".equals(order_status)||"-1".equals(order_status)){
            //订单已失效
            item_service_order_del_rl.setVisibility(View.VISIBLE);
            item_service_order_customer_rl.setVisibility(View.VISIBLE);

            item_service_order_nopayed_btn_ll.setVisibility(View.GONE);
            item_service_order_gray_rl.setVisibility(View.GONE);
            item_service_order_cancel_rl.setVisibility(View.GONE);
            item_service_order_gotopay_rl.setVisibility(View.GONE);
            item_service_order_organce_rl.setVisibility(View.GONE);
            item_service_order_comfirm_over_rl.setVisibility(View.GONE);
        }else {
            // Unknown or intermediate statuses fall through here, so only customer service is
            // offered.
            item_service_order_customer_rl.setVisibility(View.VISIBLE);

            item_service_order_del_rl.setVisibility(View.GONE);
            item_service_order_gray_rl.setVisibility(View.GONE);
            item_service_order_cancel_rl.setVisibility(View.GONE);
            item_service_order_nopayed_btn_ll.setVisibility(View.GONE);
            item_service_order_gray_rl.setVisibility(View.GONE);
            item_service_order_organce_rl.setVisibility(View.GONE);
            item_service_order_comfirm_over_rl.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a fresh presenter and reloads the detail with the original order_sn, so the cancelled
     * status redraws buttons and timer.
     */
    public void netCancelOrderSuccess(BaseModel baseModel) {
        supportOrdersDetailPresenter = new SupportOrdersDetailPresenter(this);
        supportOrdersDetailPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),new OkHttpClientManager.Param("order_sn",order_sn));
    }

    /**
     * BACKDELDETAIL tells the calling order list that this order changed; the screen closes
     * because the order no longer exists.
     */
    public void netDeleteOrderSuccess(BaseModel baseModel) {
        setResult(MineServiceOrderActivity.BACKDELDETAIL);
        finish();
    }
    /**
     * Request code that ties the evaluate screen's reply to onActivityResult.
     */
    private final static int GOTOEVALUATE = 4444;
    /**
     * Same refetch as after a cancel, so the buttons switch to those for the confirmed status.
     */
    public void netConfirmSupportSuccess(BaseModel baseModel) {
        supportOrdersDetailPresenter = new SupportOrdersDetailPresenter(this);
        supportOrdersDetailPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),new OkHttpClientManager.Param("order_sn",order_sn));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the EVALUATEBACK result from the evaluate screen causes a refresh. Other results are
        // ignored.
        if (requestCode==GOTOEVALUATE) {
            switch (resultCode) {
                case OrderevaluateServiceActivity.EVALUATEBACK:
                    supportOrdersDetailPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),new OkHttpClientManager.Param("order_sn",order_sn));
                    //通知刷新列表
                    setResult(MineServiceOrderActivity.BACKDELDETAIL);
                    break;
            }
        }
        // Called after handling, so the superclass still sees every result, including ones not
        // handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
