/*
 * Takes payment for one or more orders. setUp reads the total, order numbers, order type and an
 * optional remaining time. It finishes at once when no order number was given; otherwise it starts
 * an hour or minute countdown that closes the screen at zero, preselects Alipay and registers a
 * receiver for "weChatPay" broadcasts. The pay button asks AliPayPresenter or TestPayPresenter for
 * signed payment data for the joined order numbers. netAliPaySuccess runs the Alipay SDK on a
 * worker thread and gets its result back through mHandler, while netTestPaySuccess sends a WeChat
 * PayReq. A "9000" status or a broadcast whatcode of 0 opens PaySuccessActivity_ and finishes.
 */
package com.lorrotix.only.ui.activity_example.GoodsCart;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import caesar.feng.framework.net.OkHttpClientManager;

import cn.iwgang.countdownview.CountdownView;

import com.alipay.sdk.app.PayTask;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AliPayModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.WxPayModel;
import com.lorrotix.only.presenter.presenter_example.AliPayPresenter;
import com.lorrotix.only.presenter.presenter_example.TestPayPresenter;
import com.lorrotix.only.thirdparty.alipay.PayResult;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.Li_Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 支付
 */
@EActivity(R.layout.activity_pay)
public class PayActivity extends BaseActivity {
    /**
     * order_sn is the first order number and mOrderSns the comma-joined list that payment requests
     * send; mOrderSns falls back to order_sn.
     */
    private String order_sn, order_type, mOrderSns;
    private String member_id;
    @ViewById
    AppCompatTextView toolbar_centertv;

    @ViewById
    RelativeLayout pay_top_rl;              //支付倒计时
    @ViewById
    CardView btn_go_to_pay;                 //确认支付按钮
    @ViewById
    LinearLayout goods_cart_order_bottom_ll; //支付金额

    @ViewById
    TextView pay_price_tv;                  //支付金额
    /**
     * Only displayed; none of the payment requests sends it.
     */
    private double totalPrice;
    private DecimalFormat df;

    @ViewById
    RelativeLayout goods_order_distribution_all_rl;         //支付宝支付
    @ViewById
    RelativeLayout goods_pay_zhifubao_all_rl;               //支付宝支付
    @ViewById
    ImageView pay_zhifubao_selected_iv;                     //选中支付宝
    @ViewById
    RelativeLayout goods_pay_weixin_all_rl;                 //微信支付
    @ViewById
    ImageView pay_weixin_selected_iv;                       //选中微信

    /**
     * Computed in int as 172,800,000 ms, which is 48 hours and still fits below the int limit
     * before widening to long; a larger factor would overflow first.
     */
    private long serviceOrderDownTime = 172800 * 1000;         //服务订单超时时间，小时
    /**
     * 45 * 60 * 1000 = 2,700,000 ms, used when the caller passes no remaining time.
     */
    private long downTime = 45 * 60 * 1000;         //普通订单超时时间，分钟

    /**
     * -1 when the intent has no "downTime" extra, which selects the default durations above;
     * otherwise the remaining milliseconds from the caller.
     */
    private long myDownTime;
    /**
     * Chooses the hour counter when true and the minute counter otherwise.
     */
    private boolean isServiceOrder;

    @ViewById
    CountdownView pay_count_down_hour_cdv;      //小时计数器
    @ViewById
    CountdownView pay_count_down_minute_cdv;    //分钟计数器

    /**
     * 0 means Alipay and 1 means WeChat; the default 0 matches the checkmark setUp shows first.
     */
    private int payType = 0;

    @Override
    public void setUp() {
        Intent intent = getIntent();
        totalPrice = intent.getDoubleExtra("totalPrice", 0);
        myDownTime = intent.getLongExtra("downTime", -1);
        isServiceOrder=intent.getBooleanExtra("isServiceOrder",false);
        order_sn=intent.getStringExtra("order_sn");
        mOrderSns=intent.getStringExtra("mOrderSns");
        order_type=intent.getStringExtra("order_type");

        toolbar_centertv.setText("支付中心");
        member_id = AppInfo.getMember_id(this);

        // E.g. order_sn "A1" with no mOrderSns makes mOrderSns "A1"; with neither extra the screen
        // closes before the receiver is registered.
        if (mOrderSns==null){
            if (order_sn==null){
                Li_Utils.showToast("参数错误");
                finish();
                return;
            }else {
                mOrderSns=order_sn;
            }
        }

        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        df = new DecimalFormat("######0.00");

        GradientDrawable background = Li_Utils.setCircleView(Color.parseColor("#FFFFFF"), Li_Utils.dip2px(3));
        goods_cart_order_bottom_ll.setBackgroundDrawable(background);

        // 支付页面倒计时
        Log.e("setUp",myDownTime+"--");
        // Exactly one counter is shown and started, and the expiry listener is attached only to
        // that one.
        if (myDownTime == -1) {
            if (isServiceOrder==true){
                pay_count_down_minute_cdv.setVisibility(View.INVISIBLE);
                pay_count_down_hour_cdv.setVisibility(View.VISIBLE);
                pay_count_down_hour_cdv.start(serviceOrderDownTime);
                pay_count_down_hour_cdv.setOnCountdownEndListener(new myOnCountDownEndListener());
            }else {
                pay_count_down_minute_cdv.setVisibility(View.VISIBLE);
                pay_count_down_hour_cdv.setVisibility(View.INVISIBLE);
                pay_count_down_minute_cdv.start(downTime);
                pay_count_down_minute_cdv.setOnCountdownEndListener(new myOnCountDownEndListener());
            }
        } else {
            if (isServiceOrder==true){
                pay_count_down_minute_cdv.setVisibility(View.INVISIBLE);
                pay_count_down_hour_cdv.setVisibility(View.VISIBLE);
                pay_count_down_hour_cdv.start(myDownTime);
                pay_count_down_hour_cdv.setOnCountdownEndListener(new myOnCountDownEndListener());
            }else {
                pay_count_down_minute_cdv.setVisibility(View.VISIBLE);
                pay_count_down_hour_cdv.setVisibility(View.INVISIBLE);
                pay_count_down_minute_cdv.start(myDownTime);
                pay_count_down_minute_cdv.setOnCountdownEndListener(new myOnCountDownEndListener());
            }
        }

        // 设置需要支付金额
        pay_price_tv.setText(""+df.format(totalPrice));

        // 默认使用支付宝支付
        pay_zhifubao_selected_iv.setVisibility(View.VISIBLE);
        pay_weixin_selected_iv.setVisibility(View.GONE);

        // Reached only when an order number exists, which is why onDestroy checks receiver for
        // null.
        initReceiver();
    }

    // 注册接收器
    private void initReceiver() {
        receiver =new MyReceiver();
        // The receiver reacts only to broadcasts whose action is "weChatPay" and stays registered
        // until onDestroy.
        IntentFilter filter =new IntentFilter("weChatPay");
       registerReceiver(receiver,filter);
    }

    @Click({R.id.goods_pay_zhifubao_all_rl, R.id.goods_pay_weixin_all_rl, R.id.btn_go_to_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            // 选择 支付宝支付
            case R.id.goods_pay_zhifubao_all_rl:
                payType=0;
                pay_zhifubao_selected_iv.setVisibility(View.VISIBLE);
                pay_weixin_selected_iv.setVisibility(View.GONE);
                break;

            // 选择 微信支付
            case R.id.goods_pay_weixin_all_rl:
                payType=1;
                pay_zhifubao_selected_iv.setVisibility(View.GONE);
                pay_weixin_selected_iv.setVisibility(View.VISIBLE);
                break;

            // 去支付按钮
            case R.id.btn_go_to_pay:
                if (payType==0){
                    requestAliPay();
                }else if (payType==1){
                    testPay();
                }
                break;
        }
    }

    /**
     * Sends the joined order numbers under the single key order_sn; netAliPaySuccess takes an
     * AliPayModel response.
     */
    private void requestAliPay() {
        AliPayPresenter   aliPayPresenter =new AliPayPresenter(this);
        aliPayPresenter.getData(new OkHttpClientManager.Param("order_sn", mOrderSns),
                new OkHttpClientManager.Param("member_id", member_id),
                new OkHttpClientManager.Param("order_type", order_type));
    }

    /**
     * Same parameters as requestAliPay; netTestPaySuccess takes a WxPayModel response.
     */
    private void testPay() {
        TestPayPresenter testPayPresenter=new TestPayPresenter(this);
        testPayPresenter.getData(new OkHttpClientManager.Param("order_sn", mOrderSns),
                new OkHttpClientManager.Param("member_id", member_id),
                new OkHttpClientManager.Param("order_type", order_type));
    }

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    /**
     * Copies each signed field from the response into a PayReq, turning the timestamp into a
     * String by concatenation. sendReq only dispatches the request, and this class learns the
     * outcome only through MyReceiver.
     */
    private void weChatPay(WxPayModel.SignBean bean) {
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageX();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp() + "";
        req.sign = bean.getSign();

        api.sendReq(req); // 发起微信支付请求
    }


    /****************
     * 发起支付宝支付
     ****************/
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * PayTask.payV2 blocks until payment ends, so it runs on a new thread and posts its result map
     * to mHandler instead of touching views.
     */
    public void payV2(String params) {
        final String orderInfo = params;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 支付宝支付回调消息
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Only SDK_PAY_FLAG messages are acted on.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("支付啊", resultStatus);
                    // TextUtils.equals is null-safe, so a missing status counts as failure; on
                    // failure the screen stays open and the user can pay again.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Li_Utils.showToast("支付成功,等待审核");
                        startSuccess();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Li_Utils.showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };



    @Override
    protected void onDestroy() {
        // 注销微信支付广播接收器
       if (receiver!=null){
           unregisterReceiver(receiver);
       }
        super.onDestroy();
    }

    /**
     * 测试版本支付 微信支付回调
     */
    public void netTestPaySuccess(WxPayModel result) {
        WxPayModel.SignBean bean = result.getSign();
        weChatPay(bean);
    }

    /**
     * Passes only the first order number on, not the joined list, and finishes so back does not
     * return to payment.
     */
    private void startSuccess() {
        Intent intent=new Intent();
        intent.setClass(this,PaySuccessActivity_.class);
        intent.putExtra("order_type",order_type);
        intent.putExtra("order_sn",order_sn);
        startActivity(intent);
        finish();
    }
    /**
     * 支付宝支付回调
     * */
    public void netAliPaySuccess(AliPayModel result) {
        // The response string is passed unchanged as the order info for the Alipay SDK.
        final String params = result.getRs();
        // 发起支付宝支付
        payV2(params);
    }

    /**
     * Shared by both counters; when the remaining time reaches zero it shows an expiry toast and
     * closes the screen.
     */
    private class myOnCountDownEndListener implements CountdownView.OnCountdownEndListener {
        @Override
        public void onEnd(CountdownView cv) {
            Li_Utils.showToast("订单已过期");
            PayActivity.this.finish();
        }
    }
    private MyReceiver receiver;
    /**
     * whatcode defaults to -100 when the extra is missing, which matches no case and does nothing;
     * 0 leads to startSuccess, while -1 and -2 only show a toast.
     */
    class MyReceiver extends BroadcastReceiver {
        public MyReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int whatcode = intent.getIntExtra("whatcode",-100);
            Log.e("onReceive",whatcode+"--");
            switch (whatcode){
                case 0:
                    startSuccess();
                    break;
                case -1:
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    Toast.makeText(context, "取消支付", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
