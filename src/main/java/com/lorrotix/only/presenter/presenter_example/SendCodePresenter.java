/*
 * Sends the verification-code request for four screens through one loader: registration, password
 * reset, and the two phone-number settings screens. Each constructor stores its activity in its
 * own field and leaves the other three null. Every method then checks the four fields in the same
 * fixed order and acts on each non-null one. getData opens that screen's loading dialog and starts
 * the request. The callbacks close the dialog, then either pass a SendCodeModel to the screen's
 * netSendCodeSuccess or show a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.SendCodeModel;
import com.lorrotix.only.model.model_loader.SendCodeLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.FindPassword_ResetPasswordActivity;
import com.lorrotix.only.ui.activity_example.RegisterActivity;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineSettingNewTelActivity;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineSettingTelActivity;

public class SendCodePresenter extends BasePresenter {
    /**
     * One loader per presenter, created by each constructor after its activity field is stored.
     */
    SendCodeLoader sendCodeLoader;
    RegisterActivity registerActivity;
    FindPassword_ResetPasswordActivity findPassword_resetPasswordActivity;
    private MineSettingTelActivity mineSettingTelActivity;
    private MineSettingNewTelActivity mineSettingNewTelActivity;

    /**
     * The four constructors differ only in which field they fill. If the activity passed in is
     * null, no field is set, and then getData still sends the request, but no dialog is shown and
     * every callback does nothing.
     */
    public SendCodePresenter(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
        sendCodeLoader = new SendCodeLoader(this);
    }

    public SendCodePresenter(FindPassword_ResetPasswordActivity findPassword_resetPasswordActivity) {
        this.findPassword_resetPasswordActivity = findPassword_resetPasswordActivity;
        sendCodeLoader = new SendCodeLoader(this);
    }

    public SendCodePresenter(MineSettingTelActivity mineSettingTelActivity) {
        this.mineSettingTelActivity=mineSettingTelActivity;
        sendCodeLoader = new SendCodeLoader(this);
    }

    public SendCodePresenter(MineSettingNewTelActivity mineSettingNewTelActivity) {
        this.mineSettingNewTelActivity=mineSettingNewTelActivity;
        sendCodeLoader = new SendCodeLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // These are independent ifs, not else-ifs. With one field set by a constructor, one branch
        // runs. If another field were also assigned, each of those screens would get its own
        // dialog.
        if (registerActivity != null)
            registerActivity.showLoadingDialog();
        if(findPassword_resetPasswordActivity!=null)
            findPassword_resetPasswordActivity.showLoadingDialog();
        if (mineSettingTelActivity!=null){
            mineSettingTelActivity.showLoadingDialog();
        }
        if (mineSettingNewTelActivity!=null){
            mineSettingNewTelActivity.showLoadingDialog();
        }
        // The request is sent whether or not any activity field is set.
        sendCodeLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel baseModel) {
        // The cast is inside each branch, so when no activity is set the model is never cast and
        // nothing throws, whatever its type.
        if (registerActivity != null) {
            registerActivity.cancelLoadingDialog();
            SendCodeModel model = (SendCodeModel) baseModel;
            registerActivity.netSendCodeSuccess(model);
        }
        if (findPassword_resetPasswordActivity != null) {
            findPassword_resetPasswordActivity.cancelLoadingDialog();
            SendCodeModel model = (SendCodeModel) baseModel;
            findPassword_resetPasswordActivity.netSendCodeSuccess(model);
        }
        if (mineSettingTelActivity!=null){
            mineSettingTelActivity.cancelLoadingDialog();
            SendCodeModel model = (SendCodeModel) baseModel;
            mineSettingTelActivity.netSendCodeSuccess(model);
        }
        if (mineSettingNewTelActivity!=null){
            mineSettingNewTelActivity.cancelLoadingDialog();
            SendCodeModel model = (SendCodeModel) baseModel;
            mineSettingNewTelActivity.netSendCodeSuccess(model);
        }

    }

    @Override
    public void onNetworkFail(BaseModel baseModel) {
        // getErrmsg is read only inside a branch, so a null baseModel throws only when some
        // activity field is set.
        if (registerActivity != null) {
            registerActivity.cancelLoadingDialog();
            Utility.showToast(registerActivity, baseModel.getErrmsg());
        }
        if (findPassword_resetPasswordActivity != null) {
            findPassword_resetPasswordActivity.cancelLoadingDialog();
            Utility.showToast(findPassword_resetPasswordActivity, baseModel.getErrmsg());
        }
        if (mineSettingTelActivity!=null){
            mineSettingTelActivity.cancelLoadingDialog();
            Utility.showToast(mineSettingTelActivity, baseModel.getErrmsg());

        }
        if (mineSettingNewTelActivity!=null){
            mineSettingNewTelActivity.cancelLoadingDialog();
            Utility.showToast(mineSettingNewTelActivity, baseModel.getErrmsg());

        }
    }

    @Override
    public void onNetworkError() {
        // The same four checks as the other methods; each set screen has its dialog closed and
        // gets the fixed network-error toast.
        if (registerActivity != null) {
            registerActivity.cancelLoadingDialog();
            Utility.showToast(registerActivity, "网络请求失败，请检查网络环境");
        }
        if (findPassword_resetPasswordActivity != null) {
            findPassword_resetPasswordActivity.cancelLoadingDialog();
            Utility.showToast(findPassword_resetPasswordActivity, "网络请求失败，请检查网络环境");
        }
        if (mineSettingTelActivity!=null){
            mineSettingTelActivity.cancelLoadingDialog();
            Utility.showToast(mineSettingTelActivity, "网络请求失败，请检查网络环境");

        }
        if (mineSettingNewTelActivity!=null){
            mineSettingNewTelActivity.cancelLoadingDialog();
            Utility.showToast(mineSettingNewTelActivity, "网络请求失败，请检查网络环境");

        }
    }
}
