/*
 * Changes the account password from three inputs: the current password, the new one and the
 * repeated new one. Three watchers cache each field's text and, on every edit, pass all three with
 * the commit card to the inherited canSubmit; they also toggle each field's clear icon. Pressing
 * commit trims and checks the fields in order and stops at the first empty one. Only then does it
 * send the mobile from AppInfo plus the three values through ModifyPasswordPresenter.
 * netGetTokenSuccess reads errcode from the response and closes on 0; otherwise it shows the
 * server message. An isMarket extra hides the forgot-password link, which otherwise opens the
 * find-password flow.
 */
package com.lorrotix.only.ui.activity_example.SettingDetail;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.presenter.presenter_example.ModifyPasswordPresenter;
import com.lorrotix.only.ui.activity_example.FindPassword_InputPhoneActivity_;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.Li_Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的 / 我的资料 / 设置 / 修改密码
 */
@SuppressWarnings("all")
@EActivity(R.layout.activity_mine_setting_psw)

public class MineSettingPswActivity extends BaseActivity
{
    @ViewById(R.id.mine_new_psw_et)         EditText            mine_new_psw_et;
    @ViewById(R.id.mine_old_psw_et)         EditText            mine_old_psw_et;
    @ViewById(R.id.mine_repeat_new_psw_et)  EditText            mine_repeat_new_psw_et;

    @ViewById(R.id.mine_old_psw_del_iv)     ImageView           mine_old_psw_del_iv;
    @ViewById(R.id.mine_old_psw_del_rl)     RelativeLayout      mine_old_psw_del_rl;
    @ViewById(R.id.mine_new_psw_del_iv)     ImageView           mine_new_psw_del_iv;
    @ViewById(R.id.mine_new_psw_del_rl)     RelativeLayout      mine_new_psw_del_rl;
    @ViewById(R.id.mine_repeat_new_psw_del_iv)  ImageView       mine_repeat_new_psw_del_iv;
    @ViewById(R.id.mine_repeat_new_psw_del_rl)  RelativeLayout  mine_repeat_new_psw_del_rl;

    @ViewById(R.id.mine_forget_psw_tv)      TextView            mine_forget_psw_tv;
    @ViewById(R.id.mine_commit_et)          CardView            mine_commit_et;


    @ViewById(R.id.toolbar_centertv)        AppCompatTextView   toolbar_centertv;


    /**
     * Created anew on each submit in requestService.
     */
    private ModifyPasswordPresenter    mineSettingPswPresenter;

    private String mobile = "";
    /**
     * Trimmed values taken at commit time and sent by requestService. They are separate from the
     * untrimmed watcher copies further down.
     */
    private String oldpwd = "";
    private String pwd = "";
    private String repwd = "";
    /**
     * Read from the launching intent. It defaults to false when the extra is absent, which leaves
     * the forgot-password link shown.
     */
    private boolean isMarket;

    @Override
    public void setUp()
    {
        isMarket = getIntent().getBooleanExtra("isMarket", false);
        if (isMarket)
            mine_forget_psw_tv.setVisibility(View.GONE);

        toolbar_centertv.setText("修改密码");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The watchers are field initializers, so they already exist before setUp attaches them.
        mine_old_psw_et.addTextChangedListener(oldPswWatcher);
        mine_new_psw_et.addTextChangedListener(newPswWatcher);
        mine_repeat_new_psw_et.addTextChangedListener(repeatNewPswWatcher);


    }

    /**
     * Raw, untrimmed text kept by the watchers as the user types (" ab" stays " ab"). These values
     * are used only for canSubmit.
     */
    private String oldPswEidt = "";
    private String newPswEdit = "";
    private String repeatNewPswEdit = "";


    private TextWatcher oldPswWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            oldPswEidt = s.toString();
            // Every edit re-runs canSubmit with all three latest values, so the commit card
            // reflects the whole form, not just this field.
            canSubmit(mine_commit_et, oldPswEidt, newPswEdit, repeatNewPswEdit);

            int length = s.length();
            if (length > 0)
                mine_old_psw_del_iv.setVisibility(View.VISIBLE);
            else
                mine_old_psw_del_iv.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    };

    private TextWatcher newPswWatcher = new TextWatcher()
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            newPswEdit = s.toString();
            canSubmit(mine_commit_et, oldPswEidt, newPswEdit, repeatNewPswEdit);

            int length = s.length();
            if (length > 0)
                mine_new_psw_del_iv.setVisibility(View.VISIBLE);
            else
                mine_new_psw_del_iv.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    };

    private TextWatcher repeatNewPswWatcher = new TextWatcher()
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            repeatNewPswEdit = s.toString();
            canSubmit(mine_commit_et, oldPswEidt, newPswEdit, repeatNewPswEdit);

            int length = s.length();
            if (length > 0)
                mine_repeat_new_psw_del_iv.setVisibility(View.VISIBLE);
            else
                mine_repeat_new_psw_del_iv.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    };

    /**
     * The _iv ids are bound alongside the _rl ones, so tapping either a clear icon or its
     * surrounding area empties the field. toolbar_back_rl is also handled here, in addition to the
     * toolbar navigation listener.
     */
    @Click({R.id.mine_old_psw_del_rl,
            R.id.mine_old_psw_del_iv,
            R.id.mine_new_psw_del_rl,
            R.id.mine_new_psw_del_iv,
            R.id.mine_repeat_new_psw_del_rl,
            R.id.mine_repeat_new_psw_del_iv,
            R.id.mine_forget_psw_tv,
            R.id.toolbar_back_rl,
            R.id.mine_commit_et})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.mine_commit_et:
                // Trimming makes whitespace-only input count as empty: "   " becomes "" and
                // triggers the prompt.
                String temOldpwd = mine_old_psw_et.getText().toString().trim();

                // Fields are checked in the order old, new, repeat. The first empty one gets a
                // toast and stops the chain, so at most one toast appears per tap and nothing is
                // sent.
                if ("".equals(temOldpwd) || temOldpwd == null)
                    Li_Utils.showToast("请输入原密码");
                else
                {
                    oldpwd = temOldpwd;
                    String temPwd = mine_new_psw_et.getText().toString().trim();
                    if ("".equals(temPwd) || temPwd == null)
                        Li_Utils.showToast("请输入新密码");
                    else
                    {
                        pwd = temPwd;
                        String temRepwd = mine_repeat_new_psw_et.getText().toString().trim();
                        if ("".equals(temRepwd) || temRepwd == null)
                            Li_Utils.showToast("请输入重复密码");
                        else
                        {
                            // requestService runs only after all three trimmed values are
                            // non-empty and stored in the fields it reads.
                            repwd = temRepwd;
                            /**
                             * 手机号 mobile
                             * 原密码 oldpwd
                             * 新密码 pwd
                             * 重复密码 repwd
                             */
                            //调用提交接口
                            requestService();
                        }
                    }
                }
                break;

            case R.id.mine_old_psw_del_rl:
                mine_old_psw_et.setText("");
                break;
            case R.id.mine_old_psw_del_iv:
                mine_old_psw_et.setText("");
                break;
            case R.id.mine_new_psw_del_rl:
                mine_new_psw_et.setText("");
                break;
            case R.id.mine_new_psw_del_iv:
                mine_new_psw_et.setText("");
                break;
            case R.id.mine_repeat_new_psw_del_rl:
                mine_repeat_new_psw_et.setText("");
                break;
            case R.id.mine_repeat_new_psw_del_iv:
                mine_repeat_new_psw_et.setText("");
                break;
            case R.id.mine_forget_psw_tv:
                // setAndStartIntent is inherited from BaseActivity, and the target is the
                // AndroidAnnotations-generated FindPassword_InputPhoneActivity_ class.
                setAndStartIntent(FindPassword_InputPhoneActivity_.class);
                break;

            case R.id.toolbar_back_rl:
                finish();
                break;


        }
    }

    /**
     * 提交修改密码请求
     */
    private void requestService()
    {
        mineSettingPswPresenter = new ModifyPasswordPresenter(this);
        // The mobile parameter comes from AppInfo rather than from this screen, so it is whatever
        // number was last stored there.
        mineSettingPswPresenter.getData(new OkHttpClientManager.Param("mobile", AppInfo.getMobile(this)), new OkHttpClientManager.Param("oldpwd", oldpwd), new OkHttpClientManager.Param("pwd", pwd), new OkHttpClientManager.Param("repwd", repwd));
    }

    private void setNetData()
    {
    }


    /**
     * Response handler: errcode 0 shows a success toast and finishes the screen. Any other code
     * shows errmsg from the same model and keeps the screen open for another attempt. Each
     * response's errcode is also logged.
     */
    public void netGetTokenSuccess(BaseModel baseModel)
    {
        Log.e("netGetTokenSuccess", baseModel.getErrcode() + "--");
        if (0 == baseModel.getErrcode())
        {
            Li_Utils.showToast("密码修改成功");
            finish();
        }
        else
            Li_Utils.showToast(baseModel.getErrmsg());
    }
}
