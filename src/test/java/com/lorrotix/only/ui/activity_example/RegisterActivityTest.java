/*
 * Registers new principals through the register link on the login screen, reading the verification
 * code back from the server's store. open fetches a token first, then builds the register screen
 * from the intent the login screen started. sendCode fills the form with an empty code, requests
 * one and waits for the sent toast, after which the stored code can be read. One test runs a full
 * registration that lands on the interest screen; the other covers three refusals: a short number
 * checked on the screen, a taken number checked by the server and a wrong code.
 */
package com.lorrotix.only.ui.activity_example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineInterestActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Registering a principal with the code sent to the number. */
public class RegisterActivityTest extends AppTestBase {

    private Activity open() {
        fetchToken();
        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        login.findViewById(R.id.activity_login_registertv).performClick();
        return Robolectric.buildActivity(RegisterActivity_.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /**
     * Password and agreement are the same in every fill, so only phone and code vary between
     * attempts.
     */
    private static void fill(Activity a, String phone, String code) {
        ((EditText) a.findViewById(R.id.activity_register_phoneed)).setText(phone);
        ((EditText) a.findViewById(R.id.activity_register_codeed)).setText(code);
        ((EditText) a.findViewById(R.id.activity_register_passworded)).setText("abc123");
        ((CheckBox) a.findViewById(R.id.activity_register_agreementcb)).setChecked(true);
    }

    private String sendCode(Activity a, String phone) {
        fill(a, phone, "");
        a.findViewById(R.id.activity_register_sendcodecv).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is taken from the codes collection by mobile, the same store the server checks
        // against.
        return server.store().find("codes", "mobile", phone).get("code").getAsString();
    }

    @Test
    public void registersWithTheSentCode() {
        Activity register = open();
        String code = sendCode(register, "13700000001");
        fill(register, "13700000001", code);
        register.findViewById(R.id.activity_register_submitcv).performClick();
        final Intent[] next = {null};
        // A one-element array lets the lambda keep the started intent it polled for.
        waitFor(() -> (next[0] = shadowOf(register).getNextStartedActivity()) != null);
        assertEquals(MineInterestActivity_.class.getName(), next[0].getComponent().getClassName());
        JsonObject user = server.store().find("users", "mobile", "13700000001");
        assertEquals("abc123", user.get("password").getAsString());
        // Registration also logs in: the stored member id is the new user's, and the login type is
        // 1.
        assertEquals(user.get("member_id").getAsString(), AppInfo.getMember_id(register));
        assertEquals("1", AppInfo.getLogin_type(register));
    }

    @Test
    public void refusesATakenNumberAndAWrongCode() {
        Activity register = open();
        fill(register, "1380000", "");
        register.findViewById(R.id.activity_register_sendcodecv).performClick();
        // Seven digits are refused on the screen, so the toast is there without waiting.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        fill(register, "13800000001", "");
        register.findViewById(R.id.activity_register_sendcodecv).performClick();
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // A taken number is refused by the server and gets no stored code.
        assertNull(server.store().find("codes", "mobile", "13800000001"));

        String code = sendCode(register, "13700000001");
        // Chooses a code certain to differ from the sent one.
        fill(register, "13700000001", code.equals("111111") ? "222222" : "111111");
        register.findViewById(R.id.activity_register_submitcv).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().find("users", "mobile", "13700000001"));
        // After a wrong code no user exists for the number and the screen stays open for another
        // try.
        assertFalse(register.isFinishing());
    }
}
