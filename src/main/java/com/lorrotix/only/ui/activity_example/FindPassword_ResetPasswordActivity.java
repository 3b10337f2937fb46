/*
 * Runs the second step of password recovery for the phone number passed in the intent. The
 * send-code card asks SendCodePresenter for an SMS code, and the submit card sends phone, code and
 * new password through FindPasswordPresenter. The presenters report back through
 * netSendCodeSuccess and netFindPasswordSuccess. After a code is sent, a Timer posts message 0
 * every second to a main-thread Handler. The Handler counts sendcode_time down from 60, updates
 * the label and, at zero, restores the button and stops the timer. A value of 60 means no
 * countdown is running, and code requests are allowed only in that state.
 */
package com.lorrotix.only.ui.activity_example;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.FindPasswordModel;
import com.lorrotix.only.model.model_example.SendCodeModel;
import com.lorrotix.only.presenter.presenter_example.FindPasswordPresenter;
import com.lorrotix.only.presenter.presenter_example.SendCodePresenter;
import com.lorrotix.only.ui.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_findpassword_resetpassword)
public class FindPassword_ResetPasswordActivity extends BaseActivity {
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.activity_findpassword_resetpassword_codeed)
    protected EditText code_ed;
    @ViewById(R.id.activity_findpassword_resetpassword_passworded)
    protected EditText password_ed;
    @ViewById(R.id.activity_findpassword_resetpassword_sendcodecv)
    protected CardView sendcode_cv;
    @ViewById(R.id.activity_findpassword_resetpassword_sendcodetv)
    protected TextView sendcode_tv;
    @ViewById(R.id.activity_findpassword_resetpassword_submitcv)
    protected CardView submit_cv;

    @Click({R.id.activity_findpassword_resetpassword_submitcv, R.id.activity_findpassword_resetpassword_sendcodecv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_findpassword_resetpassword_sendcodecv:
                // New code requests are ignored while a countdown is running, that is, whenever
                // the value is below 60.
                if (sendcode_time == 60) {
                    sendCodePresenter.getData(new OkHttpClientManager.Param("mobile", phone), new OkHttpClientManager.Param("typePhone", "1"));
                }
                break;
            case R.id.activity_findpassword_resetpassword_submitcv:
                // code and password are filled only by the text watcher, so they reflect the
                // fields as of the last edit.
                if (canSubmit(submit_cv, code, password)) {
                    findPasswordPresenter.getData(new OkHttpClientManager.Param("mobile", phone), new OkHttpClientManager.Param("sendCode", code),new OkHttpClientManager.Param("password", password));
                }
                break;
        }
    }


    /**
     * phone comes from the previous screen; code and password are refreshed by the watcher on each
     * edit.
     */
    String phone, code, password;
    TextWatcher textWatcher;

    @Override
    public void setUp() {
        sendCodePresenter = new SendCodePresenter(this);
        findPasswordPresenter=new FindPasswordPresenter(this);
        phone = getIntent().getStringExtra("phone");
        setTopView();
        setCenterView();


    }

    /**
     * Holds both the countdown length and the idle marker: 60 means idle, and ticks lower it to 0.
     */
    int sendcode_time = 60;
    Timer timer;
    /**
     * Created in a field initializer while the activity is built on the main thread, so ticks
     * posted from the Timer thread are handled where views may be updated.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Trace: the first tick turns 60 into 59 and shows 59s; after the sixtieth
                    // tick the value is 0, and the block below resets it to 60.
                    sendcode_time--;
                    sendcode_tv.setText("重新发送(" + sendcode_time + "s)");
                    if (sendcode_time == 0) {
                        sendcode_cv.setCardElevation(2);
                        sendcode_cv.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        sendcode_tv.setText("发送短信验证码");
                        sendcode_time = 60;
                        // Cancelling stops further ticks, and nulling the field lets sendCodeTimer
                        // and onDestroy see that no timer is active.
                        timer.cancel();
                        timer = null;
                    }

                    break;
            }
        }
    };

    private void setTopView() {
        center_tv.setText("找回密码");
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPassword_ResetPasswordActivity.this.finish();
            }
        });

    }

    /**
     * One watcher is attached to both fields and reads both on every change, so editing either one
     * refreshes both values.
     */
    private void setCenterView() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = "" + code_ed.getText().toString().trim();
                password = "" + password_ed.getText().toString().trim();
                canSubmit(submit_cv, code, password);
            }
        };
        code_ed.addTextChangedListener(textWatcher);
        password_ed.addTextChangedListener(textWatcher);

    }

    private void sendCodeTimer(){
        sendcode_cv.setCardElevation(0);
        sendcode_cv.setCardBackgroundColor(getResources().getColor(R.color.buttonnoclick));
        sendcode_tv.setText("重新发送(" + sendcode_time + "s)");
        // Any earlier timer is cancelled and its queued ticks removed, so two timers never count
        // down at the same time.
        if (timer != null) {
            timer.cancel();
            handler.removeMessages(0);
        }
        timer = new Timer();
        // The first tick arrives after one second, then one tick follows every second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);

            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Dropping queued ticks keeps the handler from updating views after the activity is
        // destroyed.
        handler.removeMessages(0);
    }


    SendCodePresenter sendCodePresenter;
    public void netSendCodeSuccess(SendCodeModel sendCodeModel) {
        // The countdown starts only after the server reports success, not when the card is tapped.
        sendCodeTimer();
        Utility.showToast(this, "验证码已发送");
    }
    FindPasswordPresenter findPasswordPresenter;
    public void netFindPasswordSuccess(FindPasswordModel findPasswordModel){
        Utility.showToast(this,"修改密码成功，请重新登录");
        // Moves to the generated login activity so the user can sign in with the new password.
        setAndStartIntent(LoginActivity_.class);

    }

}
