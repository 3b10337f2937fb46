/*
 * Submits an edited address for the address edit screen. getData shows the loading dialog and
 * forwards the parameters to the loader. Each result method closes the dialog, then shows a toast
 * or, on success, passes the model to netSaveAddress.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.EditAdressLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineAdressEditActivity;

/**
 * Describe:修改地址
 */
public class EditAdressPresenter extends BasePresenter {
    private MineAdressEditActivity mineAdressEditActivity;
    private EditAdressLoader editAdressLoader;

    public EditAdressPresenter(MineAdressEditActivity mineAdressEditActivity) {
        this.mineAdressEditActivity = mineAdressEditActivity;
        editAdressLoader = new EditAdressLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        mineAdressEditActivity.showLoadingDialog();
        editAdressLoader.getData( params);
    }

    @Override
    public void onNetworkError() {
        mineAdressEditActivity.cancelLoadingDialog();
        Utility.showToast(mineAdressEditActivity, "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        mineAdressEditActivity.cancelLoadingDialog();
        // A null model throws here, after the dialog has been closed.
        Utility.showToast(mineAdressEditActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        mineAdressEditActivity.cancelLoadingDialog();
        // The whole BaseModel is passed on without a cast, and the screen decides what to read
        // from it.
        mineAdressEditActivity.netSaveAddress(model);
    }
}
