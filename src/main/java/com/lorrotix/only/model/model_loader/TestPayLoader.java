/*
 * Sends the caller's params to pay/wxPay and parses the reply into a WxPayModel held on this
 * instance. Success and failure replies go through the same formatJson step and differ only in
 * which presenter callback receives the result.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.WxPayModel;
import com.lorrotix.only.presenter.presenter_example.TestPayPresenter;
import com.lorrotix.only.util.Util_Network;

public class TestPayLoader extends BaseLoader {
    private WxPayModel wxPayModel;
    public TestPayLoader(TestPayPresenter testPayPresenter) {
        presenter = testPayPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "https://www.shop.example/api/v1/pay/wxPay",
                params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(wxPayModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(wxPayModel);
    }

    /**
     * Builds a new Gson per parse; on malformed JSON fromJson throws and the presenter is not
     * called.
     */
    private void formatJson(String jsontxt){
        Gson gson = new Gson();
        wxPayModel = gson.fromJson(jsontxt, WxPayModel.class);
    }
}
