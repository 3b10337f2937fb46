/*
 * Checks push routing by handing the push handler messages whose custom field names a screen, then
 * reading back which activity the application started.
 */
package com.lorrotix.only.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.marketService.ui.MarketMainActivity_;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.ui.activity_example.LauncherActivity_;
import com.lorrotix.only.ui.activity_example.Message.MessageListNoticeActivity_;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A tapped push opens the screen its custom field names, or the launcher when logged out. */
public class BaseApplicatoinTest extends AppTestBase {

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each tap is checked only
     * against what that tap started.
     */
    private static Intent tap(String custom) {
        Application app = RuntimeEnvironment.getApplication();
        UMessage m = new UMessage();
        m.custom = custom;
        PushAgent.dealWithCustomAction(app, m);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aTappedPushOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // No login type is stored yet, so even a market push goes to the launcher.
        assertEquals(LauncherActivity_.class.getName(), tap("market").getComponent().getClassName());

        // Login type 1 is a principal account in the account API. Once it is set, both market and
        // principal pushes open their own screens, marked with isPush true.
        AppInfo.setLogin_type(app, "1");
        Intent market = tap("market");
        assertEquals(MarketMainActivity_.class.getName(), market.getComponent().getClassName());
        assertTrue(market.getBooleanExtra("isPush", false));
        Intent principal = tap("principal");
        assertEquals(MessageListNoticeActivity_.class.getName(), principal.getComponent().getClassName());
        assertTrue(principal.getBooleanExtra("isPush", false));
    }
}
