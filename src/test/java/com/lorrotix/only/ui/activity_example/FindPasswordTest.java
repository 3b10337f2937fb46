/*
 * Walks the password reset. The phone screen checks the number and starts the reset screen, which
 * requests a code and then submits the code with a new password. Both tests call fetchToken before
 * building the phone screen. The real code is read from the store's "codes" rows only after the
 * code-sent toast, and the outcome is checked in the "users" row.
 */
package com.lorrotix.only.ui.activity_example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A new password through the code sent to the number. */
public class FindPasswordTest extends AppTestBase {

    /**
     * The reset screen is built from the intent that the phone screen started, so it receives
     * whatever the phone screen put into it.
     */
    private Activity reset(String phone) {
        fetchToken();
        Activity input = Robolectric.buildActivity(FindPassword_InputPhoneActivity_.class).setup().get();
        ((EditText) input.findViewById(R.id.activity_findpassword_inputphone_phoneed)).setText(phone);
        input.findViewById(R.id.activity_findpassword_inputphone_submitcv).performClick();
        Intent next = shadowOf(input).getNextStartedActivity();
        return Robolectric.buildActivity(FindPassword_ResetPasswordActivity_.class, next).setup().get();
    }

    private static void submit(Activity a, String code, String password) {
        ((EditText) a.findViewById(R.id.activity_findpassword_resetpassword_codeed)).setText(code);
        ((EditText) a.findViewById(R.id.activity_findpassword_resetpassword_passworded)).setText(password);
        a.findViewById(R.id.activity_findpassword_resetpassword_submitcv).performClick();
    }

    @Test
    public void resetsThePasswordAndGoesToLogin() {
        Activity reset = reset("13800000002");
        reset.findViewById(R.id.activity_findpassword_resetpassword_sendcodecv).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read only after the sent toast has appeared, so its row is already in the
        // store.
        String code = server.store().find("codes", "mobile", "13800000002").get("code").getAsString();
        submit(reset, code, "newpass");
        waitFor(() -> "修改密码成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity_.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertEquals("newpass", server.store().find("users", "mobile", "13800000002").get("password").getAsString());
    }

    @Test
    public void refusesABadNumberAWrongCodeAndAnUnknownAccount() {
        fetchToken();
        Activity input = Robolectric.buildActivity(FindPassword_InputPhoneActivity_.class).setup().get();
        ((EditText) input.findViewById(R.id.activity_findpassword_inputphone_phoneed)).setText("138000");
        input.findViewById(R.id.activity_findpassword_inputphone_submitcv).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        Activity reset = reset("13800000002");
        reset.findViewById(R.id.activity_findpassword_resetpassword_sendcodecv).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.store().find("codes", "mobile", "13800000002").get("code").getAsString();
        // Picks whichever of two fixed codes differs from the one sent, so the submitted code is
        // always wrong.
        submit(reset, code.equals("111111") ? "222222" : "111111", "newpass");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempt leaves the seeded password unchanged.
        assertEquals("123456", server.store().find("users", "mobile", "13800000002").get("password").getAsString());

        // No user is stored under this number, and the server refuses the submission for that
        // reason whatever code is given.
        Activity unknown = reset("13700000009");
        submit(unknown, "123456", "newpass");
        waitFor(() -> "该账号不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
