/*
 * Sends the caller's params to cart/settlement and parses every reply into a plain BaseModel kept
 * per instance. That model is then passed to the presenter's success or failure callback. getData
 * is declared last but is the entry point, and the two callbacks handle the reply.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.SetTlementPresenter;
import com.lorrotix.only.util.Util_Network;

public class SetTlementLoader extends BaseLoader {
    private BaseModel baseModel;
    public SetTlementLoader(SetTlementPresenter setTlementPresenter) {
        presenter = setTlementPresenter;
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
     * Creates a fresh Gson per parse rather than using the inherited one; empty text yields null.
     */
    private void formatJson(String jsontxt){
        Gson gson = new Gson();
        baseModel = gson.fromJson(jsontxt, BaseModel.class);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "https://www.shop.example/api/v1/cart/settlement",
                params);
    }
}
