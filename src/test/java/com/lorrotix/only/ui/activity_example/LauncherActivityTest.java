/*
 * Builds the launcher under Robolectric against the base class's backend and checks where it
 * routes. On first start it goes to login, with a saved login to the principal or the market main
 * screen, and it shows an update dialog when the backend lists another version. The launch helper
 * first waits for the access token to be stored. It then steps simulated time in 500 ms slices
 * until the launcher starts its next screen, so the tests do not rely on the exact splash delay.
 * The last test stops the server to reach the token failure path.
 */
package com.lorrotix.only.ui.activity_example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.marketService.ui.MarketMainActivity_;
import com.lorrotix.only.model.model_example.AppInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The launch, routing by the saved login, and the version check. */
public class LauncherActivityTest extends AppTestBase {

    /**
     * Returns the started intent and passes the launcher out through the array. The first wait
     * treats the stored string "null" as no token yet.
     */
    private Intent launch(Activity[] launcher) {
        launcher[0] = Robolectric.buildActivity(LauncherActivity_.class).setup().get();
        waitFor(() -> !AppInfo.getAccess_Token(launcher[0]).equals("null"));
        final Intent[] next = {null};
        // Each poll advances 500 ms until a start appears. The intent is kept in next because
        // getNextStartedActivity consumes it.
        waitFor(() -> {
            advance(500);
            next[0] = shadowOf(launcher[0]).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void firstStartShowsTheIntroAndRoutesToLogin() {
        Activity[] launcher = new Activity[1];
        Intent next = launch(launcher);
        // On first start the intro pager is visible, the first-start flag is cleared, and the
        // launcher finishes after routing to login.
        assertEquals(View.VISIBLE, launcher[0].findViewById(R.id.activity_launcher_viewpager).getVisibility());
        assertFalse(AppInfo.getFirst_Start(launcher[0]));
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher[0].isFinishing());
    }

    @Test
    public void savedLoginRoutesByUserType() {
        // These preferences make the launcher see a saved login. User type 1 routes to the
        // principal main screen and user type 2 to the market main screen.
        Context context = RuntimeEnvironment.getApplication();
        AppInfo.setFirst_Start(context, false);
        AppInfo.setLogin_type(context, "1");
        AppInfo.setLoginUserType(context, 1);
        assertEquals(MainActivity_.class.getName(), launch(new Activity[1]).getComponent().getClassName());
        AppInfo.setLoginUserType(context, 2);
        assertEquals(MarketMainActivity_.class.getName(), launch(new Activity[1]).getComponent().getClassName());
    }

    @Test
    public void anotherVersionShowsTheUpdateDialogUntilItIsDismissed() {
        // Setting the backend's android version record to 2.0 is what this test relies on to bring
        // up the update dialog.
        JsonObject version = server.store().find("versions", "type", "android");
        version.addProperty("version", "2.0");
        Activity launcher = Robolectric.buildActivity(LauncherActivity_.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is up, 3000 ms pass with no start. Tapping its row starts an
        // ACTION_VIEW intent.
        advance(3000);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        dialog.findViewById(R.id.show_version_update_dialog_rl).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(launcher).getNextStartedActivity().getAction());
        // Dismissed, the dialog lets the launch go on.
        dialog.cancel();
        // After the cancel, 2000 more ms are enough for the launcher to route to login.
        advance(2000);
        assertEquals(LoginActivity_.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedTokenRequestToastsAndCloses() {
        // With the server stopped the token request fails, and the launcher toasts and finishes.
        server.stop();
        Activity launcher = Robolectric.buildActivity(LauncherActivity_.class).setup().get();
        waitFor(launcher::isFinishing);
        assertEquals("获取token失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
