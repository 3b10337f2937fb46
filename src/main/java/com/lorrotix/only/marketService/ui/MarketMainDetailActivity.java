package com.lorrotix.only.marketService.ui;

import android.app.Dialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import cn.iwgang.countdownview.CountdownView;

import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.MarketSupportDetailModel;
import com.lorrotix.only.presenter.presenter_example.AcceptSupportOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.BeginSupportOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.EndSupportOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.MarketSupportDetailPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.Dialog_Utils;
import com.lorrotix.only.util.Li_Utils;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_market_main_detail)
public class MarketMainDetailActivity extends BaseActivity {

    @ViewById
    CardView market_main_getorder_cv;
    @ViewById
    CardView market_main_refuseorder_cv;
    @ViewById
    CardView market_main_startservice_cv;
    @ViewById
    CardView market_main_endservice_cv;

    @ViewById
    TextView market_main_detail_code_tv;
    @ViewById
    TextView market_main_detail_state_tv;
    @ViewById
    TextView market_main_detail_time_tv;
    @ViewById
    TextView market_main_detail_type_tv;
    @ViewById
    TextView market_main_detail_money_tv;
    @ViewById
    TextView market_main_detail_contact_tv;
    @ViewById
    TextView market_main_detail_tel_tv;
    @ViewById
    TextView market_main_service_detail_time_tv;
    @ViewById
    TextView market_main_service_adress_tv;
    @ViewById
    TextView market_main_detail_adress_tv;
    @ViewById
    TextView market_main_detail_header_tv;
    @ViewById
    TextView market_main_detail_pay_type_tv;
    @ViewById
    TextView market_main_detail_invoice_tv;
    @ViewById
    TextView market_main_detail_remark_tv;

    @ViewById
    AppCompatTextView toolbar_centertv;

    @ViewById
    RelativeLayout market_main_detail_bottom_rl;

    @ViewById
    CountdownView market_main_detail_cdv;

    @ViewById
    LinearLayout market_main_countdown_ll;
    @ViewById
    LinearLayout market_main_btn_nopay_ll;
    @ViewById
    LinearLayout market_main_btn_payed_ll;

    private AcceptSupportOrderPresenter acceptSupportOrderPresenter;
    private BeginSupportOrderPresenter beginSupportOrderPresenter;
    private EndSupportOrderPresenter endSupportOrderPresenter;
    private MarketSupportDetailPresenter marketSupportDetailPresenter;

    private MarketSupportDetailModel.RspBean rspBean;
    private String member_id,order_sn;
    private int currentType = 0;

    private List<MarketSupportDetailModel.RspBean> rspBeans;

    @Override
    public void setUp() {

        order_sn = getIntent().getStringExtra("order_sn");
        toolbar_centertv.setText("订单详情");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (order_sn == null) {
            Li_Utils.showToast("数据错误");
            finish();
        }


        member_id = AppInfo.getMember_id(this);
        acceptSupportOrderPresenter = new AcceptSupportOrderPresenter(this);
        beginSupportOrderPresenter = new BeginSupportOrderPresenter(this);
        endSupportOrderPresenter = new EndSupportOrderPresenter(this);
        marketSupportDetailPresenter = new MarketSupportDetailPresenter(this);
        marketSupportDetailPresenter.getData(
                new OkHttpClientManager.Param("member_id", member_id),
                new OkHttpClientManager.Param("order_sn", order_sn)
        );


    }

    @Click({R.id.market_main_getorder_cv, R.id.market_main_refuseorder_cv, R.id.market_main_startservice_cv, R.id.market_main_endservice_cv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.market_main_getorder_cv:
                //接单
                currentType = 0;
                acceptSupportOrderPresenter.getData(
                        new OkHttpClientManager.Param("member_id", member_id),
                        new OkHttpClientManager.Param("order_sn", order_sn),
                        new OkHttpClientManager.Param("is_receive", "1")
                );
                break;
            case R.id.market_main_refuseorder_cv:
                //拒绝接单
                Dialog_Utils.showComfigDialog(this, "确定拒绝接单");
                Dialog_Utils.setDialogConfirmListener(new Dialog_Utils.DialogConfirmListener() {
                        @Override
                        public void dialogConfirm() {
                            currentType = 1;
                            acceptSupportOrderPresenter.getData(
                                    new OkHttpClientManager.Param("member_id", member_id),
                                    new OkHttpClientManager.Param("order_sn", order_sn),
                                    new OkHttpClientManager.Param("is_receive", "0"));
                        }
                    });

                break;
            case R.id.market_main_startservice_cv:
                Dialog_Utils.showComfigDialog(this, "确定开始服务");
                Dialog_Utils.setDialogConfirmListener(new Dialog_Utils.DialogConfirmListener() {
                        @Override
                        public void dialogConfirm() {
                            beginSupportOrderPresenter.getData(
                                    new OkHttpClientManager.Param("member_id", member_id),
                                    new OkHttpClientManager.Param("order_sn", order_sn));
                        }
                    });

                break;
            case R.id.market_main_endservice_cv:
                Dialog_Utils.showComfigDialog(this, "确定结束服务");
                Dialog_Utils.setDialogConfirmListener(new Dialog_Utils.DialogConfirmListener() {
                        @Override
                        public void dialogConfirm() {
                            endSupportOrderPresenter.getData(
                                    new OkHttpClientManager.Param("member_id", member_id),
                                    new OkHttpClientManager.Param("order_sn", order_sn));
                        }
                    });

                break;
        }
    }


    private Dialog alertDialog;
    private View view;
    private TextView sDialog_title_tv;
    private RelativeLayout sDialog_confirm;
    private TextView sDialog_confirm_tv;
    private RelativeLayout sDialog_cancel;
    private TextView sDialog_cancel_tv;

    private void showComfigDialog() {
        alertDialog = new Dialog(this, R.style.MyDialog);
        view = View.inflate(alertDialog.getContext(), R.layout.dialog_comfig, null);

        sDialog_title_tv = (TextView) view.findViewById(R.id.dialog_title_tv);

        sDialog_confirm = (RelativeLayout) view.findViewById(R.id.dialog_confirm);
        sDialog_confirm_tv = (TextView) view.findViewById(R.id.dialog_confirm_tv);

        sDialog_cancel = (RelativeLayout) view.findViewById(R.id.dialog_cancel);
        sDialog_cancel_tv = (TextView) view.findViewById(R.id.dialog_cancel_tv);
        alertDialog.setContentView(view);

        sDialog_confirm.setOnClickListener(new MyDialogClickListener());
        sDialog_cancel.setOnClickListener(new MyDialogClickListener());

        if (!isFinishing()) alertDialog.show();
    }

    private class MyDialogClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_confirm:
                    currentType = 1;
                    acceptSupportOrderPresenter.getData(
                            new OkHttpClientManager.Param("member_id", member_id),
                            new OkHttpClientManager.Param("order_sn", order_sn),
                            new OkHttpClientManager.Param("is_receive", "0"));
                    break;
                case R.id.dialog_cancel:
                    if (!isFinishing()) alertDialog.dismiss();
                    break;
            }

        }
    }

    /**
     * is_receive=-1 并且 order_status=0：接受/拒绝按钮
     * order_status=1：开始服务按钮
     * order_status=2：结束服务按钮
     * 其他：隐藏按钮
     */
    private void setButton(String is_receive, String order_status) {
        if ("-1".equals(is_receive) && "0".equals(order_status)) {
            market_main_detail_bottom_rl.setVisibility(View.VISIBLE);
            market_main_btn_nopay_ll.setVisibility(View.VISIBLE);
            market_main_btn_payed_ll.setVisibility(View.GONE);
        } else if ("1".equals(order_status)) {
            market_main_detail_bottom_rl.setVisibility(View.VISIBLE);
            market_main_btn_payed_ll.setVisibility(View.VISIBLE);
            market_main_startservice_cv.setVisibility(View.VISIBLE);
            market_main_endservice_cv.setVisibility(View.GONE);
            market_main_btn_nopay_ll.setVisibility(View.GONE);
        } else if ("2".equals(order_status)) {
            market_main_detail_bottom_rl.setVisibility(View.VISIBLE);
            market_main_btn_payed_ll.setVisibility(View.VISIBLE);
            market_main_endservice_cv.setVisibility(View.VISIBLE);
            market_main_startservice_cv.setVisibility(View.GONE);
            market_main_btn_nopay_ll.setVisibility(View.GONE);
        } else {
            market_main_detail_bottom_rl.setVisibility(View.GONE);

        }
    }


    private void setCountDown() {
        String myExpire_time = rspBean.getExpire_time();
        long expire_time = 0;
        try {
            expire_time = Long.parseLong(myExpire_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int service_time = rspBean.getService_time();
        long countDownTime = (expire_time - service_time) * 1000;
        if (countDownTime > 0) {
            //可以接单
            market_main_detail_cdv.start(countDownTime);
        }
        market_main_detail_cdv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                //倒计时结束 重新获取订单详情
                marketSupportDetailPresenter.getData(
                        new OkHttpClientManager.Param("member_id", member_id),
                        new OkHttpClientManager.Param("order_sn", order_sn)
                );
            }
        });


    }


    //结束服务成功后
    public void netEndSupportOrderSuccess() {
        market_main_detail_bottom_rl.setVisibility(View.GONE);
        market_main_detail_state_tv.setText("结束服务");
    }

    public void MarketSupportDetailSuccess(MarketSupportDetailModel marketSupportDetailModel) {
        rspBeans = marketSupportDetailModel.getRsp();
        if (rspBeans != null && !rspBeans.isEmpty()) {
            rspBean = rspBeans.get(0);
            market_main_detail_code_tv.setText(rspBean.getOrder_sn());

            market_main_detail_state_tv.setText(rspBean.getStatus());
            market_main_detail_time_tv.setText(rspBean.getAdd_time_str());
            market_main_detail_type_tv.setText(rspBean.getService_type_name() + "  " + rspBean.getService_name());
            market_main_detail_money_tv.setText(rspBean.getOrder_amount());
            market_main_detail_contact_tv.setText(rspBean.getMember_name());
            market_main_detail_tel_tv.setText(rspBean.getContact_phone());
            market_main_service_detail_time_tv.setText(rspBean.getSupport_time());
            market_main_service_adress_tv.setText(rspBean.getService_address());
            market_main_detail_adress_tv.setText(rspBean.getAddress());
            market_main_detail_pay_type_tv.setText(rspBean.getPay_type());
            market_main_detail_invoice_tv.setText(rspBean.getInvoice_type());
            market_main_detail_header_tv.setText(rspBean.getInvoice_title());
            market_main_detail_remark_tv.setText(rspBean.getRemark());


            String is_receive = rspBean.getIs_receive();
            int order_status = rspBean.getOrder_status();

            //0 需要接单
            if (order_status == 0) {
                //显示倒计时
                market_main_countdown_ll.setVisibility(View.VISIBLE);

                setCountDown();
            } else {
                //不显示时间
                market_main_countdown_ll.setVisibility(View.GONE);
            }
            setButton(is_receive, rspBean.getOrder_status() + "");
        }
    }

    //接单成功后
    public void netAcceptSupportOrderSuccess(BaseModel model) {
        market_main_detail_bottom_rl.setVisibility(View.GONE);

        if (currentType == 0) {
            //接单
            market_main_detail_state_tv.setText("接单成功");
            Li_Utils.showToast("接单成功,等待客户支付");
        } else if (currentType == 1) {
            //拒接

        }
    }

    public void netBeginSupportOrderSuccess(BaseModel model) {

        market_main_detail_bottom_rl.setVisibility(View.VISIBLE);
        market_main_btn_payed_ll.setVisibility(View.VISIBLE);
        market_main_startservice_cv.setVisibility(View.GONE);
        market_main_endservice_cv.setVisibility(View.VISIBLE);


    }

}
