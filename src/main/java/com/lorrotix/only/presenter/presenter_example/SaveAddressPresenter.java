/*
 * Sends the save-address request for the address edit screen. getData opens the activity's loading
 * dialog and starts the loader. Each of the three callbacks dismisses the dialog, then either
 * passes the result to netSaveAddress, toasts the model's error message, or toasts a fixed
 * network-failure message.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.SaveAddressLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineAdressEditActivity;

public class SaveAddressPresenter extends BasePresenter {

    private final SaveAddressLoader saveAddressLoader;
    private MineAdressEditActivity mineAdressEditActivity;

    public SaveAddressPresenter(MineAdressEditActivity mineAdressEditActivity) {
        this.mineAdressEditActivity=mineAdressEditActivity;
        // The loader is constructed after the activity field is assigned, so it can call back as
        // soon as it exists.
        saveAddressLoader=new SaveAddressLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        mineAdressEditActivity.showLoadingDialog();
        saveAddressLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        mineAdressEditActivity.cancelLoadingDialog();
        Utility.showToast(mineAdressEditActivity, "网络请求失败，请检查网络环境");
    }



    @Override
    public void onNetworkFail(BaseModel baseModel) {
        mineAdressEditActivity.cancelLoadingDialog();
        Utility.showToast(mineAdressEditActivity, baseModel.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel baseModel) {
        mineAdressEditActivity.cancelLoadingDialog();
        // The model is handed over uncast as a BaseModel, so no ClassCastException can arise here.
        mineAdressEditActivity.netSaveAddress(baseModel);
    }
}
