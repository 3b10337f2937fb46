/*
 * Runs the first step of password recovery, where the user enters a phone number. A TextWatcher
 * re-runs the base class's canSubmit check with the submit card after every edit. Tapping submit
 * checks again and also requires exactly 11 characters before opening the reset screen with the
 * number in the "phone" extra. Otherwise it shows a toast.
 */
package com.lorrotix.only.ui.activity_example;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.ui.base.BaseActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_findpassword_inputphone)
public class FindPassword_InputPhoneActivity extends BaseActivity {
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.activity_findpassword_inputphone_phoneed)
    protected EditText phone_ed;
    @ViewById(R.id.activity_findpassword_inputphone_submitcv)
    protected CardView submit_cv;

    @Click({R.id.activity_findpassword_inputphone_submitcv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_findpassword_inputphone_submitcv:
                // Trimming drops surrounding spaces, and the empty-string prefix guarantees a
                // non-null string.
                phone = "" + phone_ed.getText().toString().trim();
                // Both conditions must hold. For example, a ten-character entry shows the toast
                // even if canSubmit accepts it; the length counts characters, not digits.
                if (canSubmit(submit_cv, phone) && phone.length()==11) {
                    // The underscore class is the subclass AndroidAnnotations generates for
                    // @EActivity, and it is the one that has to be started.
                    Intent intent=new Intent(this, FindPassword_ResetPasswordActivity_.class);
                    intent.putExtra("phone",phone);
                    startActivity(intent);
                }else{
                    Utility.showToast(this,"请输入正确的手机号");
                }
                break;
        }
    }

    String phone;
    TextWatcher textWatcher;
    @Override
    public void setUp() {
        center_tv.setText("找回密码");
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPassword_InputPhoneActivity.this.finish();
            }
        });

        // Only afterTextChanged does any work; the other two callbacks are required by the
        // interface.
        textWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = "" + phone_ed.getText().toString().trim();
                // The result is ignored here; the submit tap re-runs the check before acting.
                canSubmit(submit_cv, phone);
            }
        };
        phone_ed.addTextChangedListener(textWatcher);
    }
}
