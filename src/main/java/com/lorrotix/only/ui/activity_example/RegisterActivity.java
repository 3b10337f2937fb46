/*
 * Registration screen that takes a phone number, an SMS code, a password and an agreement
 * checkbox. Each text change or checkbox change runs canSubmit, which caches the trimmed values,
 * sets the valid flag and restyles the register button. The send-code button posts the cached
 * phone to SendCodePresenter. On success, a Timer and a main-thread Handler run a 60-second
 * countdown that blocks resending. The register button sends the cached values through
 * RegisterPresenter, and on success the screen goes to the main screen or to the interest screen,
 * based on AppInfo.getType_id.
 */
package com.lorrotix.only.ui.activity_example;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.RegisterModel;
import com.lorrotix.only.model.model_example.SendCodeModel;
import com.lorrotix.only.presenter.presenter_example.RegisterPresenter;
import com.lorrotix.only.presenter.presenter_example.SendCodePresenter;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineInterestActivity_;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.util.MyUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseActivity {

    @ViewById(R.id.activity_register_phoneed)
    protected EditText phone_ed;
    @ViewById(R.id.activity_register_codeed)
    protected EditText code_ed;
    @ViewById(R.id.activity_register_sendcodecv)
    protected CardView sendcode_cv;
    @ViewById(R.id.activity_register_sendcodetv)
    protected TextView sendcode_tv;
    @ViewById(R.id.activity_register_passworded)
    protected EditText password_ed;
    @ViewById(R.id.activity_register_agreementcb)
    protected CheckBox checkBox;
    @ViewById(R.id.activity_register_submitcv)
    protected CardView register_cv;

    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.toolbar_righttv)
    protected TextView right_tv;

    SendCodePresenter sendCodePresenter;
    RegisterPresenter registerPresenter;
    TextWatcher textWatcher;
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    String phone,code,password;
    /**
     * Written only by canSubmit, so it reflects the fields as of the last edit; the register click
     * trusts it without checking again.
     */
    boolean valid;
    Timer timer;
    /**
     * Seconds left before a code can be sent again; the value 60 doubles as the idle state that
     * allows sending.
     */
    int sendcode_time = 60;
    /**
     * Built on the main thread with the activity, so it runs handleMessage on the main thread,
     * where the views may be touched; the Timer thread only posts message 0.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // One tick per second. Example: the label shows 60, the first tick makes it
                    // 59, and after sixty ticks it reaches 0.
                    sendcode_time--;
                    sendcode_tv.setText("重新发送("+sendcode_time+"s)");
                    // At 0 the button looks active again, the count goes back to 60 so sends are
                    // allowed, and the timer stops.
                    if(sendcode_time==0){
                        sendcode_cv.setCardElevation(2);
                        sendcode_cv.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        sendcode_tv.setText("发送短信验证码");
                        sendcode_time = 60;
                        timer.cancel();
                        timer = null;
                    }
                    break;
            }
        }
    };

    @Override
    public void setUp() {
        registerPresenter = new RegisterPresenter(this);
        sendCodePresenter= new SendCodePresenter(this);
        setTopView();
        setCenterView();
    }

    private void setTopView(){
        center_tv.setText("个人注册");
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("登录");
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setCenterView(){
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the three fields re-runs the whole check, so the button always
                // matches the current input.
                canSubmit();
            }
        };
        /**所有EditText addTextChangedListener*/
        phone_ed.addTextChangedListener(textWatcher);
        code_ed.addTextChangedListener(textWatcher);
        password_ed.addTextChangedListener(textWatcher);

        onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
               canSubmit();
            }
        };
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);

    }

    private void canSubmit(){
        // The cached phone, code and password are the values later sent by both buttons.
        phone = ""+phone_ed.getText().toString().trim();
        code = ""+code_ed.getText().toString().trim();
        password = ""+password_ed.getText().toString().trim();

        String[] txt = {phone,code,password};
        valid = true;

        // Any empty field clears valid; an unchecked agreement clears it too.
        for (String t:txt) {
            if("".equals(t)){
                valid = false;
            }
        }
        if(!checkBox.isChecked()){
            valid = false;
        }

        if(!valid){
            register_cv.setCardElevation(0);
            register_cv.setCardBackgroundColor(getResources().getColor(R.color.buttonnoclick));
        }else{
            register_cv.setCardElevation(2);
            register_cv.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Click({R.id.activity_register_sendcodecv,R.id.activity_register_submitcv,R.id.activity_register_service,
            R.id.activity_register_private})
    protected void onClick(View v){
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.activity_register_sendcodecv:
                // While a countdown runs, sendcode_time is below 60, so taps do nothing.
                if(sendcode_time==60){
                    // phone is set only by canSubmit, so before any edit it is still null, and it
                    // must be exactly 11 characters after trimming.
                    if (!MyUtils.hasValue(phone) || phone.trim().length() != 11) {
                        Utility.showToast(this,"请输入正确的手机号");
                        return;
                    }
                    // The countdown does not start here; it starts only in netSendCodeSuccess, so
                    // a failed request leaves the button free to tap again.
                    sendCodePresenter.getData(new OkHttpClientManager.Param("mobile",phone));
                }
                break;
            case R.id.activity_register_submitcv:
                // Taps while invalid are silently ignored; the grey button is the only hint.
                if(valid){
                    registerPresenter.getData(new OkHttpClientManager.Param("mobile",phone),
                            new OkHttpClientManager.Param("password",password),
                            new OkHttpClientManager.Param("sendCode",code));
                }
                break;
            case R.id.activity_register_service:
                intent = new Intent(this, WebViewActivity_.class);
                intent.putExtra("title","微点平台用户协议");
                intent.putExtra("url", BaseApplicatoin.serviceAgreementUrl);
                startActivity(intent);
                break;
            case R.id.activity_register_private:
                intent = new Intent(this, WebViewActivity_.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url", BaseApplicatoin.privacyPolicyUrl);
                startActivity(intent);
                break;
        }
    }


    private void sendCodeTimer(){
        sendcode_cv.setCardElevation(0);
        sendcode_cv.setCardBackgroundColor(getResources().getColor(R.color.buttonnoclick));
        sendcode_tv.setText("重新发送("+sendcode_time+"s)");
        // The first tick fires after one second, then one every second; each tick only posts
        // message 0 so the Handler can update the views.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        },1000,1000);
    }

    public void netRegisterSuccess(RegisterModel registerModel) {
        // After registering, the next screen depends on this flag; the interest screen is told it
        // was opened as part of login.
        if(AppInfo.getType_id(this)){
            setAndStartIntent(MainActivity_.class);
        }else{
            Intent intent = new Intent(this, MineInterestActivity_.class);
            intent.putExtra("isLogin",true);
            startActivity(intent);
        }
        finish();
    }

    public void netSendCodeSuccess(SendCodeModel sendCodeModel) {
        // A successful send starts the countdown, which blocks resending for 60 seconds.
        sendCodeTimer();
        Utility.showToast(this,"验证码已发送");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer posts ticks after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Also drops ticks already queued, so handleMessage does not touch the views of a
        // destroyed activity.
        handler.removeMessages(0);
    }

}
