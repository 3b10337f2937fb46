/*
 * Shows the detail page of one crowd-funding order and lets the user act on it. setUp reads the
 * order number from the launching intent and asks CrowOrderDetailPresenter for the order, and
 * netCrowOrderDetailSuccess fills the views, attaches the button handlers and starts a payment
 * countdown. The order status string decides through setButton which action buttons are visible.
 * Cancel, confirm-receipt, a matching evaluation result and the countdown's end all send the same
 * detail request again, so the page is rebuilt from fresh data, while a delete closes the screen
 * with a result instead.
 */
package com.lorrotix.only.ui.activity_example.Mine.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.CrowOrderDetailModel;
import com.lorrotix.only.presenter.presenter_example.CancelOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.ConfirmOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.CrowOrderDetailPresenter;
import com.lorrotix.only.presenter.presenter_example.DeleteOrderPresenter;
import com.lorrotix.only.ui.activity_example.GoodsCart.PayActivity_;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.util.Li_Utils;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_crowd_funding_detail)
public class MineCrowdFundingDetailActivity extends BaseActivity {

    /**
     * Request code for the evaluation screen; onActivityResult reacts to a result only when it
     * arrives under this code.
     */
    private static final int GOTOEVALUATE = 0x00000d05;

    @ViewById
    AppCompatTextView toolbar_centertv;

    @ViewById
    TextView order_crowd_funding_detail_code_tv;//订单号

    @ViewById
    TextView order_crowd_funding_detail_state_tv;//订单状态
    @ViewById
    LinearLayout crouw_funding_detail_time_ll;
    @ViewById
    CountdownView crouw_funding_detail_cdv;//计时

    @ViewById
    TextView order_crowd_funding_detail_time_tv;//下单时间

    @ViewById
    TextView crowd_funding_detail_name_tv;//收货人
    @ViewById
    TextView order_crowd_funding_detail_tel_tv;//收货人电话
    @ViewById
    TextView order_crowd_funding_detail_adress_tv;//地址

    //商品基本信息
    @ViewById
    ImageView crowd_funding_order_detail_iv;

    @ViewById
    TextView crowd_funding_order_detail_name_tv;//商品名
    @ViewById
    TextView crowd_funding_order_detail_prices_tv;//商品价格
    @ViewById
    TextView crowd_funding_order_detail_count_tv;//商品数量

    //商品附带信息

    @ViewById
    RelativeLayout crowd_funding_order_detail_has_pay_rl;
    @ViewById
    TextView crowd_funding_order_detail_has_pay_tv;//商品已付款
    /**
     * Always receives a fixed label in netCrowOrderDetailSuccess, while the view below it receives
     * the pay type from the server.
     */
    @ViewById
    TextView crowd_funding_order_detail_pay_type__tv;//商品付款方式1
    @ViewById
    TextView crowd_funding_order_detail_pay_type_tv;//商品付款方式2

    @ViewById
    TextView crowd_funding_order_detail_invoice_tv;//商品发票
    @ViewById
    TextView crowd_funding_order_detail_header_tv;//商品发票抬头
    @ViewById
    TextView services_detail_remark_tv;//商品留言

    @ViewById
    RelativeLayout rl_allprices;
    /**
     * Shows the amount already paid, and is only visible when the order type is not "0".
     */
    @ViewById
    TextView services_detail_allprices_tv;//已付金额
    @ViewById
    TextView crowd_funding_order_detail_allprices_tv;//商品总价
    @ViewById
    View line_allprices;

    /**
     * Shown or hidden as a whole by setButton; the cancel and go-to-pay buttons are never toggled
     * on their own there.
     */
    @ViewById
    LinearLayout item_service_order_nopayed_btn_ll;//未付款内容
    @ViewById
    RelativeLayout item_service_order_cancel_rl;//取消订单
    @ViewById
    RelativeLayout item_service_order_customer_rl;//联系客服
    @ViewById
    RelativeLayout item_service_order_gray_rl;//查看物流

    @ViewById
    RelativeLayout item_service_order_organce_rl;//评价
    @ViewById
    RelativeLayout item_service_order_comfirm_rl;//确认收货
    @ViewById
    RelativeLayout item_service_order_gotopay_rl;//去支付
    @ViewById
    RelativeLayout item_service_order_del_rl;//删除订单



    /**
     * Taken from the intent and reused for every detail request, so it also survives a refresh
     * that replaces rspBean.
     */
    private String order_sn;
    /**
     * Null until the first detail response arrives; click handlers read it, which is why they are
     * only attached after that response.
     */
    private CrowOrderDetailModel.RspBean rspBean;
    private CrowOrderDetailPresenter crowOrderDetailPresenter;
    private String member_id;
    private DeleteOrderPresenter deleteOrderPresenter;
    private ConfirmOrderPresenter confirmOrderPresenter;
    private CancelOrderPresenter cancelOrderPresenter;
    /**
     * Milliseconds left to pay; -1 until it is first computed from the server times.
     */
    private long countDownTime = -1;

    @Override
    public void setUp() {
        toolbar_centertv.setText("订单详情");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the extra is missing, order_sn stays null and the check below shows a toast instead
        // of sending a request.
        order_sn = getIntent().getStringExtra("order_sn");
        member_id = AppInfo.getMember_id(this);
        crowOrderDetailPresenter = new CrowOrderDetailPresenter(this);
        // The literal is compared first, so a null order_sn is handled without an exception; a
        // missing order number leaves the page empty, with no button handlers attached.
        if (!"".equals(order_sn) && order_sn != null) {
            crowOrderDetailPresenter.getData(
                    new OkHttpClientManager.Param("member_id", member_id),
                    new OkHttpClientManager.Param("order_sn", order_sn)
            );
            setDrawableRadius();
        } else {
            Utility.showToast(this, "订单号获取失败");
        }
    }
    /**
     * Gives the action buttons white rounded backgrounds with a one-dip outline, grey for the
     * neutral actions and orange for the main ones. Each drawable instance is shared by several
     * views, so changing its colour or stroke later changes all of them together.
     */
    private void setDrawableRadius() {
        GradientDrawable grayRadius = Li_Utils.setCircleView(Color.parseColor("#FFFFFF"), Li_Utils.dip2px(3));
        grayRadius.setStroke(Li_Utils.dip2px(1), Color.parseColor("#999999"));
        item_service_order_gray_rl.setBackgroundDrawable(grayRadius);
        item_service_order_cancel_rl.setBackgroundDrawable(grayRadius);
        item_service_order_customer_rl.setBackgroundDrawable(grayRadius);

        GradientDrawable orangceRadius = Li_Utils.setCircleView(Color.parseColor("#FFFFFF"), Li_Utils.dip2px(3));
        orangceRadius.setStroke(Li_Utils.dip2px(1), Color.parseColor("#EA5520"));
        item_service_order_organce_rl.setBackgroundDrawable(orangceRadius);
        item_service_order_comfirm_rl.setBackgroundDrawable(orangceRadius);
        item_service_order_gotopay_rl.setBackgroundDrawable(orangceRadius);
        item_service_order_del_rl.setBackgroundDrawable(orangceRadius);
    }

    /**
     * Runs after every detail response and replaces the earlier listeners, so the handlers always
     * act on the most recent order data.
     */
    private void setBtnClick(final CrowOrderDetailModel.RspBean rspBean) {
        // Captured once per call, so the dial handler uses the phone number from the response that
        // attached it.
        final String customer_service_phone = this.rspBean.getCustomer_service_phone();
        this.item_service_order_gray_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The logistics screen needs only the order number.
                intent.putExtra("order_sn", rspBean.getOrder_sn());
                intent.setClass(MineCrowdFundingDetailActivity.this, LogisticsActivity_.class);
                startActivity(intent);
            }
        });
        this.item_service_order_organce_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MineCrowdFundingDetailActivity.this, OrderevaluateCrowdFundingActivity_.class);
                // The evaluation screen receives the goods details from the current response and
                // is started for a result, so a completed evaluation can trigger the reload in
                // onActivityResult.
                intent.putExtra("order_name",MineCrowdFundingDetailActivity.this.rspBean.getGoods_name());
                intent.putExtra("order_image",MineCrowdFundingDetailActivity.this.rspBean.getGoods_img());
                intent.putExtra("order_price",MineCrowdFundingDetailActivity.this.rspBean.getGoods_price());
                intent.putExtra("order_number",MineCrowdFundingDetailActivity.this.rspBean.getGoods_number());
                intent.putExtra("good_id",MineCrowdFundingDetailActivity.this.rspBean.getGoods_id());
                intent.putExtra("order_sn",MineCrowdFundingDetailActivity.this.rspBean.getOrder_sn());
                startActivityForResult(intent,GOTOEVALUATE);
            }
        });
        this.item_service_order_cancel_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrderPresenter = new CancelOrderPresenter(MineCrowdFundingDetailActivity.this);
                // A new presenter is made on each click; cancel and delete both send order_type
                // "0", while confirm sends only the member and order number.
                cancelOrderPresenter.getData(
                        new OkHttpClientManager.Param("member_id", member_id),
                        new OkHttpClientManager.Param("order_sn",MineCrowdFundingDetailActivity.this.rspBean.getOrder_sn()),
                        new OkHttpClientManager.Param("order_type","0")
                );
            }
        });
        this.item_service_order_gotopay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转去支付页
                int expire_time = rspBean.getExpire_time();
                int service_time = rspBean.getService_time();
                // Computed from the server times in the last response, not from the running
                // countdown. For example, expire_time 1000 and service_time 940 give (1000 - 940)
                // * 1000 = 60000 ms for the pay screen.
                countDownTime = (expire_time - service_time) * 1000;
                double totalPrice = 0;
                try {
                    // If goods_amount is not a number, the error is printed and the pay screen
                    // receives a total of 0.
                    totalPrice = Double.parseDouble(MineCrowdFundingDetailActivity.this.rspBean.getGoods_amount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.setClass(MineCrowdFundingDetailActivity.this, PayActivity_.class);
                intent.putExtra("totalPrice", totalPrice);
                intent.putExtra("downTime", countDownTime);
                intent.putExtra("order_type","0");
                String order_sn = rspBean.getOrder_sn();
                // The order number extra is left out when it is null rather than put as null.
                if (order_sn != null) {
                    intent.putExtra("order_sn", order_sn);
                }
                startActivity(intent);
            }
        });
        this.item_service_order_customer_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing phone number shows a toast instead of opening the dialer.
                if (customer_service_phone == null || "".equals(customer_service_phone)) {
                    Utility.showToast(MineCrowdFundingDetailActivity.this, "客服电话有误");
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customer_service_phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        this.item_service_order_comfirm_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmOrderPresenter = new ConfirmOrderPresenter(MineCrowdFundingDetailActivity.this);
                confirmOrderPresenter.getData(
                        new OkHttpClientManager.Param("member_id", member_id),
                        new OkHttpClientManager.Param("order_sn",MineCrowdFundingDetailActivity.this.rspBean.getOrder_sn())
                );
            }
        });
        this.item_service_order_del_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrderPresenter = new DeleteOrderPresenter(MineCrowdFundingDetailActivity.this);
                deleteOrderPresenter.getData(
                        new OkHttpClientManager.Param("member_id", member_id),
                        new OkHttpClientManager.Param("order_sn",MineCrowdFundingDetailActivity.this.rspBean.getOrder_sn()),
                        new OkHttpClientManager.Param("order_type","0")
                );
            }
        });
    }

    public void netCrowOrderDetailSuccess(CrowOrderDetailModel crowOrderDetailModel) {
        // Reads only the first element of the response list, so the response must hold at least
        // one order.
        rspBean = crowOrderDetailModel.getRsp().get(0);
        // Shows the order number from the intent, not the one inside the response.
        order_crowd_funding_detail_code_tv.setText(order_sn);
        order_crowd_funding_detail_state_tv.setText(rspBean.getStatus());
        order_crowd_funding_detail_time_tv.setText(rspBean.getAdd_time_str());
        crowd_funding_detail_name_tv.setText(rspBean.getConsignee());
        order_crowd_funding_detail_tel_tv.setText(rspBean.getContact_phone());
        order_crowd_funding_detail_adress_tv.setText(rspBean.getConsignee_address());
        //商品基本信息
        Glide.with(BaseApplicatoin.getContext()).load("http://www.shop.example" + rspBean.getGoods_img())
                .error(R.drawable.test)
                .into(crowd_funding_order_detail_iv);

        crowd_funding_order_detail_name_tv.setText(rspBean.getGoods_name());
        // The price gets a currency sign and the count a multiplication sign; both values are
        // shown as the server sent them.
        crowd_funding_order_detail_prices_tv.setText("¥" + rspBean.getGoods_price());
        crowd_funding_order_detail_count_tv.setText("×" + rspBean.getGoods_number());

        crowd_funding_order_detail_pay_type_tv.setText(rspBean.getPay_type());
        crowd_funding_order_detail_invoice_tv.setText(rspBean.getInvoice_type());
        crowd_funding_order_detail_header_tv.setText(rspBean.getInvoice_title());
        services_detail_remark_tv.setText(rspBean.getRemark());
        crowd_funding_order_detail_allprices_tv.setText("¥" + rspBean.getGoods_amount());
        crowd_funding_order_detail_pay_type__tv.setText("到付");

        String order_type = rspBean.getOrder_type();
        
        // Order type "0" hides the paid-amount row, the paid-total row and its divider; any other
        // type shows them and fills the paid amount, once with a leading minus and once without.
        if ("0".equals(order_type)){
            crowd_funding_order_detail_has_pay_rl.setVisibility(View.GONE);
            rl_allprices.setVisibility(View.GONE);
            line_allprices.setVisibility(View.GONE);
        }else {
            crowd_funding_order_detail_has_pay_rl.setVisibility(View.VISIBLE);
            crowd_funding_order_detail_has_pay_tv.setText("-" + rspBean.getHas_pay_amount());

            line_allprices.setVisibility(View.VISIBLE);
            rl_allprices.setVisibility(View.VISIBLE);
            services_detail_allprices_tv.setText(rspBean.getHas_pay_amount());
        }
        // Handlers are attached before visibility is set, so a button that setButton reveals
        // already has a handler.
        setBtnClick(rspBean);
        setButton(rspBean.getOrder_status());


        // Only status "0", waiting for payment, shows the countdown; any other status stops it and
        // hides its row.
        if ("0".equals(rspBean.getOrder_status())) {
            crouw_funding_detail_time_ll.setVisibility(View.VISIBLE);
            int expire_time = rspBean.getExpire_time();
            int service_time = rspBean.getService_time();
            countDownTime = (expire_time - service_time) * 1000;
            // A remaining time of zero or less, for example expire_time 900 and service_time 940
            // giving -40000, leaves the timer unstarted while its row stays visible.
            if (countDownTime > 0) {
                crouw_funding_detail_cdv.start(countDownTime);
            }
            // When the timer ends, the page asks for the order again, and the next response
            // decides through its status whether the countdown is still shown.
            crouw_funding_detail_cdv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    //请求刷新数据
                    crowOrderDetailPresenter.getData(
                            new OkHttpClientManager.Param("member_id", member_id),
                            new OkHttpClientManager.Param("order_sn", order_sn)
                    );
                }
            });
        } else {
            crouw_funding_detail_cdv.stop();
            crouw_funding_detail_time_ll.setVisibility(View.GONE);
        }



    }

    private void setButton(String order_status) {
        // Each branch sets all five views it controls, so a refresh that changes the status cannot
        // leave a button from the earlier status visible.
        if("0".equals(order_status)){//等待付款
            item_service_order_nopayed_btn_ll.setVisibility(View.VISIBLE);
            item_service_order_customer_rl.setVisibility(View.VISIBLE);
            item_service_order_gray_rl.setVisibility(View.GONE);
            item_service_order_organce_rl.setVisibility(View.GONE);
            item_service_order_comfirm_rl.setVisibility(View.GONE);
            item_service_order_del_rl.setVisibility(View.GONE);
        }else if ("5".equals(order_status)){//已发货
            item_service_order_gray_rl.setVisibility(View.VISIBLE);
            item_service_order_comfirm_rl.setVisibility(View.VISIBLE);
            item_service_order_customer_rl.setVisibility(View.VISIBLE);
            item_service_order_nopayed_btn_ll.setVisibility(View.GONE);
            item_service_order_organce_rl.setVisibility(View.GONE);
            item_service_order_del_rl.setVisibility(View.GONE);
        }else if ("6".equals(order_status)) {//交易成功
            item_service_order_gray_rl.setVisibility(View.VISIBLE);
            item_service_order_organce_rl.setVisibility(View.VISIBLE);
            item_service_order_customer_rl.setVisibility(View.VISIBLE);
            item_service_order_nopayed_btn_ll.setVisibility(View.GONE);
            item_service_order_comfirm_rl.setVisibility(View.GONE);
            item_service_order_del_rl.setVisibility(View.GONE);
        }else if("-1".equals(order_status)||"10".equals(order_status)){
            item_service_order_del_rl.setVisibility(View.VISIBLE);
            item_service_order_customer_rl.setVisibility(View.VISIBLE);
            item_service_order_nopayed_btn_ll.setVisibility(View.GONE);
            item_service_order_gray_rl.setVisibility(View.GONE);
            item_service_order_organce_rl.setVisibility(View.GONE);
            item_service_order_comfirm_rl.setVisibility(View.GONE);
        }else if("7".equals(order_status)){
            item_service_order_del_rl.setVisibility(View.VISIBLE);
            item_service_order_gray_rl.setVisibility(View.VISIBLE);
            item_service_order_customer_rl.setVisibility(View.GONE);
            item_service_order_nopayed_btn_ll.setVisibility(View.GONE);
            item_service_order_organce_rl.setVisibility(View.GONE);
            item_service_order_comfirm_rl.setVisibility(View.GONE);
        }else {
            item_service_order_customer_rl.setVisibility(View.VISIBLE);
            item_service_order_del_rl.setVisibility(View.GONE);
            item_service_order_nopayed_btn_ll.setVisibility(View.GONE);
            item_service_order_gray_rl.setVisibility(View.GONE);
            item_service_order_organce_rl.setVisibility(View.GONE);
            item_service_order_comfirm_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the detail request again, so the new status and buttons come from the server rather
     * than being set here.
     */
    public void netCancelOrderSuccess(BaseModel baseModel) {
        //取消订单后刷新页面
        crowOrderDetailPresenter.getData(
                new OkHttpClientManager.Param("member_id", member_id),
                new OkHttpClientManager.Param("order_sn", order_sn)
        );

    }

    /**
     * The result is set before finish so the calling screen receives DELBACK when this one closes.
     */
    public void netDeleteOrderSuccess(BaseModel baseModel) {
        //删除订单后直接关闭此页
        setResult(MineCrowdFundingOrderActivity.DELBACK);
        finish();
    }

    /**
     * Same refresh as after a cancel, so the buttons switch to the ones for the status the server
     * now reports.
     */
    public void netConfirmOrderSuccess(BaseModel baseModel) {
        //确认收货成功后刷新此页
        crowOrderDetailPresenter.getData(
                new OkHttpClientManager.Param("member_id", member_id),
                new OkHttpClientManager.Param("order_sn", order_sn)
        );
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case GOTOEVALUATE:
                switch (resultCode) {
                    // Only the EVALUATEBACK result from the evaluation screen causes a reload. Any
                    // other result leaves the page as it is.
                    case OrderevaluateCrowdFundingActivity.EVALUATEBACK:
                        crowOrderDetailPresenter.getData(
                                new OkHttpClientManager.Param("member_id", member_id),
                                new OkHttpClientManager.Param("order_sn", order_sn)
                        );
                        // Also reports DELBACK, the code used after a delete, so the screen that
                        // opened this one gets that result when this one closes after an
                        // evaluation.
                        setResult(MineCrowdFundingOrderActivity.DELBACK);
                        break;
                    default:
                        break;
                }
                break;
        }
        // The superclass is called after the handling above, for every request code, including
        // those this switch ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
