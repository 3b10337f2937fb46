/*
 * Covers the login screen. The tests check the consent dialog shown on open and its two policy
 * links, the agreement link that opens a page from the app's assets, successful logins routed by
 * account, and the refusals the screen toasts. Successful logins go through the base class's login
 * helper, which returns the intent the screen started. The refusal test instead builds the screen
 * after fetchToken and fills its fields by hand. AppInfo preferences hold the consent state and
 * the logged-in user's name and type for later checks.
 */
package com.lorrotix.only.ui.activity_example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.marketService.ui.MarketMainActivity_;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineInterestActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The consent dialog, the agreement and privacy pages, and the login. */
public class LoginActivityTest extends AppTestBase {

    @Test
    public void consentDialogOpensThePolicyAndGoesAwayOnceAgreed() {
        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // The dialog is already showing once the screen is set up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.tv_1);
        // The dialog text holds exactly two clickable spans. Clicking the first starts a page
        // titled privacy policy.
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(text);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals("隐私政策", page.getStringExtra("title"));

        // Agreeing dismisses the dialog and clears the saved dialog state. A second login screen
        // then shows no new dialog, so the latest dialog is still this one.
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(AppInfo.getDialogState(login));
        Robolectric.buildActivity(LoginActivity_.class).setup();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void agreementLinkShowsTheAssetPage() {
        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // The agreement link opens WebViewActivity_. Built from that intent, the page shows its
        // title in the toolbar and loads service.html from the app's assets.
        login.findViewById(R.id.activity_login_service).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity_.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebViewActivity_.class, intent).setup().get();
        assertEquals("微点平台用户协议", ((TextView) page.findViewById(R.id.toolbar_centertv)).getText().toString());
        assertEquals("file:///android_asset/service.html",
                shadowOf((WebView) page.findViewById(R.id.webview_wv)).getLastLoadedUrl());
    }

    @Test
    public void principalAndMarketStaffLogIn() {
        // With false the helper logs in as a principal. The routing, the saved member name and
        // user type 1 are checked.
        Intent next = login("13800000001", "123456", false);
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("王校长", AppInfo.getMember_name(getApp()));
        assertEquals(1, AppInfo.getLoginUserType(getApp()));

        // A principal who has chosen no interests is asked for them first.
        next = login("13800000002", "123456", false);
        assertEquals(MineInterestActivity_.class.getName(), next.getComponent().getClassName());
        // The interests screen gets isLogin true from this route.
        assertTrue(next.getBooleanExtra("isLogin", false));

        // With true the same helper logs in as market staff, which routes to the market main
        // screen and saves user type 2.
        next = login("13900000003", "123456", true);
        assertEquals(MarketMainActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(2, AppInfo.getLoginUserType(getApp()));
    }

    @Test
    public void refusedLoginsAreToldAndStay() {
        // The token is fetched first so the screen has one for its login requests.
        fetchToken();
        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // Empty fields are refused with a toast at once, so no wait is needed.
        login.findViewById(R.id.activity_login_logincv).performClick();
        assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.activity_login_phoneed)).setText("13800000001");
        ((EditText) login.findViewById(R.id.activity_login_passworded)).setText("654321");
        // With the fields filled but the agreement box unchecked, the same toast appears. Only
        // after it is checked does the request go out, and the wrong password comes back as a
        // toast.
        login.findViewById(R.id.activity_login_logincv).performClick();
        assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.activity_login_agreementcb)).setChecked(true);
        login.findViewById(R.id.activity_login_logincv).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A market staff number is unknown to the principal login.
        ((EditText) login.findViewById(R.id.activity_login_phoneed)).setText("13900000003");
        ((EditText) login.findViewById(R.id.activity_login_passworded)).setText("123456");
        login.findViewById(R.id.activity_login_logincv).performClick();
        waitFor(() -> "该账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login starts no screen, and the register link stays visible.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(View.VISIBLE, login.findViewById(R.id.activity_login_registertv).getVisibility());
    }

    /**
     * The application context that AppInfo is read from in the assertions.
     */
    private static Context getApp() {
        return RuntimeEnvironment.getApplication();
    }
}
