/*
 * Sends cart/changeToOrder with the given params and decodes the reply into a ChangeToOrderModel
 * for the ChangeToOrderPresenter. The callbacks come before getData in the file, but Java binds
 * overrides by signature, so declaration order has no effect.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.ChangeToOrderModel;
import com.lorrotix.only.presenter.presenter_example.ChangeToOrderPresenter;
import com.lorrotix.only.util.Util_Network;

public class ChangeToOrderLoader extends BaseLoader {

    /**
     * Instance field, overwritten by each callback just before the presenter call.
     */
    private ChangeToOrderModel changeToOrderModel;

    public ChangeToOrderLoader(ChangeToOrderPresenter changeToOrderPresenter) {
        this.presenter = changeToOrderPresenter;
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(changeToOrderModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(changeToOrderModel);
    }

    private void formatJson(String jsontxt) {
        Gson gson = new Gson();
        // Malformed JSON makes this throw, so neither presenter callback fires for that reply.
        changeToOrderModel = gson.fromJson(jsontxt, ChangeToOrderModel.class);
    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {

        Util_Network.getModel(this, "https://api.shop.example/api/v1/cart/changeToOrder", paramsArray);
    }
}
