package com.lorrotix.only.ui.activity_example.SettingDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A10: binding a new mobile number with the code sent to it. */
public class MineSettingTelActivityTest extends AppTestBase {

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

    @Test
    public void bindsTheNewNumber() {
        login("13800000001", "123456", false);
        Activity newTel = Robolectric.buildActivity(MineSettingNewTelActivity_.class).setup().get();
        ((EditText) newTel.findViewById(R.id.mine_new_tel_et)).setText("13700000005");
        String code = sendCode(newTel, "13700000005");
        submit(newTel, "13700000005", code);
        waitFor(newTel::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13700000005", server.store().find("users", "member_id", "1").get("mobile").getAsString());
        assertNull(server.store().find("codes", "mobile", "13700000005"));
    }

    @Test
    public void refusesAWrongCodeAndATakenNumber() {
        login("13800000001", "123456", false);
        Activity tel = Robolectric.buildActivity(MineSettingTelActivity_.class).setup().get();
        assertEquals("更换手机号，之后可以用新手机号及当前的密码登录 需要验证原来的手机号码：13800000001",
                ((TextView) tel.findViewById(R.id.mine_setting_tel_note_tv)).getText().toString());
        assertNotNull(sendCode(tel, "13800000001"));
        ((EditText) tel.findViewById(R.id.mine_verification_et)).setText("000000");
        tel.findViewById(R.id.mine_commit_et).performClick();
        assertEquals("请正确输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(tel.isFinishing());

        Activity newTel = Robolectric.buildActivity(MineSettingNewTelActivity_.class).setup().get();
        ((EditText) newTel.findViewById(R.id.mine_new_tel_et)).setText("13700000005");
        String code = sendCode(newTel, "13700000005");
        submit(newTel, "13700000005", code.equals("111111") ? "222222" : "111111");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        submit(newTel, "13800000002", code);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000001", server.store().find("users", "member_id", "1").get("mobile").getAsString());
        assertFalse(newTel.isFinishing());
    }
}
