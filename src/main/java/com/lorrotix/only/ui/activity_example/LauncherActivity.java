/*
 * Runs the launch screen. setUp reads the stored first-start flag, login type and user type, then
 * starts a token request and a version check at the same time. On a first start with a valid
 * token, a three-page intro pager is shown, and its buttons jump straight to the next screen. The
 * version check either schedules handler message 0 after two seconds or opens an update dialog
 * whose cancellation schedules it. Message 0 and the intro buttons both pick the target from login
 * type and user type: 1 goes to main, 2 goes to market, anything else goes to login. Both then
 * finish this activity.
 */
package com.lorrotix.only.ui.activity_example;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.marketService.ui.MarketMainActivity_;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_loader.VersionUpdateModel;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.MyPagerAdapter;
import com.lorrotix.only.util.Util_Network;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_launcher)
@Fullscreen
public class LauncherActivity extends BaseActivity {
    @ViewById(R.id.activity_launcher_viewpager)
    ViewPager viewPager;
    /**
     * Read once in setUp. The token callback uses it to choose between the intro pager and the
     * empty non-first-start path.
     */
    Boolean user_first;
    List<View> views = new ArrayList<>();
    /**
     * Snapshots taken in setUp and used only by the intro buttons; the handler rereads the stored
     * values when it fires.
     */
    private String login_type;
    private int loginUserType;
    private boolean isUpdateAPP;
    LayoutInflater layoutInflater;
    View pager0, pager1, pager2;
    /**
     * Built lazily on the first showVersionDialog call and then reused, so the cancel listener is
     * attached only once.
     */
    private android.app.AlertDialog.Builder builder1;
    private android.app.AlertDialog alertDialog1;

    @ViewById(R.id.activity_launcher_ll)
    LinearLayout linearLayout;
    @ViewById(R.id.activity_launcher_view0)
    View view0;
    @ViewById(R.id.activity_launcher_view1)
    View view1;
    @ViewById(R.id.activity_launcher_view2)
    View view2;

    @Override
    public void setUp() {
        user_first = AppInfo.getFirst_Start(this);
        login_type = AppInfo.getLogin_type(getApplicationContext());
        loginUserType = AppInfo.getLoginUserType(getApplicationContext());
        // The token request and getNetWork run independently. Leaving this screen happens only
        // through the intro buttons or handler message 0, which getNetWork or the dismissed
        // update dialog schedules.
        Util_Network.getTokenModel(null, null, null, new Util_Network.OnGetToken() {
            @Override
            public void OnGetTokenSuccess() {
                if (user_first) {
                    // The flag is cleared before the pager is built, so the next launch skips the
                    // intro even if this one is left early.
                    AppInfo.setFirst_Start(LauncherActivity.this, false);
                    onFirstStart();
                } else {
                    onUnFirstStart();

                }

            }

            @Override
            public void OnGetTokenFail() {
                Utility.showToast(LauncherActivity.this, "获取token失败，请检查网络设置");
                // The activity may still receive a delayed message 0 from the version check; the
                // handler's isFinishing check stops it from opening a screen.
                finish();

            }

            @Override
            public void OnGetTokenError() {
                Utility.showToast(LauncherActivity.this, "获取token失败，请检查网络设置");
                finish();
            }
        });
        getNetWork();

    }

    private void onUnFirstStart() {
    }

    /**
     * Message 0 is the single delayed exit path. getNetWork's callbacks and the update dialog's
     * cancel listener send it; the intro buttons and an outdated-version response remove it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A button or a token failure may already have finished the activity; without this
            // check a second screen would open.
            if (isFinishing()) {
                return;
            }
            // Login type "0" always goes to login whatever the user type. Other values branch on
            // user type, and unknown types also fall back to login.
            if ("0".equals(AppInfo.getLogin_type(getApplicationContext()))) {
                setAndStartIntent(LoginActivity_.class);
                finish();
            } else {
                // Reread here instead of using the field, so a user type stored after setUp is
                // honored.
                int loginUserType = AppInfo.getLoginUserType(getApplicationContext());
                if (loginUserType == 1) {
                    setAndStartIntent(MainActivity_.class);
                } else if (loginUserType == 2) {
                    setAndStartIntent(MarketMainActivity_.class);
                } else {
                    setAndStartIntent(LoginActivity_.class);
                }
                finish();
            }
        }
    };

    /**
     * All three pages inflate the same item layout and differ only in their background image; the
     * pager and dot row become visible only on this path.
     */
    private void onFirstStart() {
        viewPager.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.VISIBLE);
        layoutInflater = getLayoutInflater();
        pager0 = layoutInflater.inflate(R.layout.item_launcher, null);
        pager1 = layoutInflater.inflate(R.layout.item_launcher, null);
        pager2 = layoutInflater.inflate(R.layout.item_launcher, null);
        ((ImageView) pager0.findViewById(R.id.launcher_pager_bg)).setImageResource(R.drawable.launcher01);
        ((ImageView) pager1.findViewById(R.id.launcher_pager_bg)).setImageResource(R.drawable.launcher02);
        ((ImageView) pager2.findViewById(R.id.launcher_pager_bg)).setImageResource(R.drawable.launcher03);
        // Mode 0 wires jump0 and hides jump1, and any other mode does the reverse. Pages 0 and 1
        // therefore show jump0, and the last page shows jump1.
        setpager(pager0, 0);
        setpager(pager1, 0);
        setpager(pager2, 1);
        views.add(pager0);
        views.add(pager1);
        views.add(pager2);
        viewPager.setAdapter(new MyPagerAdapter(views, new ArrayList<String>()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // All three dots are reset to the dim background first, then the one matching the
                // selected page is highlighted; a position outside 0..2 would leave all dim.
                view0.setBackgroundResource(R.drawable.fillet_white50_4dp);
                view1.setBackgroundResource(R.drawable.fillet_white50_4dp);
                view2.setBackgroundResource(R.drawable.fillet_white50_4dp);
                if (position == 0) {
                    view0.setBackgroundResource(R.drawable.fillet_white_4dp);
                }
                if (position == 1) {
                    view1.setBackgroundResource(R.drawable.fillet_white_4dp);
                }
                if (position == 2) {
                    view2.setBackgroundResource(R.drawable.fillet_white_4dp);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Both branches run the same routing; they differ only in which button id gets the listener
     * and which is hidden.
     */
    private void setpager(View pager, int i) {
        View jump0 = pager.findViewById(R.id.jump0);
        View jump1 = pager.findViewById(R.id.jump1);
        if (i == 0) {
            jump0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the handler, this tests for login type "1" using the setUp snapshot.
                    // Any other value, including null, goes to login.
                    if ("1".equals(login_type)) {
                        if (loginUserType == 1) {
                            setAndStartIntent(MainActivity_.class);
                        } else if (loginUserType == 2) {
                            setAndStartIntent(MarketMainActivity_.class);
                        } else {
                            setAndStartIntent(LoginActivity_.class);
                        }
                    } else {
                        setAndStartIntent(LoginActivity_.class);
                    }
                    // Cancels a pending message 0 from the version check, so the handler does not
                    // launch a second screen after this one.
                    handler.removeMessages(0);
                    finish();
                }
            });
            jump1.setVisibility(View.GONE);
        } else {
            jump1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(login_type)) {
                        if (loginUserType == 1) {
                            setAndStartIntent(MainActivity_.class);
                        } else if (loginUserType == 2) {
                            setAndStartIntent(MarketMainActivity_.class);
                        } else {
                            setAndStartIntent(LoginActivity_.class);
                        }
                    } else {
                        setAndStartIntent(LoginActivity_.class);
                    }
                    handler.removeMessages(0);
                    finish();
                }
            });
            jump0.setVisibility(View.GONE);
        }

    }

    private void showVersionDialog(VersionUpdateModel versionList) {
        int i = 0;
        View dialog = null;

        if (builder1 == null) {
            builder1 = new AlertDialog.Builder(this);
            alertDialog1 = builder1.create();
            // Dismissing the dialog goes on as if the versions matched.
            alertDialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Cancelling the dialog resumes the normal exit with the same two-second delay
                    // the matching-version path uses.
                    handler.sendEmptyMessageDelayed(0, 2000);
                }
            });
        }

        // update dialog
        if (i == 0) {
            dialog = View.inflate(alertDialog1.getContext(), R.layout.show_version_dialog, null);
        }

        // A fresh view is inflated and set on each call, so the click listener and texts below
        // apply to the newest view.
        alertDialog1.setView(dialog);

        // content
        TextView sVersion_dialog_title_tv = (TextView) dialog.findViewById(R.id.version_dialog_title_tv);
        TextView sVersion_dialog_des_tv = (TextView) dialog.findViewById(R.id.version_dialog_des_tv);
        RelativeLayout sShow_version_update_dialog_rl = (RelativeLayout) dialog.findViewById(R.id.show_version_update_dialog_rl);

        // Tapping the banner opens the store page through ACTION_VIEW. It neither dismisses the
        // dialog nor schedules the exit.
        sShow_version_update_dialog_rl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.lorrotix.only");
                intent.setData(content_url);
                startActivity(intent);
            }
        });

        // The title shows the server's version string; the description is left empty.
        sVersion_dialog_title_tv.setText("发现新版本" + versionList.getRsp());
        sVersion_dialog_des_tv.setText("");
        builder1.setCancelable(true);

        // Outside touches do not cancel the dialog, so the back key is what cancels it and
        // triggers the delayed exit.
        alertDialog1.setCanceledOnTouchOutside(false);

        // Skipped when the activity is already finishing, for example after a token failure.
        if (!isFinishing()) {
            alertDialog1.show();
        }

    }

    /**
     * Posts type=android to the version endpoint. The delayed message that leaves this screen is
     * scheduled when the versions match or the request fails; otherwise the update dialog's
     * dismissal schedules it.
     */
    public void getNetWork() {
        OkHttpClientManager.postAsyn("http://www.appvendor.example/api/v1/common/appVersion",
                new OkHttpClientManager.Param[]{new OkHttpClientManager.Param("type", "android")},
                new OkHttpClientManager.ResultCallback<VersionUpdateModel>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed version check must not strand the user, so it schedules the
                        // same exit as a matching version.
                        handler.sendEmptyMessageDelayed(0, 2000);
                    }

                    @Override
                    public void onResponse(VersionUpdateModel versionUpdateModel) {

                        String Version = Utility.getAppVersion(getApplicationContext());
                        // Any difference shows the dialog, not only a newer server version. Local
                        // 1.2.0 against server 1.1.9 still prompts, and a null server value also
                        // prompts.
                        if (!Version.equals(versionUpdateModel.getRsp())) {
                            showVersionDialog(versionUpdateModel);
                            // Drops any pending exit so the dialog stays up until it is cancelled.
                            handler.removeMessages(0);
                        } else {
                            handler.sendEmptyMessageDelayed(0, 2000);
                        }
                    }
                });
    }

}
