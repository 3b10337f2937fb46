package com.lorrotix.only.ui.fragment_example;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.MessageCountModel;
import com.lorrotix.only.presenter.presenter_example.MessageCountPresenter;
import com.lorrotix.only.presenter.presenter_example.MessageFindPresenter;
import com.lorrotix.only.presenter.presenter_example.UpdateAllPresenter;
import com.lorrotix.only.ui.activity_example.MainActivity;
import com.lorrotix.only.ui.activity_example.Message.MessageListNoticeActivity_;
import com.lorrotix.only.ui.activity_example.Message.MessageListOrderActivity_;
import com.lorrotix.only.ui.activity_example.Message.MessageListPayActivity_;
import com.lorrotix.only.ui.activity_example.Message.MessageListSuggestActivity_;
import com.lorrotix.only.ui.base.BaseFragment;
import com.lorrotix.only.util.Li_Utils;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.message_fragment)
public class MessageFragment extends BaseFragment {

    private String member_id;


    @ViewById
    RelativeLayout message_notice1_cv;

    @ViewById
    TextView message_notice1_tv;

    @ViewById
    RelativeLayout message_notice2_cv;

    @ViewById
    TextView message_notice2_tv;

    @ViewById
    RelativeLayout message_notice3_cv;

    @ViewById
    TextView message_notice3_tv;

    @ViewById
    RelativeLayout message_notice4_cv;

    @ViewById
    TextView message_notice4_tv;


    @ViewById
    CardView message_order_rl;

    @ViewById
    CardView message_pay_rl;

    @ViewById
    CardView message_suggest_rl;

    @ViewById
    CardView message_notice_rl;

    private UpdateAllPresenter updateAllPresenter;

    private MessageFindPresenter messageFindPresenter;

    private MessageCountPresenter messageCountPresenter;

    private  List<Integer> messageCountModelRsp;


    private MessageCountModel messageCountModel;

    public static boolean refreshCount = true;

    @Override
    public void setUp() {
        setCircle();

        member_id = AppInfo.getMember_id(getActivity());

        updateAllPresenter = new UpdateAllPresenter(this);

        messageCountPresenter = new MessageCountPresenter(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (refreshCount) {
            refreshCount = false;
            messageCountPresenter.getData(new OkHttpClientManager.Param("member_id", member_id));

        } else {
            if (messageCountModel != null) {
                setCount();

            }
        }

    }

    private void setCircle() {
        GradientDrawable circle = Li_Utils.setCircleView(Color.parseColor("#F05156"), Li_Utils.dip2px(6));
        message_notice1_cv.setBackgroundDrawable(circle);
        message_notice2_cv.setBackgroundDrawable(circle);
        message_notice3_cv.setBackgroundDrawable(circle);
        message_notice4_cv.setBackgroundDrawable(circle);
    }

    @Click({R.id.message_order_rl, R.id.message_pay_rl, R.id.message_suggest_rl, R.id.message_notice_rl})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.message_order_rl://订单消息
                intent.setClass(getActivity(), MessageListOrderActivity_.class);
                startActivity(intent);
                break;
            case R.id.message_pay_rl://资金消息
                intent.setClass(getActivity(), MessageListPayActivity_.class);
                startActivity(intent);
                break;
            case R.id.message_suggest_rl://反馈消息
                intent.setClass(getActivity(), MessageListSuggestActivity_.class);
                startActivity(intent);
                break;
            case R.id.message_notice_rl://平台公告消息
                intent.setClass(getActivity(), MessageListNoticeActivity_.class);
                startActivity(intent);
                break;

        }
    }


    public void setActivity(MainActivity activity) {
    }

    public void signReadClick() {
        updateAllPresenter.getData(new OkHttpClientManager.Param("member_id", member_id));
    }

    public void netUpdateAllSuccess() {
        refreshCount = true;
        message_notice1_cv.setVisibility(View.GONE);
        message_notice2_cv.setVisibility(View.GONE);
        message_notice3_cv.setVisibility(View.GONE);
        message_notice4_cv.setVisibility(View.GONE);
    }

    public void netMessageCountSuccess( MessageCountModel messageCountModel ){

        this.messageCountModel = messageCountModel;
        setCount();

    }

    public void setCount(){

        messageCountModelRsp = messageCountModel.getRsp();
        Log.e("onResume", "设置了一次数据" );

        if (getCount(0, messageCountModelRsp) > 0) {
            message_notice1_cv.setVisibility(View.VISIBLE);
            message_notice1_tv.setText(getCount(0, messageCountModelRsp) + "");

        }else{
            message_notice1_cv.setVisibility(View.GONE);
        }

        if (getCount(1, messageCountModelRsp) > 0) {
            message_notice2_cv.setVisibility(View.VISIBLE);
            message_notice2_tv.setText(getCount(1, messageCountModelRsp) + "");

        }else{
            message_notice2_cv.setVisibility(View.GONE);
        }

        if (getCount(2, messageCountModelRsp) > 0) {
            message_notice3_tv.setText(getCount(2, messageCountModelRsp) + "");
            message_notice3_cv.setVisibility(View.VISIBLE);
        }else{
            message_notice3_cv.setVisibility(View.GONE);
        }

        if (getCount(3, messageCountModelRsp) > 0) {
            message_notice4_tv.setText(getCount(3, messageCountModelRsp) + "");
            message_notice4_cv.setVisibility(View.VISIBLE);
        }else{
            message_notice4_cv.setVisibility(View.GONE);
        }

    }

    public int getCount(int num , List<Integer> list ){
        return  list.get(num);
    }
}
