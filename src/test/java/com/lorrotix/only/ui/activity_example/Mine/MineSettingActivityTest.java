/*
 * Tests the settings screen: clearing the cache, the push-info dialog, the version on it and on
 * the about page, logging out, and cancelling the account. The open helper logs in and then builds
 * the screen. clearsTheCache writes a file into the icon directory before calling open, so the
 * size read at start includes that file.
 */
package com.lorrotix.only.ui.activity_example.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.ui.activity_example.LoginActivity_;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineSettingAboutUs_;
import com.lorrotix.only.util.Li_FileUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Clearing the cache, the push info, about us, logging out and cancelling the account. */
public class MineSettingActivityTest extends AppTestBase {

    private Activity open() {
        login("13800000001", "123456", false);
        return Robolectric.buildActivity(MineSettingActivity_.class).setup().get();
    }


    @Test
    public void clearsTheCache() throws Exception {
        // A 2048-byte file shows as 2.00KB (2048 / 1024 = 2, to two decimals). After clearing, the
        // label reads 0B and the file is gone.
        File saved = new File(Li_FileUtils.getIconDir(), "userIcon.jpg");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            out.write(new byte[2048]);
        }
        Activity setting = open();
        assertEquals("2.00KB", text(setting, R.id.setting_cache_size_tv));
        setting.findViewById(R.id.mine_setting_cache_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals("0B", text(setting, R.id.setting_cache_size_tv));
        assertFalse(saved.exists());
    }

    @Test
    public void showsThePushInfoAndTheVersion() {
        Activity setting = open();
        setting.findViewById(R.id.mine_setting_message_rl).performClick();
        Dialog push = ShadowDialog.getLatestDialog();
        assertTrue(push.isShowing());
        // The dialog's confirm button only closes it.
        push.findViewById(R.id.project_save_draft_confirm).performClick();
        assertFalse(push.isShowing());

        // The same version appears with a prefix on the settings screen and without one on the
        // about page.
        assertEquals("当前版本：V1.0", text(setting, R.id.mine_setting_version_tv));
        setting.findViewById(R.id.mine_setting_about_us_rl).performClick();
        Activity about = Robolectric.buildActivity(MineSettingAboutUs_.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals("V1.0", text(about, R.id.about_us_version_tv));
    }

    @Test
    public void logsOut() {
        Activity setting = open();
        setting.findViewById(R.id.mine_setting_quite_btn).performClick();
        assertEquals(LoginActivity_.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Logging out needs no dialog; it resets the stored login type to 0 and opens the login
        // screen.
        assertEquals("0", AppInfo.getLogin_type(setting));
    }

    @Test
    public void aCancelledAccountCannotLogInAgain() {
        Activity setting = open();
        // Cancelling asks for confirmation first. After the server's reply, the stored login type
        // becomes 0, the login screen opens and user 1 carries a cancel_time.
        setting.findViewById(R.id.mine_setting_logout_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> "0".equals(AppInfo.getLogin_type(setting)));
        assertEquals(LoginActivity_.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.store().find("users", "member_id", "1").has("cancel_time"));

        // Logging in again with the same account and the agreement ticked is refused with the
        // "account cancelled" toast.
        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) login.findViewById(R.id.activity_login_phoneed)).setText("13800000001");
        ((EditText) login.findViewById(R.id.activity_login_passworded)).setText("123456");
        ((CheckBox) login.findViewById(R.id.activity_login_agreementcb)).setChecked(true);
        login.findViewById(R.id.activity_login_logincv).performClick();
        waitFor(() -> "该账号已注销".equals(ShadowToast.getTextOfLatestToast()));
    }
}
