/*
 * Login screen for two account roles. UserType starts at 1, and the toolbar's right text toggles
 * it between 1 and 2, changing the title and hiding registration for role 2. A text watcher on
 * both fields and a listener on the agreement box recompute phone, password and agreement state
 * and pass them to canSubmit. The login click calls canSubmit again and uses its result to decide
 * whether to hand the fields to MobileLoginPresenter. netLoginSuccess is the success entry point;
 * it stores the role and routes to the main, interest-picking or market screen. Setup also sends a
 * FINISH broadcast and, while a stored flag is set, shows a privacy dialog with two clickable
 * links.
 */
package com.lorrotix.only.ui.activity_example;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.marketService.ui.MarketMainActivity_;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.MobileLoginModel;
import com.lorrotix.only.presenter.presenter_example.MobileLoginPresenter;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineInterestActivity_;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.util.MyUtils;
import com.umeng.socialize.UMShareAPI;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    /**
     * Sent as the type parameter on login and stored by netLoginSuccess. Only the toolbar toggle
     * changes it, so it holds 1 or 2.
     */
    int UserType = 1;//身份 校长=1 市场=2
    protected TextWatcher textWatcher;
    @ViewById(R.id.activity_login_phoneed)
    protected EditText phone_ed;
    @ViewById(R.id.activity_login_passworded)
    protected EditText password_ed;
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.toolbar_righttv)
    protected TextView right_tv;
    @ViewById(R.id.activity_login_agreementcb)
    protected CheckBox checkBox;
    @ViewById(R.id.activity_login_logincv)
    protected CardView login_cv;
    @ViewById(R.id.activity_login_registertv)
    protected TextView register_tv;
    protected String phone;
    protected String password;
    /**
     * "checked" when the agreement box is ticked and empty otherwise; canSubmit receives it as a
     * string.
     */
    private String checkBoxStr;

    private AlertDialog dialog;

    MobileLoginPresenter mobileLoginPresenter;
    @Override
    public void setUp() {
        if (broadcastReceiver != null){
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        mobileLoginPresenter = new MobileLoginPresenter(this);
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        // Sends the FINISH action so that components listening for it can react when the login
        // screen opens.
        MyUtils.sendMyBroadcast(this, "com.lorrotix.only.FINISH");

        setTopView();
        setCenterView();
        // Rechecks the form on each tick change, since ticking the agreement alone can change
        // whether login is allowed.
        onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                phone = phone_ed.getText().toString().trim() + "";
                password = password_ed.getText().toString().trim() + "";
                checkBoxStr = checkBox.isChecked() ? "checked" : "";

                canSubmit(login_cv, phone, password, checkBoxStr);
            }
        };
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);

        // The privacy dialog reappears on every setup until the user taps cancel or agree, both of
        // which clear the flag.
        boolean dialogState = AppInfo.getDialogState(this);
        if (dialogState) {
            startDialog();
        }
    }

    private void setTopView() {
        center_tv.setText("校长登录");
        right_tv.setText("切换身份");
        right_tv.setVisibility(View.VISIBLE);
    }

    private void setCenterView() {

        // Only afterTextChanged does work. One watcher is shared by both fields, so editing either
        // re-evaluates the same three inputs.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                /**********TextChanged监听*****判断输入框有无内容******************************************************************************/
                phone = phone_ed.getText().toString().trim() + "";
                password = password_ed.getText().toString().trim() + "";
                checkBoxStr = checkBox.isChecked() ? "checked" : "";


                canSubmit(login_cv, phone, password, checkBoxStr);

            }
        };
        //输入框文字输入改变
        phone_ed.addTextChangedListener(textWatcher);
        password_ed.addTextChangedListener(textWatcher);
    }

    @Click({R.id.activity_login_logincv, R.id.activity_login_findpasswordtv, R.id.activity_login_registertv,
            R.id.activity_login_private, R.id.activity_login_service, R.id.toolbar_righttv})
    protected void onclick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.activity_login_logincv:
                // Rereads every input at click time instead of relying on the values the listeners
                // last stored.
                phone = phone_ed.getText().toString().trim() + "";
                password = password_ed.getText().toString().trim() + "";
                checkBoxStr = checkBox.isChecked() ? "checked" : "";
                canSubmit(login_cv, phone, password, checkBoxStr);
                if (canSubmit(login_cv, phone, password, checkBoxStr)) {
                    // The device_tokens parameter is always present: the application's token when
                    // it has one, otherwise a fixed literal.
                    if (MyUtils.hasValue(BaseApplicatoin.getDeviceTokens())) {
                        mobileLoginPresenter.getData(new OkHttpClientManager.Param("mobile", phone),
                                new OkHttpClientManager.Param("password", password),
                                new OkHttpClientManager.Param("type", UserType+""),
                                new OkHttpClientManager.Param("device_tokens", BaseApplicatoin.getDeviceTokens()),
                                new OkHttpClientManager.Param("is_system", "0"));
                    } else {
                        mobileLoginPresenter.getData(new OkHttpClientManager.Param("mobile", phone),
                                new OkHttpClientManager.Param("password", password),
                                new OkHttpClientManager.Param("type", UserType+""),
                                new OkHttpClientManager.Param("device_tokens", "androiddevicetokens123456789"),
                                new OkHttpClientManager.Param("is_system", "0"));
                    }
                } else {
                    Utility.showToast(this, "请输入账号密码");
                }
                break;
            case R.id.activity_login_findpasswordtv:

                setAndStartIntent(FindPassword_InputPhoneActivity_.class);
                break;
            case R.id.activity_login_registertv:

                setAndStartIntent(RegisterActivity_.class);
                break;
            case R.id.activity_login_service:

                intent = new Intent(this, WebViewActivity_.class);
                intent.putExtra("title", "微点平台用户协议");
                intent.putExtra("url", BaseApplicatoin.serviceAgreementUrl);
                startActivity(intent);
                break;
            case R.id.activity_login_private:

                intent = new Intent(this, WebViewActivity_.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", BaseApplicatoin.privacyPolicyUrl);
                startActivity(intent);
                break;
            case R.id.toolbar_righttv:
                // Each tap flips the role. Registration is offered only for role 1, and the title
                // names the active role.
                if (UserType == 1){
                    UserType = 2;
                    center_tv.setText("市场人员登录");
                    register_tv.setVisibility(View.GONE);
                }else{
                    UserType = 1;
                    center_tv.setText("校长登录");
                    register_tv.setVisibility(View.VISIBLE);
                }
               break;
            default:
        }


    }

    public void netLoginSuccess(MobileLoginModel m){
        // The role is stored before routing, so the launcher's handler and intro buttons choose
        // the same home screen on the next launch.
        AppInfo.setLoginUserType(BaseApplicatoin.getApplication(),UserType);
        if (UserType == 1){
            //判断是否选择兴趣
            if (AppInfo.getType_id(this)) {
                setAndStartIntent(MainActivity_.class);
                finish();
            } else {
                Intent in = new Intent(this, MineInterestActivity_.class);
                in.putExtra("isLogin",true);
                startActivity(in);
                finish();
            }
        }else {
            // Any role other than 1 goes to the market screen.
            setAndStartIntent(MarketMainActivity_.class);
            finish();
        }
    }

    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;


    private void startDialog() {
        // The dialog is shown first, and then its window receives the custom layout, size and dim
        // settings. If getWindow returns null, the dialog stays plain.
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // Not cancelable, so only the two buttons close it, and both clear the stored flag.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_intimate);
            window.setGravity(Gravity.CENTER);  //设置对话框位置
            // A ColorDrawable with value 0 is fully transparent, so only the custom layout's own
            // background is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;  // 设置窗口的宽度
            // Replaces all window flags with dim-behind alone; a dimAmount of 0.5 darkens the
            // screen behind at half strength.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

            params.dimAmount = 0.5f;

            window.setAttributes(params);

            final TextView textView = (TextView) window.findViewById(R.id.tv_1);
            TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel); // 取消按钮
            TextView tvAgree = (TextView) window.findViewById(R.id.tv_agree);  // 同意按钮
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    AppInfo.setDialogState(LoginActivity.this, false);
                }
            });
            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    AppInfo.setDialogState(LoginActivity.this, false);
                    // Only agreeing obtains the share SDK instance; cancelling clears the flag
                    // without touching it.
                    UMShareAPI.get(LoginActivity.this);
                }
            });
            String str = "（1）《隐私政策》中关于个人设备用户信息的收集和使用说明。\n（2）" +
                    "《隐私政策》中与第三方SDK类服务商数据共享、相关信息收集和使用说明。" +
                    "\n\t\t用户协议和隐私政策说明：" +
                    "\n\t\t阅读完整的《隐私政策》和《用户服务协议》了解详细内容。";
            // Plain text is set first and replaced below by the spannable version carrying the two
            // links.
            textView.setText(str);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(str);
            // Only the last sentence gets links. From its start, offset 5 is the opening bracket
            // and offset 11 is one past the closing bracket, so the span covers 《隐私政策》, six
            // characters.
            int start = str.indexOf("阅读完整的《");
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoginActivity.this, WebViewActivity_.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url", BaseApplicatoin.privacyPolicyUrl);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue_select));
                    ds.setUnderlineText(false);
                }
            }, start + 5, start + 11, 0);
            // The last opening bracket begins 《用户服务协议》, which is eight characters including both
            // brackets, hence end to end+8.
            int end = str.lastIndexOf("《");
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoginActivity.this, WebViewActivity_.class);
                    intent.putExtra("title", "微点平台用户协议");
                    intent.putExtra("url", BaseApplicatoin.serviceAgreementUrl);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue_select));
                    ds.setUnderlineText(false);
                }
            }, end, end + 8, 0);
            // Without LinkMovementMethod, the ClickableSpans would be drawn but taps on them would
            // not reach onClick.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(ssb, TextView.BufferType.SPANNABLE);

        }
    }
}
