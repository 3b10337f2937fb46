/*
 * First step of changing the phone number: the user proves control of the current mobile read from
 * AppInfo. The TimeButton sends a code to that number, and netSendCodeSuccess keeps the returned
 * rsp value and starts the countdown. When the countdown ends, the button switches to
 * getNewIdentfyingListener for resends. Commit compares the typed code with rsp locally, without a
 * server call; on a match it opens MineSettingNewTelActivity_ and closes itself. onDestroy cancels
 * any pending re-enable runnable.
 */
package com.lorrotix.only.ui.activity_example.SettingDetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.SendCodeModel;
import com.lorrotix.only.presenter.presenter_example.SendCodePresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.view.TimeButton;
import com.lorrotix.only.util.Li_Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 设置  / 详细设置 / 修改手机号
 */
@SuppressWarnings("all")
@EActivity(R.layout.activity_mine_setting_tel)

public class MineSettingTelActivity extends BaseActivity
{
    @ViewById(R.id.mine_verification_et)    EditText                    mine_verification_et;
    @ViewById(R.id.mine_commit_et)          CardView                    mine_commit_et;
    @ViewById(R.id.mine_verification_cv)    TimeButton mine_verification_cv;

    @ViewById(R.id.mine_verification_del_iv)    ImageView               mine_verification_del_iv;
    @ViewById(R.id.mine_verification_del_rl)    RelativeLayout          mine_verification_del_rl;
    @ViewById(R.id.cdv)                     CardView cdv;


    @ViewById(R.id.toolbar_centertv)        AppCompatTextView           toolbar_centertv;

    @ViewById(R.id.mine_setting_tel_note_tv)            TextView        mine_setting_tel_note_tv;

    /**
     * Current number from AppInfo, used both in the note text and as the target of every code
     * request.
     */
    private String mobile;
    private SendCodePresenter sendCodePresenter;
    /**
     * Value returned by the last successful send; the commit check compares the typed code against
     * it.
     */
    private int      rsp;
    /**
     * Pending re-enable task from the last resend, kept so that onDestroy can cancel it.
     */
    private Runnable runnable;

    @Override
    public void setUp()
    {
        toolbar_centertv.setText("修改手机号");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置提示文字
        mobile = AppInfo.getMobile(this);

        // 设置按钮不可点击
        mine_commit_et.setEnabled(false);


        // The note shows the number the code will be sent to.
        mine_setting_tel_note_tv.setText("更换手机号，之后可以用新手机号及当前的密码登录 需要验证原来的手机号码："+mobile);

        mine_verification_et.addTextChangedListener(verificationWatcher);

        mine_verification_cv.setTimeOnClickListening(new TimeButton.TimeOnClickListener() {
            @Override
            public void timeOnClickListener() {
                // Kept in the field because resends in getNewIdentfyingListener reuse it. The
                // first request goes to the stored number with typePhone "1", as on the new-number
                // screen.
                sendCodePresenter = new SendCodePresenter(MineSettingTelActivity.this);
                sendCodePresenter.getData(new OkHttpClientManager.Param("mobile", mobile), new OkHttpClientManager.Param("typePhone", "1"));
            }
        });

        mine_verification_cv.setOverTimeListening(new TimeButton.OnOverTimeListener()
        {

            @Override
            public void overTimeListening()
            {
                // Posted to the main thread, since the end callback may not run there.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mine_verification_cv.setTextBefore("重新获取");
                        mine_verification_cv.setOnClickListener(new getNewIdentfyingListener());
                    }
                });
            }
        });


        mine_verification_cv.setLenght(60000);

        // Rounded background with colour #008CCF and a 4 dp value converted to pixels, built by
        // Li_Utils.setCircleView.
        GradientDrawable shape = Li_Utils.setCircleView(Color.parseColor("#008CCF"), Li_Utils.dip2px(4));
        mine_verification_cv.setBackgroundDrawable(shape);

    }

    /**
     * Resend path: the target number is fixed, so no input check runs. It clears the typed code,
     * disables the button for 60000 ms and requests a fresh code, whose rsp replaces the old one
     * on success.
     */
    public class getNewIdentfyingListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            mine_verification_et.setText("");
            mine_verification_cv.setEnabled(false);
            runnable = new Runnable() {
                @Override
                public void run() {
                    mine_verification_cv.setEnabled(true);
                }
            };
            Li_Utils.postDelayed(runnable, 60000);

            sendCodePresenter.getData(new OkHttpClientManager.Param("mobile", mobile), new OkHttpClientManager.Param("typePhone", "1"));
        }
    }

    private TextWatcher verificationWatcher = new TextWatcher()
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // One typed character enables commit, tints it colorPrimary and shows the clear icon;
            // clearing back to zero reverts all three.
            int length = s.length();
            if (length > 0)
            {
                mine_commit_et.setEnabled(true);
                mine_commit_et.setCardBackgroundColor(Li_Utils.getResource().getColor(R.color.colorPrimary));
                mine_verification_del_iv.setVisibility(View.VISIBLE);
            }
            else
            {
                mine_commit_et.setEnabled(false);
                mine_commit_et.setCardBackgroundColor(Li_Utils.getResource().getColor(R.color.buttonnoclick));
                mine_verification_del_iv.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    };


    @Click({R.id.mine_commit_et, R.id.mine_verification_del_rl, R.id.mine_verification_del_iv})
    public void onClick(View view)
    {
        Intent intent = new Intent();
        switch (view.getId())
        {
            case R.id.mine_commit_et:
                // 验证验证码是否相同 (rsp stays 0 until a code has been sent)
                String verificationUser = mine_verification_et.getText().toString().trim();

                // The check compares text against rsp's decimal form. With rsp 4821, "4821"
                // passes, "4821 " also passes because of trim, and "482" fails.
                if (rsp != 0 && verificationUser.equals("" + rsp))
                {
                    // A match moves on to the generated MineSettingNewTelActivity_ and finishes
                    // this screen, so back does not return to the verification step.
                    intent.setClass(this, MineSettingNewTelActivity_.class);
                    startActivity(intent);
                    finish();
                }
                else
                    Utility.showToast(this, "请正确输入验证码");

                break;

            case R.id.mine_verification_del_rl:
                mine_verification_et.setText("");
                break;
            case R.id.mine_verification_del_iv:
                mine_verification_et.setText("");
                break;

            default:
                break;
        }
    }

    /**
     * Stores the send response's rsp for the commit check, and only then starts the countdown.
     */
    public void netSendCodeSuccess(SendCodeModel m)
    {
        Utility.showToast(this,"验证码已发送");
        rsp =  m.getRsp();
        mine_verification_cv.startTime();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending re-enable runnable keeps it from touching the button after the
        // activity is destroyed.
        if (runnable != null)
            Li_Utils.cancel(runnable);
        super.onDestroy();
    }
}
