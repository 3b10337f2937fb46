/*
 * Links the new-phone-number settings screen to its loader. getData only forwards the parameters.
 * Each callback closes the activity's loading dialog and then either passes the untyped result to
 * netPhoneSuccess, toasts the model's error text, or toasts a fixed network-error message.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.PhoneLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineSettingNewTelActivity;

public class PhonePresenter extends BasePresenter {
   private final PhoneLoader phoneLoader;
    private MineSettingNewTelActivity mineSettingNewTelActivity;

    public PhonePresenter(MineSettingNewTelActivity mineSettingNewTelActivity) {
        this.mineSettingNewTelActivity = mineSettingNewTelActivity;
        phoneLoader = new PhoneLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // No loading dialog is opened here, although every callback below calls
        // cancelLoadingDialog on the activity.
        phoneLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        mineSettingNewTelActivity.cancelLoadingDialog();
        Utility.showToast(mineSettingNewTelActivity, "网络请求失败，请检查网络环境");

    }

    @Override
    public void onNetworkFail(BaseModel baseModel) {
        mineSettingNewTelActivity.cancelLoadingDialog();
        Utility.showToast(mineSettingNewTelActivity, baseModel.getErrmsg());

    }

    @Override
    public void onNetworkSuccess(BaseModel baseModel) {
        mineSettingNewTelActivity.cancelLoadingDialog();
        // The result is passed on as a plain BaseModel without a cast, so reading its concrete
        // fields is left to the activity.
        mineSettingNewTelActivity.netPhoneSuccess(baseModel);

    }
}
