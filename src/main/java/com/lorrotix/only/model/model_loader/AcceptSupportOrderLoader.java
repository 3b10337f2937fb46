/*
 * Sends an order/acceptSupportOrder request with the caller's params and turns the JSON reply into
 * a BaseModel for the presenter given at construction. Success and failure bodies are parsed the
 * same way; they differ only in which presenter callback receives the result.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.AcceptSupportOrderPresenter;
import com.lorrotix.only.util.Util_Network;

public class AcceptSupportOrderLoader extends BaseLoader {

    /**
     * Overwritten by each callback, so it holds only the most recently parsed reply.
     */
    private BaseModel baseModel;

    public AcceptSupportOrderLoader(AcceptSupportOrderPresenter acceptSupportOrderPresenter) {
        this.presenter = acceptSupportOrderPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {

        Util_Network.getModel(this, "https://api.shop.example/api/v1/order/acceptSupportOrder", paramsArray);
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
        // A new Gson is built for every parse. If the body is not valid JSON, fromJson throws and
        // the presenter is not called.
        Gson gson = new Gson();
        baseModel = gson.fromJson(jsontxt, BaseModel.class);
    }
}
