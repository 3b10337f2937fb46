/*
 * Sends the request for the find-password and reset-password screen and returns its outcome to
 * that activity. getData shows the activity's loading dialog, then starts the loader, which was
 * built with this presenter as its callback target. Success casts the model to FindPasswordModel
 * and hands it on, while failure and network error only close the dialog and show a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.FindPasswordModel;
import com.lorrotix.only.model.model_loader.FindPasswordLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.FindPassword_ResetPasswordActivity;

public class FindPasswordPresenter  extends BasePresenter {

    /**
     * These fields are package-private, so code in the same package can read or replace the
     * activity and loader.
     */
    FindPassword_ResetPasswordActivity findPassword_resetPasswordActivity;
    FindPasswordLoader findPasswordLoader;
    public FindPasswordPresenter(FindPassword_ResetPasswordActivity findPassword_resetPasswordActivity) {
        this.findPassword_resetPasswordActivity = findPassword_resetPasswordActivity;
        findPasswordLoader = new FindPasswordLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
       findPassword_resetPasswordActivity.showLoadingDialog();
       findPasswordLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        findPassword_resetPasswordActivity.cancelLoadingDialog();
        // The dialog is cancelled before the cast, so a ClassCastException here leaves it already
        // closed.
        FindPasswordModel m  = (FindPasswordModel) model;
        findPassword_resetPasswordActivity.netFindPasswordSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        findPassword_resetPasswordActivity.cancelLoadingDialog();
        // The failure path shows the server-supplied error text, so model must not be null.
        Utility.showToast(findPassword_resetPasswordActivity,model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        findPassword_resetPasswordActivity.cancelLoadingDialog();
        Utility.showToast(findPassword_resetPasswordActivity,"网络请求失败，请检查网络环境");
    }
}
