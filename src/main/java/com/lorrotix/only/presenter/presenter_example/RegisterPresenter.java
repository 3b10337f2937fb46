/*
 * Drives the registration request for RegisterActivity. getData shows the loading dialog and hands
 * the parameters to the loader. Each callback dismisses the dialog before acting. Success delivers
 * a RegisterModel to netRegisterSuccess, and failures toast either the server's error text or a
 * fixed network message.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.RegisterModel;
import com.lorrotix.only.model.model_loader.RegisterLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.RegisterActivity;

public class RegisterPresenter extends BasePresenter {
    RegisterLoader registerLoader;
    RegisterActivity registerActivity;

    public RegisterPresenter(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
        // The loader is created after the activity is stored, so callbacks reach a non-null
        // activity reference.
        registerLoader = new RegisterLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        registerActivity.showLoadingDialog();
        registerLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel baseModel) {
        registerActivity.cancelLoadingDialog();
        // A result of any other BaseModel subclass makes this cast throw, after the dialog is
        // already closed.
        RegisterModel model = (RegisterModel) baseModel;
        registerActivity.netRegisterSuccess(model);
    }

    @Override
    public void onNetworkFail(BaseModel baseModel) {
        registerActivity.cancelLoadingDialog();
        Utility.showToast(registerActivity, baseModel.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        registerActivity.cancelLoadingDialog();
        Utility.showToast(registerActivity, "网络请求失败，请检查网络环境");
    }
}
