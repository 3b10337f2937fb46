/*
 * Requests pay/aliPay with the given params and decodes the reply into an AliPayModel. That model
 * goes to the AliPayPresenter through onNetworkSuccess or onNetworkFail.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.AliPayModel;
import com.lorrotix.only.presenter.presenter_example.AliPayPresenter;
import com.lorrotix.only.util.Util_Network;

public class AliPayLoader extends BaseLoader {

    private AliPayModel aliPayModel;

    public AliPayLoader(AliPayPresenter aliPayPresenter) {
        this.presenter = aliPayPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {

        Util_Network.getModel(this, "https://api.shop.example/api/v1/pay/aliPay", paramsArray);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(aliPayModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        // A failure still hands over an AliPayModel parsed from the failure body. The presenter
        // can tell the outcomes apart only by which callback fires, not by the model type.
        presenter.onNetworkFail(aliPayModel);
    }

    private void formatJson(String jsontxt) {
        Gson gson = new Gson();
        aliPayModel = gson.fromJson(jsontxt, AliPayModel.class);
    }
}
