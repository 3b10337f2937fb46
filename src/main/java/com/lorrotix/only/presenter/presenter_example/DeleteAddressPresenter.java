/*
 * Runs the DeleteAddressLoader request for MineAdressManageActivity and reports the outcome to it.
 * A loading dialog is opened before the request and closed in each of the three callbacks. On
 * success the model is passed on as a plain BaseModel. A failure or a transport error shows a
 * toast instead.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.DeleteAddressLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineAdressManageActivity;

public class DeleteAddressPresenter extends BasePresenter {
    private MineAdressManageActivity mineAdressManageActivity;
    private final DeleteAddressLoader deleteAddressLoader;


    public DeleteAddressPresenter(MineAdressManageActivity mineAdressManageActivity) {
        this.mineAdressManageActivity = mineAdressManageActivity;
        deleteAddressLoader = new DeleteAddressLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // The dialog opened here is closed by every one of the three callbacks below.
        this.mineAdressManageActivity.showLoadingDialog();
        deleteAddressLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        this.mineAdressManageActivity.cancelLoadingDialog();
        Utility.showToast(this.mineAdressManageActivity, "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel m) {
        this.mineAdressManageActivity.cancelLoadingDialog();
        Utility.showToast(this.mineAdressManageActivity, m.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel m) {
        this.mineAdressManageActivity.cancelLoadingDialog();
        // No cast is made, so any BaseModel the loader returns reaches netDeleteAdressSuccess
        // unchanged, and no subtype is required.
        this.mineAdressManageActivity.netDeleteAdressSuccess(m);
    }
}
