/*
 * Tests the password change for member 1: submit fills the old, new and repeated fields and clicks
 * commit, and each outcome is read from the latest toast and the stored password. Empty fields are
 * refused at once, so those toasts are checked straight after the click, while a wrong old
 * password and a mismatch are waited for. After all four refusals, the stored password is still
 * "123456" and the screen is still open.
 */
package com.lorrotix.only.ui.activity_example.SettingDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Changing the password. */
public class MineSettingPswActivityTest extends AppTestBase {

    private static void submit(Activity a, String old, String pwd, String repwd) {
        ((EditText) a.findViewById(R.id.mine_old_psw_et)).setText(old);
        ((EditText) a.findViewById(R.id.mine_new_psw_et)).setText(pwd);
        ((EditText) a.findViewById(R.id.mine_repeat_new_psw_et)).setText(repwd);
        a.findViewById(R.id.mine_commit_et).performClick();
    }

    private String password() {
        return server.store().find("users", "member_id", "1").get("password").getAsString();
    }

    @Test
    public void changesThePassword() {
        login("13800000001", "123456", false);
        Activity psw = Robolectric.buildActivity(MineSettingPswActivity_.class).setup().get();
        submit(psw, "123456", "abcdef", "abcdef");
        waitFor(psw::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abcdef", password());
    }

    @Test
    public void refusesMissingFieldsAWrongOldPasswordAndAMismatch() {
        login("13800000001", "123456", false);
        Activity psw = Robolectric.buildActivity(MineSettingPswActivity_.class).setup().get();
        submit(psw, "", "abcdef", "abcdef");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        submit(psw, "123456", "abcdef", "");
        assertEquals("请输入重复密码", ShadowToast.getTextOfLatestToast());
        // The old password is checked by the server, so this test waits for its toast instead of
        // reading it right away.
        submit(psw, "000000", "abcdef", "abcdef");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The new and repeated passwords differ only in their last letter, and this is refused as
        // well.
        submit(psw, "123456", "abcdef", "abcdeg");
        waitFor(() -> "两次输入的密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", password());
        assertFalse(psw.isFinishing());
    }
}
