/*
 * Tests the profile screen opened from the settings. Each change goes through its own sub-screen
 * or popup and is checked on screen, in member 1's stored "users" row and, for sex and avatar, in
 * the values AppInfo keeps. The popup helper returns the content of the application's latest popup
 * window, so it has to be called right after the click that opens one. open logs in and builds the
 * profile from the intent the settings row starts, so the screen gets the same extras the app
 * passes.
 */
package com.lorrotix.only.ui.activity_example.SettingDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.ui.activity_example.Mine.MineSettingActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The profile: avatar, name, sex and birthday. */
public class MineDataActivityTest extends AppTestBase {

    /**
     * Reads whichever popup the application showed last; after another popup has opened, an
     * earlier result no longer points at the current one.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }


    private JsonObject user() {
        return server.store().find("users", "member_id", "1");
    }

    /**
     * Starts from the settings screen rather than building the profile directly, so the test goes
     * through the same navigation as the app.
     */
    private Activity open() {
        login("13800000001", "123456", false);
        Activity setting = Robolectric.buildActivity(MineSettingActivity_.class).setup().get();
        setting.findViewById(R.id.mine_setting_data_rl).performClick();
        return Robolectric.buildActivity(MineDataActivity_.class, shadowOf(setting).getNextStartedActivity()).setup().get();
    }

    @Test
    public void changesNameSexAndAvatar() {
        Activity data = open();
        assertEquals("王校长", text(data, R.id.mine_data_mine_name_tv));

        data.findViewById(R.id.mine_data_mine_name_rl).performClick();
        Intent toName = shadowOf(data).getNextStartedActivity();
        Activity name = Robolectric.buildActivity(MineDataNameActivity_.class, toName).setup().get();
        ((EditText) name.findViewById(R.id.mine_data_name_et)).setText("王园长");
        name.findViewById(R.id.mine_commit_et).performClick();
        waitFor(name::isFinishing);
        // The name screen's own result code and intent are handed back to the profile, which then
        // shows the new name while the stored member_name changes as well.
        shadowOf(data).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("王园长", text(data, R.id.mine_data_mine_name_tv));
        assertEquals("王园长", user().get("member_name").getAsString());

        data.findViewById(R.id.mine_data_mine_sex_rl).performClick();
        ((LinearLayout) popup().findViewById(R.id.popup_list)).getChildAt(0).performClick();
        waitFor(() -> "男".equals(text(data, R.id.mine_data_mine_sex_tv)));
        assertEquals("0", user().get("sex").getAsString());
        assertEquals("0", AppInfo.getSex(data));

        // The storage permission is granted before the avatar row is tapped. Child 1 of the popup
        // starts a pick whose result carries an 8x8 bitmap under "data". The upload stores a path
        // that starts with "/uploads/portrait/1_", the 1 being the member id, and AppInfo holds
        // the same path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        data.findViewById(R.id.mine_data_mine_icon_rl).performClick();
        ((LinearLayout) popup().findViewById(R.id.popup_list)).getChildAt(1).performClick();
        Intent pick = shadowOf(data).getNextStartedActivity();
        Bitmap picked = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user().get("portrait").getAsString().startsWith("/uploads/portrait/1_"));
        assertEquals(user().get("portrait").getAsString(), AppInfo.getPortrait(data));
    }

    @Test
    public void savesTheBirthdayButNoneAfterToday() {
        Activity data = open();
        data.findViewById(R.id.mine_data_mine_birth_rl).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((DatePicker) picker.getContentView().findViewById(R.id.popup_date_picker)).updateDate(2999, 0, 1);
        picker.getContentView().findViewById(R.id.popup_confirm).performClick();
        assertEquals("不能选择今天之后的日期", ShadowToast.getTextOfLatestToast());

        data.findViewById(R.id.mine_data_mine_birth_rl).performClick();
        // The picker is fetched again because reopening the birthday row shows a new popup.
        picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((DatePicker) picker.getContentView().findViewById(R.id.popup_date_picker)).updateDate(1980, 1, 29);
        picker.getContentView().findViewById(R.id.popup_confirm).performClick();
        waitFor(() -> "1980-02-29".equals(text(data, R.id.mine_data_mine_birth_tv)));
        assertEquals("1980-02-29", user().get("birthday").getAsString());
    }
}
