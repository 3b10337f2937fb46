/*
 * Sends an order/confirmOrder request with the given params and turns the JSON reply into a
 * BaseModel for the ConfirmOrderPresenter set in the constructor, on both success and failure.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.ConfirmOrderPresenter;
import com.lorrotix.only.util.Util_Network;

public class ConfirmOrderLoader extends BaseLoader {

    /**
     * Holds only the latest parsed reply, replaced by each callback.
     */
    private BaseModel baseModel;

    public ConfirmOrderLoader(ConfirmOrderPresenter confirmOrderPresenter) {
        this.presenter = confirmOrderPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {

        Util_Network.getModel(this, "https://api.shop.example/api/v1/order/confirmOrder", paramsArray);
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
        // A new Gson per call. If the body is not JSON, this throws and the presenter is not
        // notified.
        baseModel = gson.fromJson(jsontxt, BaseModel.class);
    }
}
