/*
 * Requests payment data for the pay screen and hands back a WxPayModel. getData shows the screen's
 * loading dialog and passes the parameters to a TestPayLoader built with this presenter. Each
 * callback closes the dialog; success then forwards the typed model, while the fail and error
 * paths show a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.WxPayModel;
import com.lorrotix.only.model.model_loader.TestPayLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.GoodsCart.PayActivity;

public class TestPayPresenter extends BasePresenter {
    private PayActivity payActivity;
    private final TestPayLoader testPayLoader;


    public TestPayPresenter(PayActivity payActivity) {
        this.payActivity = payActivity;
        testPayLoader = new TestPayLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        payActivity.showLoadingDialog();
        testPayLoader.getData(params);
    }



    @Override
    public void onNetworkError() {
        payActivity.cancelLoadingDialog();
        Utility.showToast(payActivity, "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        payActivity.cancelLoadingDialog();
        Utility.showToast(payActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // The cast comes first, so a model of another type throws ClassCastException before the
        // dialog is closed.
        WxPayModel  wxPayModel= (WxPayModel) model;
        payActivity.cancelLoadingDialog();
        payActivity.netTestPaySuccess(wxPayModel);

    }
}
