/*
 * Sends one request for MineSettingActivity. getData shows the activity's loading dialog and
 * forwards the parameters to a CancelLationIsLoader built on this presenter, and each callback
 * dismisses the dialog before acting. A success hands the raw BaseModel, uncast, to
 * netLogoutSuccess. A server failure toasts its error message and a network error toasts a fixed
 * one.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.CancelLationIsLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.MineSettingActivity;

public class CancelLationIsPresenter extends BasePresenter{

    CancelLationIsLoader cancelLationIsLoader;
    MineSettingActivity mineSettingActivity;

    public CancelLationIsPresenter(MineSettingActivity mineSettingActivity) {
        this.mineSettingActivity = mineSettingActivity;
        cancelLationIsLoader = new CancelLationIsLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        mineSettingActivity.showLoadingDialog();
        cancelLationIsLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        mineSettingActivity.cancelLoadingDialog();
        // There is no cast here, so any BaseModel subtype from the loader is accepted.
        mineSettingActivity.netLogoutSuccess(model);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        mineSettingActivity.cancelLoadingDialog();
        Utility.showToast(mineSettingActivity,model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        mineSettingActivity.cancelLoadingDialog();
        Utility.showToast(mineSettingActivity,"网络请求失败，请检查网络环境");
    }
}
