/*
 * Drives the open-order request for MarketMainDetailActivity using a BeginSupportOrderLoader that
 * reports back to this presenter. getData shows the loading dialog before sending. Each callback
 * closes the dialog first. It then shows a fixed network message, shows the server's error text,
 * or hands the model to netBeginSupportOrderSuccess.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.marketService.ui.MarketMainDetailActivity;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.BeginSupportOrderLoader;
import com.lorrotix.only.presenter.base.BasePresenter;

/**
 * 开单Presenter
 */

public class BeginSupportOrderPresenter extends BasePresenter {
    private MarketMainDetailActivity marketMainDetailActivity;
    private final BeginSupportOrderLoader beginSupportOrderLoader;
    public BeginSupportOrderPresenter(MarketMainDetailActivity marketMainDetailActivity) {
        this.marketMainDetailActivity = marketMainDetailActivity;
        // The loader needs this presenter so its callbacks can reach the activity.
        beginSupportOrderLoader = new BeginSupportOrderLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        marketMainDetailActivity.showLoadingDialog();
        beginSupportOrderLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        marketMainDetailActivity.cancelLoadingDialog();
        // This callback receives no model, so it shows a fixed text.
        Utility.showToast(marketMainDetailActivity, "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        marketMainDetailActivity.cancelLoadingDialog();
        // The BaseModel override is valid because the raw BasePresenter erases its generic
        // callbacks to BaseModel.
        Utility.showToast(marketMainDetailActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        marketMainDetailActivity.cancelLoadingDialog();
        // The dialog is closed before the activity handles the reply, so the handler runs with no
        // dialog showing.
        marketMainDetailActivity.netBeginSupportOrderSuccess(model);
    }
}
