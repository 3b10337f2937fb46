/*
 * Tests the two-step change of a mobile number. The first screen, opened from the settings, checks
 * a code sent to the current number; on success it finishes and starts a second screen, where the
 * new number gets its own code and is saved. Codes are read from the server's "codes" store, and a
 * wrong code is whichever of 111111 and 222222 differs from the one sent. Afterwards, the settings
 * show the new number and a password change still works.
 */
package com.lorrotix.only.ui.activity_example.SettingDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.ui.activity_example.Mine.MineSettingActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Changing the bound mobile number, the old number's code first, then the new one's. */
public class MineSettingTelActivityTest extends AppTestBase {

    /**
     * Waits for the sent toast, then resets the toasts so that a later wait cannot match this one.
     * Returns the code stored for the mobile.
     */
    private String sendCode(Activity a, String mobile) {
        a.findViewById(R.id.mine_verification_cv).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        return server.store().find("codes", "mobile", mobile).get("code").getAsString();
    }

    private static void submit(Activity a, String mobile, String code) {
        ((EditText) a.findViewById(R.id.mine_new_tel_et)).setText(mobile);
        ((EditText) a.findViewById(R.id.mine_verification_et)).setText(code);
        a.findViewById(R.id.mine_commit_et).performClick();
    }

    /** The screen a settings row opens. */
    private static Activity open(Activity settings, int row) throws Exception {
        settings.findViewById(row).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // Builds whatever activity class the started intent names, with that intent, so the test
        // follows the app's own navigation.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    @Test
    public void bindsTheNewNumber() throws Exception {
        login("13800000001", "123456", false);
        Activity settings = Robolectric.buildActivity(MineSettingActivity_.class).setup().get();
        Activity tel = open(settings, R.id.mine_setting_tel_rl);
        // Before a code has been sent, no code passes.
        ((EditText) tel.findViewById(R.id.mine_verification_et)).setText("0");
        // With no code sent yet, any code is refused straight away and the screen stays open.
        tel.findViewById(R.id.mine_commit_et).performClick();
        assertEquals("请正确输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(tel.isFinishing());
        String old = sendCode(tel, "13800000001");
        ((EditText) tel.findViewById(R.id.mine_verification_et)).setText(old.equals("111111") ? "222222" : "111111");
        tel.findViewById(R.id.mine_commit_et).performClick();
        assertEquals("请正确输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) tel.findViewById(R.id.mine_verification_et)).setText(old);
        tel.findViewById(R.id.mine_commit_et).performClick();
        // The right old code finishes the screen right after the click, and the screen starts the
        // one for the new number.
        assertTrue(tel.isFinishing());

        Activity newTel = Robolectric.buildActivity(MineSettingNewTelActivity_.class, shadowOf(tel).getNextStartedActivity()).setup().get();
        ((EditText) newTel.findViewById(R.id.mine_new_tel_et)).setText("13700000005");
        String code = sendCode(newTel, "13700000005");
        submit(newTel, "13700000005", code);
        waitFor(newTel::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13700000005", server.store().find("users", "member_id", "1").get("mobile").getAsString());
        // The new number's code record is removed once it has been used.
        assertNull(server.store().find("codes", "mobile", "13700000005"));

        // The settings now show the new number, and a password change goes through with it.
        assertTrue(text(open(settings, R.id.mine_setting_tel_rl), R.id.mine_setting_tel_note_tv).endsWith("：13700000005"));
        Activity psw = open(settings, R.id.mine_setting_psw_rl);
        ((EditText) psw.findViewById(R.id.mine_old_psw_et)).setText("123456");
        ((EditText) psw.findViewById(R.id.mine_new_psw_et)).setText("abcdef");
        ((EditText) psw.findViewById(R.id.mine_repeat_new_psw_et)).setText("abcdef");
        psw.findViewById(R.id.mine_commit_et).performClick();
        waitFor(psw::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServerRefusesAWrongCodeAndATakenNumber() {
        login("13800000001", "123456", false);
        // Built directly, without the first step, the second screen still sends a code for the
        // number typed in.
        Activity newTel = Robolectric.buildActivity(MineSettingNewTelActivity_.class).setup().get();
        ((EditText) newTel.findViewById(R.id.mine_new_tel_et)).setText("13700000005");
        String code = sendCode(newTel, "13700000005");
        // A wrong code is refused by the server with "验证码错误", a different toast from the first
        // screen's local refusal.
        submit(newTel, "13700000005", code.equals("111111") ? "222222" : "111111");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // 13800000002 is member 2's login, so it is refused as already registered, and member 1
        // keeps the old number.
        submit(newTel, "13800000002", code);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000001", server.store().find("users", "member_id", "1").get("mobile").getAsString());
        assertFalse(newTel.isFinishing());
    }
}
