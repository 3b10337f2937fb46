/*
 * Runs the account settings screen. setUp fills in the title, back navigation, cache size and
 * version label, and creates the account-cancellation presenter. A single click handler then sends
 * each row to a detail screen, a web page, a confirm dialog or a sign-out. Cache clearing and
 * account cancellation both wait for a confirm dialog and do their work in its callback. Sign-out
 * and a successful cancellation follow the same path: start the login screen and store login type
 * "0".
 */
package com.lorrotix.only.ui.activity_example.Mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.presenter.presenter_example.CancelLationIsPresenter;
import com.lorrotix.only.ui.activity_example.LoginActivity_;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineAdressManageActivity_;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineDataActivity_;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineInterestActivity_;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineSettingAboutUs_;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineSettingPswActivity_;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineSettingTelActivity_;
import com.lorrotix.only.ui.activity_example.WebViewActivity_;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.util.DataCleanManager;
import com.lorrotix.only.util.Dialog_Utils;
import com.lorrotix.only.util.Li_FileUtils;
import com.lorrotix.only.util.Li_Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的设置界面
 */
@EActivity(R.layout.activity_mine_setting)
public class MineSettingActivity extends BaseActivity {


    /**
     * AndroidAnnotations binds each of these fields to the view whose id matches the field name,
     * so renaming a field needs a matching id in the layout.
     */
    @ViewById
    LinearLayout mine_setting_cache_ll;
    @ViewById
    AppCompatTextView toolbar_centertv;
    @ViewById
    RelativeLayout mine_setting_data_rl;
    @ViewById
    RelativeLayout mine_setting_adress_rl;
    @ViewById
    RelativeLayout mine_setting_interest_rl;
    @ViewById
    RelativeLayout mine_setting_tel_rl;
    @ViewById
    RelativeLayout mine_setting_psw_rl;
    @ViewById
    RelativeLayout mine_setting_message_rl;
    @ViewById
    RelativeLayout mine_setting_about_us_rl;
    @ViewById
    RelativeLayout mine_setting_encourage_rl;
    @ViewById
    CardView mine_setting_quite_btn;
    @ViewById
    TextView setting_cache_size_tv;
    @ViewById
    TextView mine_setting_version_tv;

    /**
     * Push-settings dialog, rebuilt on every showSaveDialog call and read by MyDialogClickListener
     * to dismiss it.
     */
    private Dialog alertDialog;
    private View view;
    /**
     * Cache size label text, written only by setCacheSize.
     */
    private String cacheSize;
    private RelativeLayout sProject_save_draft_confirm;

    @Override
    public void setUp() {
        //设置标题
        toolbar_centertv.setText("设置");
        //设置返回按钮
        toolbar.setNavigationIcon(R.drawable.back_w);
        //返回事件监听
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shows the size of the folder at Li_FileUtils.getRoot(), the same folder the clear-cache
        // action deletes from.
        setCacheSize();

        //设置版本
        mine_setting_version_tv.setText("当前版本：V" + Li_Utils.getVersion());

        // Must be assigned before the account-cancellation confirm callback runs, because that
        // callback calls it without a null check.
        cancelLationIsPresenter = new CancelLationIsPresenter(this);
    }


    @Click({R.id.mine_setting_data_rl, R.id.mine_setting_adress_rl, R.id.mine_setting_interest_rl, R.id.mine_setting_tel_rl,
            R.id.mine_setting_psw_rl, R.id.mine_setting_cache_ll, R.id.mine_setting_message_rl, R.id.mine_setting_about_us_rl,
            R.id.mine_setting_encourage_rl,
            R.id.mine_setting_service_rl, R.id.mine_setting_private_rl, R.id.mine_setting_quite_btn, R.id.mine_setting_logout_btn})
    public void onClick(View view) {
        // Shared by the plain navigation cases; the two web-page cases build their own intents
        // that carry extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mine_setting_data_rl:
                intent.setClass(this, MineDataActivity_.class);
                startActivity(intent);
                break;
            case R.id.mine_setting_adress_rl:
                intent.setClass(this, MineAdressManageActivity_.class);
                startActivity(intent);
                break;
            case R.id.mine_setting_interest_rl:
                intent.setClass(this, MineInterestActivity_.class);
                startActivity(intent);
                break;
            case R.id.mine_setting_tel_rl:
                intent.setClass(this, MineSettingTelActivity_.class);
                startActivity(intent);
                break;
            case R.id.mine_setting_psw_rl:
                intent.setClass(this, MineSettingPswActivity_.class);
                startActivity(intent);
                break;
            case R.id.mine_setting_cache_ll:
                Dialog_Utils.showComfigDialog(this, "确定清理缓存");
                // The confirm callback deletes files under the cache root path and then recomputes
                // the size, so the label shows the emptied folder.
                Dialog_Utils.setDialogConfirmListener(new Dialog_Utils.DialogConfirmListener() {
                    @Override
                    public void dialogConfirm() {
                        DataCleanManager.deleteFolderFile(Li_FileUtils.getRoot().getPath(), true);
                        setCacheSize();
                    }
                });
                break;
            case R.id.mine_setting_message_rl:
                showSaveDialog();
                break;
            case R.id.mine_setting_about_us_rl:
                intent.setClass(this, MineSettingAboutUs_.class);
                startActivity(intent);
                break;
            case R.id.mine_setting_service_rl:
                // Passes the page heading and address to WebViewActivity_ as "title" and "url"
                // extras; the privacy case below uses the same keys with its own address.
                Intent intent1 = new Intent(this, WebViewActivity_.class);
                intent1.putExtra("title", "示例平台用户协议");
                intent1.putExtra("url", BaseApplicatoin.serviceAgreementUrl);
                startActivity(intent1);
                break;
            case R.id.mine_setting_private_rl:
                Intent intent2 = new Intent(this, WebViewActivity_.class);
                intent2.putExtra("title", "隐私政策");
                intent2.putExtra("url", BaseApplicatoin.privacyPolicyUrl);
                startActivity(intent2);
                break;
            case R.id.mine_setting_quite_btn:
                // Sign-out is local only, with no server call: after setAndStartIntent, the stored
                // login type is reset to "0".
                setAndStartIntent(LoginActivity_.class);
                //设置退出状态
                AppInfo.setLogin_type(BaseApplicatoin.getContext(),"0");
                break;
            case R.id.mine_setting_logout_btn:
                // Read before the dialog opens, so the cancellation request sends the member id
                // stored at click time as parameter "id".
                String memberId = AppInfo.getMember_id(this);
                Dialog_Utils.showComfigDialog(this, "账户注销后将无法登录，且在一周内将无法再次注册");
                Dialog_Utils.setDialogConfirmListener(new Dialog_Utils.DialogConfirmListener() {
                    @Override
                    public void dialogConfirm() {

                        cancelLationIsPresenter.getData(new OkHttpClientManager.
                                Param("id", memberId));
                    }
                });
                break;
        }
    }

    /**
     * 设置当前文件夹的大小
     */
    private void setCacheSize() {
        try {
            // An exception while measuring the folder is only logged, and cacheSize keeps its
            // previous value.
            cacheSize = DataCleanManager.getCacheSize(Li_FileUtils.getRoot());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the first lookup fails, cacheSize is still null at this point.
        setting_cache_size_tv.setText(cacheSize);
    }

    /**
     * 弹出消息推送设置对话框
     */
    private void showSaveDialog() {
        // Each tap creates a new dialog and replaces the reference in alertDialog; the confirm
        // listener dismisses whichever dialog alertDialog points to.
        alertDialog = new Dialog(this, R.style.MyDialog);
        view = View.inflate(alertDialog.getContext(), R.layout.dialog_setting_push, null);
        sProject_save_draft_confirm = (RelativeLayout) view.findViewById(R.id.project_save_draft_confirm);
        alertDialog.setContentView(view);
        sProject_save_draft_confirm.setOnClickListener(new MyDialogClickListener());
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // the dialog is shown only while the activity is alive.
        if (!this.isFinishing()) {
            alertDialog.show();
        }
    }


    CancelLationIsPresenter cancelLationIsPresenter;

    /**
     * Handles a successful cancellation response without reading its body, using the same steps as
     * the sign-out button: start the login screen, then store login type "0".
     */
    public void netLogoutSuccess(BaseModel baseModel) {
        setAndStartIntent(LoginActivity_.class);
        //设置退出状态
        AppInfo.setLogin_type(BaseApplicatoin.getContext(),"0");
    }

    /**
     * 内部类，对话框确认按钮点击监听事件
     */
    private class MyDialogClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.project_save_draft_confirm:
                    // Only the confirm button is wired to this listener; the null and isShowing
                    // checks turn a repeat tap on an already closed dialog into a no-op.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
