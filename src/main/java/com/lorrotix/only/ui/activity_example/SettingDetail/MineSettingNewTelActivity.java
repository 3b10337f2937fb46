/*
 * Binds a new phone number to the account in two steps: the user first requests a code for the
 * typed number, then submits the number and the code together. Two text watchers keep newTelInput
 * and verificationEdit in step with the fields and pass both to the inherited canSubmit, which
 * decides whether the commit card is enabled. A TimeButton sends the first code request, and its
 * countdown starts only in netSendCodeSuccess. When the countdown ends, the button's click handler
 * is replaced by getNewIdentfyingListener for resends. Submitting goes through PhonePresenter, and
 * netPhoneSuccess saves the number to AppInfo and closes the screen.
 */
package com.lorrotix.only.ui.activity_example.SettingDetail;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.SendCodeModel;
import com.lorrotix.only.presenter.presenter_example.PhonePresenter;
import com.lorrotix.only.presenter.presenter_example.SendCodePresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.view.TimeButton;
import com.lorrotix.only.util.Li_Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 设置 / 修改手机号
 */
@SuppressWarnings("all")
@EActivity(R.layout.activity_mine_setting_new_tel)

public class MineSettingNewTelActivity extends BaseActivity
{

    @ViewById(R.id.mine_verification_et)    EditText                    mine_verification_et;
    @ViewById(R.id.mine_commit_et)          CardView                    mine_commit_et;
    @ViewById(R.id.mine_verification_cv)    TimeButton                  mine_verification_cv;
    @ViewById(R.id.mine_tel_del_iv)         ImageView                   mine_tel_del_iv;
    @ViewById(R.id.mine_tel_del_rl)         RelativeLayout              mine_tel_del_rl;
    @ViewById(R.id.mine_verification_del_iv) ImageView                  mine_verification_del_iv;
    @ViewById(R.id.mine_verification_del_rl) RelativeLayout             mine_verification_del_rl;

    @ViewById(R.id.cdv)                     CardView    cdv          ;
    @ViewById(R.id.toolbar_centertv)        AppCompatTextView           toolbar_centertv;
    @ViewById(R.id.mine_new_tel_et)         EditText                    mine_new_tel_et;


    /**
     * Latest text of each input, cached by the watchers so that either watcher can pass both
     * values to canSubmit. Both start empty, so the first check always sees the other side blank.
     */
    private String newTelInput = "";
    private String verificationEdit = "";
    private int rsp;
    private SendCodePresenter sendCodePresenter;
    /**
     * Phone number as last read from mine_new_tel_et. It is reread by checkTel and by the
     * countdown-end handler, and it is the value that gets sent and finally saved.
     */
    private String telUser;
    private String verificationUser;
    private PhonePresenter phonePresenter;
    private Runnable runnable;

    @Override
    public void setUp()
    {
        toolbar_centertv.setText("绑定新号码");
        // toolbar comes from BaseActivity; its back arrow only closes the screen, without saving
        // anything.
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The watchers are field initializers, which run during construction, so they are already
        // non-null here even though they are declared further down. Commit starts disabled until a
        // watcher enables it.
        mine_new_tel_et.addTextChangedListener(newTelWatcher);
        mine_verification_et.addTextChangedListener(verificationWatcher);
        mine_commit_et.setEnabled(false);




        mine_verification_cv.setTimeOnClickListening(new TimeButton.TimeOnClickListener() {
            @Override
            public void timeOnClickListener() {
                // A code is requested only for a non-empty number, and checkTel also copies the
                // field into telUser, which is the value sent.
                boolean isTel = checkTel();
                if(isTel)
                {
                    // A fresh presenter is created on each first-time click and kept in the field,
                    // because getNewIdentfyingListener reuses it for resends.
                    sendCodePresenter = new SendCodePresenter(MineSettingNewTelActivity.this);
                    sendCodePresenter.getData(new OkHttpClientManager.Param("mobile", telUser), new OkHttpClientManager.Param("typePhone", "1"));
                }




            }
        });

        mine_verification_cv.setOverTimeListening(new TimeButton.OnOverTimeListener()
        {

            @Override
            public void overTimeListening()
            {
                // The end-of-countdown callback may arrive off the main thread, so the view
                // changes are posted with runOnUiThread.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        telUser = mine_new_tel_et.getText().toString();
                        mine_verification_cv.setTextBefore("重新获取");
                        // From here on a plain click listener handles the button, so resends go
                        // through getNewIdentfyingListener instead of the TimeButton callback.
                        mine_verification_cv.setOnClickListener(new getNewIdentfyingListener());
                    }
                });
            }
        });


        // Same 60000 figure as the resend re-enable delay in getNewIdentfyingListener.
        mine_verification_cv.setLenght(60000);
    }

    /**
     * Resend handler: it checks the number, clears the old code, disables the button, schedules
     * its re-enable through Li_Utils.postDelayed after 60000 ms, then asks the stored
     * sendCodePresenter for a new code. That presenter is already set, because this listener is
     * installed only when a countdown ends, and a countdown starts only from netSendCodeSuccess
     * after a first request.
     */
    public class getNewIdentfyingListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            if (!checkTel())
            {
                return;
            }
            mine_verification_et.setText("");
            mine_verification_cv.setEnabled(false);
            runnable = new Runnable() {
                @Override
                public void run() {
                    mine_verification_cv.setEnabled(true);
                }
            };
            Li_Utils.postDelayed(runnable, 60000);

            sendCodePresenter.getData(new OkHttpClientManager.Param("mobile", telUser), new OkHttpClientManager.Param("typePhone", "1"));
        }
    }

    /**
     * 检测电话
     */
    private boolean checkTel()
    {
        // Returns false and shows a toast when the field is empty; any non-empty text, for example
        // "123", passes.
        boolean b = true;

        telUser = mine_new_tel_et.getText().toString();

        if ("".equals(telUser) || telUser == null)
        {
            Utility.showToast(this,"请输入正确的手机号");
            b = false;
        }

        return b;
    }

    /**
     * Only these three ids are bound, so the switch runs for the number clear area, the code clear
     * area and the commit card.
     */
    @Click({R.id.mine_commit_et, R.id.mine_verification_del_rl, R.id.mine_tel_del_rl})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.mine_tel_del_rl:
                mine_new_tel_et.setText("");
                break;
            case R.id.mine_tel_del_iv:
                mine_new_tel_et.setText("");
                break;
            case R.id.mine_verification_del_rl:
                mine_verification_et.setText("");
                break;
            case R.id.mine_verification_del_iv:
                mine_verification_et.setText("");
                break;

            case R.id.mine_commit_et:
                // checkTel refreshes telUser from the field, so the mobile submitted is the one on
                // screen at commit time.
                checkTel();
                verificationUser = mine_verification_et.getText().toString();
                phonePresenter = new PhonePresenter(this);
                // The request carries the member id from AppInfo, the new mobile and the typed
                // code; success is handled in netPhoneSuccess.
                phonePresenter.getData(new OkHttpClientManager.Param("id",AppInfo.getMember_id(MineSettingNewTelActivity.this)),
                        new OkHttpClientManager.Param("mobile",telUser),new OkHttpClientManager.Param("sendCode",verificationUser));
                break;



        }
    }

    private TextWatcher newTelWatcher = new TextWatcher()
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            newTelInput = s.toString();
            // Commit enablement follows canSubmit's verdict on both cached values, with the number
            // in the second slot and the code in the third.
            boolean submit = canSubmit(mine_commit_et, newTelInput, verificationEdit);
            if (submit)
            {
                mine_commit_et.setEnabled(true);
            }
            else
            {
                mine_commit_et.setEnabled(false);
            }
            // The clear icon shows only while the field has text: it is visible at length 1 and
            // gone again at 0.
            int length = s.length();
            if (length > 0)
                mine_tel_del_iv.setVisibility(View.VISIBLE);
            else
                mine_tel_del_iv.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    };

    private TextWatcher verificationWatcher = new TextWatcher()
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Same rule as the number watcher, but here this field's text is the value that gets
            // refreshed before canSubmit runs.
            verificationEdit = s.toString();
            boolean submit = canSubmit(mine_commit_et, newTelInput, verificationEdit);
            if (submit)
            {
                mine_commit_et.setEnabled(true);
            }
            else
            {
                mine_commit_et.setEnabled(false);
            }
            int length = s.length();
            if (length > 0)
                mine_verification_del_iv.setVisibility(View.VISIBLE);
            else
                mine_verification_del_iv.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    };



    /**
     * Send-code success: it confirms with a toast and only now starts the button countdown, rather
     * than starting it on the click itself.
     */
    public void netSendCodeSuccess(SendCodeModel m)
    {
        Utility.showToast(this,"验证码已发送");
        mine_verification_cv.startTime();
    }
    /**
     * Once the change succeeds, telUser is stored as the account's mobile in AppInfo, which
     * MineSettingTelActivity and MineSettingPswActivity read back through getMobile.
     */
    public void netPhoneSuccess(BaseModel model)
    {
        Utility.showToast(this,"修改成功");
        AppInfo.setMobile(this, telUser);
        finish();
    }
}
