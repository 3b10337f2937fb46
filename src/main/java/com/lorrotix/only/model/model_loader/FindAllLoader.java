/*
 * Loads from the cart findAll endpoint and passes the reply, parsed as a FindAllModel, to the
 * presenter given at construction.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FindAllModel;
import com.lorrotix.only.presenter.presenter_example.FindAllPresenter;
import com.lorrotix.only.util.Util_Network;

public class FindAllLoader extends BaseLoader {
    /**
     * Typed FindAllModel; reassigned by formatJson on every reply and read by the callback
     * straight after.
     */
    private FindAllModel baseModel;

    public FindAllLoader(FindAllPresenter findAllPresenter) {
        this.presenter = findAllPresenter;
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
        baseModel = gson.fromJson(jsontxt, FindAllModel.class);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        // getData returns nothing; the parsed model reaches the presenter only through
        // onNetworkSuccess and onNetworkFail, so callers that need the data must wait for the
        // presenter.
        Util_Network.getModel(this, "https://www.shop.example/api/v1/cart/findAll", params);
    }
}
