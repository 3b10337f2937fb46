/*
 * Requests Alipay payment data for PayActivity through an AliPayLoader created with this presenter
 * as its callback target. Each outcome cancels the loading dialog. Errors and failures show a
 * toast, while success passes an AliPayModel to the activity.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AliPayModel;
import com.lorrotix.only.model.model_loader.AliPayLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.GoodsCart.PayActivity;

/**
 * 支付宝支付Presether
 */

public class AliPayPresenter extends BasePresenter {
    private final AliPayLoader aliPayLoader;
    private PayActivity payActivity;
    private AliPayModel aliPayModel;
    public AliPayPresenter(PayActivity payActivity) {
        this.payActivity = payActivity;
        aliPayLoader = new AliPayLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // Here the loader call comes before the loading dialog is shown, and each callback below
        // cancels the dialog.
        aliPayLoader.getData(params);
        payActivity.showLoadingDialog();
    }

    @Override
    public void onNetworkError() {
        payActivity.cancelLoadingDialog();
        Utility.showToast(payActivity, "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        payActivity.cancelLoadingDialog();
        // The toast text comes from the error message in the parsed failure reply.
        Utility.showToast(payActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // The cast relies on the loader delivering an AliPayModel. The result also stays in
        // aliPayModel after it is passed on.
        aliPayModel = (AliPayModel) model;
        payActivity.cancelLoadingDialog();
        payActivity.netAliPaySuccess(aliPayModel);
    }
}
