/*
 * Sends an order/beginSupportOrder request with the caller's params and decodes the JSON reply
 * into a BaseModel. The model goes to the BeginSupportOrderPresenter through the callback that
 * matches the outcome.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.BeginSupportOrderPresenter;
import com.lorrotix.only.util.Util_Network;

public class BeginSupportOrderLoader extends BaseLoader {

    /**
     * Each callback overwrites this before calling the presenter, so the presenter receives the
     * model for the current body, not an earlier one.
     */
    private BaseModel baseModel;

    public BeginSupportOrderLoader(BeginSupportOrderPresenter beginSupportOrderPresenter) {
        this.presenter = beginSupportOrderPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {

        Util_Network.getModel(this, "https://api.shop.example/api/v1/order/beginSupportOrder", paramsArray);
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

    private void formatJson(String jsontxt) {
        Gson gson = new Gson();
        baseModel = gson.fromJson(jsontxt, BaseModel.class);
    }
}
