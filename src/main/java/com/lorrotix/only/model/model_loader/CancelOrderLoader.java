/*
 * Sends an order/cancelOrder request with the given params and decodes the reply into a BaseModel.
 * The model is then handed to the CancelOrderPresenter's success or failure callback.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.CancelOrderPresenter;
import com.lorrotix.only.util.Util_Network;

public class CancelOrderLoader extends BaseLoader {

    private BaseModel baseModel;

    public CancelOrderLoader(CancelOrderPresenter cancelOrderPresenter) {
        // The presenter field belongs to the base class. Both callbacks dereference it, so it must
        // be set here before any reply arrives.
        presenter = cancelOrderPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {

        Util_Network.getModel(this, "https://api.shop.example/api/v1/order/cancelOrder", paramsArray);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(baseModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(baseModel);
    }

    /**
     * A fresh Gson per reply. Null or empty input yields a null baseModel, which is passed on
     * unchanged.
     */
    private void formatJson(String jsontxt) {
        Gson gson = new Gson();
        baseModel = gson.fromJson(jsontxt, BaseModel.class);
    }
}
