/*
 * Builds the market section's "mine" screen: setUp fills the avatar, sex icon and name from
 * AppInfo, shows the cache size, and asks MarkMineNumPresenter for the service level and count,
 * which come back through netMarketMineSuccess. One onClick handles the order rows, password row,
 * cache row, message row, switch-login card and cancel-account button by view id. Cache clearing
 * and account cancellation each wait for a confirmation dialog whose listener does the work, and
 * cancellation's result returns through netLogoutSuccess, which opens the login screen. The
 * cancellation presenter is created at the end of setUp, so setUp must have run before
 * cancellation is confirmed.
 */
package com.lorrotix.only.marketService.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.marketService.ui.MarketOrderActivity_;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.MarkMineNumModel;
import com.lorrotix.only.presenter.presenter_example.CancelLationIsMarketPresenter;
import com.lorrotix.only.presenter.presenter_example.MarkMineNumPresenter;
import com.lorrotix.only.ui.activity_example.LoginActivity_;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineSettingPswActivity_;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.base.BaseFragment;
import com.lorrotix.only.ui.view.CircleImageView;
import com.lorrotix.only.ui.view.ObservableScrollView;
import com.lorrotix.only.util.DataCleanManager;
import com.lorrotix.only.util.Dialog_Utils;
import com.lorrotix.only.util.Li_FileUtils;
import com.lorrotix.only.util.Li_Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.market_fragment_mine)
public class MarketMineFragment extends BaseFragment {
    /**
     * Last computed cache size text; if computing it throws, the old value stays, which is null
     * before the first success.
     */
    private String cacheSize;
    @ViewById
    LinearLayout market_fragment_mine_dingdan_ll0, market_fragment_mine_dingdan_ll1,
                market_fragment_mine_wode_ll1,market_fragment_mine_wode_ll2,
            market_fragment_mine_wode_ll3;
    @ViewById
    RelativeLayout market_fragment_mine_headrl;
    @ViewById
    CircleImageView market_mine_user_icon_civ,market_mine_user_sex_iv;
@ViewById
    TextView market_mine_level_tv,market_fragment_mine_nametv,market_mine_sernum_tv,market_mine_cache_size_tv;
    @ViewById
    CardView market_fragment_quitlogin_cv;
    @ViewById
    ObservableScrollView fragment_main_scrollview;

    /**
     * Read once in setUp and sent with the service-count request.
     */
    private String member_id;//id
    /**
     * Starts empty so setUp shows blank level and count text until the server answers; after a
     * reply, a later setUp shows the last known values first.
     */
    private String level_name="";

    private String service_count="";
    private MarkMineNumPresenter markMineNumPresenter;
    CancelLationIsMarketPresenter cancelLationIsMarketPresenter;
    @Override
    public void setUp() {
        // Taken from AppInfo here; the cancel-account branch reads it again at click time instead
        // of using this field.
        member_id = AppInfo.getMember_id(BaseApplicatoin.getContext());

        // 设置头像
        Glide.with(getActivity()).load("http://www.app-portal.example" + AppInfo.getPortrait(getActivity())).error(R.drawable.gray).into(market_mine_user_icon_civ);
        // Only the exact string "0" picks the male icon; any other value, null included, picks the
        // female one.
        String sex = AppInfo.getSex(getActivity());
        if ("0".equals(sex)) {
            market_mine_user_sex_iv.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.male));
        } else {
            market_mine_user_sex_iv.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.female));
        }
        market_fragment_mine_nametv.setText(AppInfo.getMember_name(getActivity()));

        market_mine_level_tv.setText(level_name);
        market_mine_sernum_tv.setText(service_count);
        // The cache size is computed synchronously, while the service numbers arrive later through
        // netMarketMineSuccess.
        setCacheSize();
        getServiceNum();
        cancelLationIsMarketPresenter=new CancelLationIsMarketPresenter(this);
    }

    // 加载服务等级和服务数量
    private void getServiceNum() {
        markMineNumPresenter = new MarkMineNumPresenter(this);
        // The member id goes out as the "member_id" parameter; the reply is delivered to
        // netMarketMineSuccess.
        markMineNumPresenter.getData(new OkHttpClientManager.Param("member_id", member_id));
    }

    // 获取缓存大小
    private void setCacheSize() {
        // A failure is only printed, and the text view then shows whatever cacheSize held before.
        try {
            cacheSize = DataCleanManager.getCacheSize(Li_FileUtils.getRoot());
        } catch (Exception e) {
            e.printStackTrace();
        }
        market_mine_cache_size_tv.setText(cacheSize);
    }

    /**
     * The cancel-account button has no field here, so it is wired by id alone.
     */
    @Click({R.id.market_fragment_mine_dingdan_ll0, R.id.market_fragment_mine_dingdan_ll1, R.id.market_fragment_mine_wode_ll1, R.id.market_fragment_mine_wode_ll3, R.id.market_fragment_mine_wode_ll2, R.id.market_fragment_quitlogin_cv, R.id.market_fragment_logout_btn})
    public void onClick(View view) {
        // One Intent is created per tap, and only the branch that runs sets its target.
        Intent intent = new Intent();
        switch (view.getId()) {
            // 跳转订单页面
            case R.id.market_fragment_mine_dingdan_ll0:
                if (getActivity()!=null) {
                    intent.setClass(getActivity(), MarketOrderActivity_.class);
                    startActivity(intent);
                }
                break;
            // 跳转历史订单页面
            case R.id.market_fragment_mine_dingdan_ll1:
                if (getActivity() != null) {
                    intent.setClass(getActivity(), MarketOrderActivity_.class);
                    // Both order rows open the same activity; this extra set to true is what tells
                    // it to show history.
                    intent.putExtra("isHistory", true);
                    startActivity(intent);
                }
                break;
            // 跳转设置密码
            case R.id.market_fragment_mine_wode_ll1:
                if (getActivity() != null) {
                    intent.setClass(getActivity(), MineSettingPswActivity_.class);
                    // Marks the password screen as opened from the market section.
                    intent.putExtra("isMarket",true);
                    startActivity(intent);
                }
                break;
            // 清理缓存
            case R.id.market_fragment_mine_wode_ll2:
                Dialog_Utils.showComfigDialog(getActivity(), "确定清理缓存");
                // Deletion runs only when the user confirms; afterwards setCacheSize recomputes
                // the size so the text reflects the emptied folder.
                Dialog_Utils.setDialogConfirmListener(new Dialog_Utils.DialogConfirmListener() {
                    @Override
                    public void dialogConfirm() {
                        DataCleanManager.deleteFolderFile(Li_FileUtils.getRoot().getPath(), true);
                        setCacheSize();
                    }
                });
                break;
            // 弹出提示框
            case R.id.market_fragment_mine_wode_ll3:
                if (getActivity() != null) {
                    showMessageDialog();

                }

                break;
            // Same two steps as netLogoutSuccess: open the login screen, then record login type
            // "0".
            case R.id.market_fragment_quitlogin_cv://切换至登录界面
                if (getActivity() != null) {
                    setAndStartIntent(LoginActivity_.class);
                    AppInfo.setLogin_type(BaseApplicatoin.getContext(), "0");//记录登录类型
                }
                break;
            case R.id.market_fragment_logout_btn://注销账户
                // Read into a final local so the dialog listener can capture it for when the user
                // confirms.
                final String memberId = AppInfo.getMember_id(BaseApplicatoin.getContext());
                Dialog_Utils.showComfigDialog(getActivity(), "账户注销后将无法登录，且在一周内将无法再次注册");
                Dialog_Utils.setDialogConfirmListener(new Dialog_Utils.DialogConfirmListener() {

                    @Override
                    public void dialogConfirm() {
                        // The member id is sent as the "id" parameter; success arrives at
                        // netLogoutSuccess.
                        cancelLationIsMarketPresenter.getData(new OkHttpClientManager.Param("id", memberId));
                    }
                });
                break;
        }
    }

    /**
     * dialog提示框
     */
    private Dialog alertDialog;
    /**
     * Refer to the most recent message dialog; each showMessageDialog call replaces them with new
     * objects.
     */
    private View view;
    private RelativeLayout sProject_save_draft_confirm;

    private void showMessageDialog() {
        alertDialog = new Dialog(getActivity(), R.style.MyDialog);
        view = View.inflate(alertDialog.getContext(), R.layout.dialog_setting_push, null);
        sProject_save_draft_confirm = (RelativeLayout) view.findViewById(R.id.project_save_draft_confirm);
        alertDialog.setContentView(view);

        sProject_save_draft_confirm.setOnClickListener(new MyDialogClickListener());

        // Showing a dialog on a finishing activity is skipped to avoid a window error.
        if (!getActivity().isFinishing()) {
            alertDialog.show();
        }
    }


    /**
     * 内部类,用来处理alertDialog上的click事件
     */
    private class MyDialogClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.project_save_draft_confirm:
                    // Dismisses only while the activity is alive and the dialog is actually
                    // showing.
                    if (!getActivity().isFinishing()
                            && alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    break;
            }
        }
    }

    // 服务等级和服务数量
    public void netMarketMineSuccess(MarkMineNumModel markMineNumModel) {
        // Values are kept in fields as well as shown, so a later setUp can redisplay them before
        // the next reply.
        MarkMineNumModel.RspBean rspBean=markMineNumModel.getRsp();
        level_name = rspBean.getLevel_name();
        service_count = rspBean.getService_count();
        market_mine_level_tv.setText(level_name);
        market_mine_sernum_tv.setText(service_count);
    }
    // 注销成功，跳至登录界面
    public void netLogoutSuccess(BaseModel baseModel){
        // After a successful cancellation, the user is sent to the login screen with login type
        // "0".
        setAndStartIntent(LoginActivity_.class);
        AppInfo.setLogin_type(BaseApplicatoin.getContext(), "0");
    }

}
