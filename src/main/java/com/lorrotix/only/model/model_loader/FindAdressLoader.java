/*
 * Queries the user findAddress endpoint and returns the reply to the presenter as a
 * FindAdressModel. Each callback parses first and then forwards, which keeps findAdressModel
 * current at the moment the presenter reads it.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FindAdressModel;
import com.lorrotix.only.presenter.presenter_example.FindAddressPresenter;
import com.lorrotix.only.util.Util_Network;

public class FindAdressLoader extends BaseLoader {
    private FindAdressModel findAdressModel;
    public FindAdressLoader(FindAddressPresenter findAddressPresenter) {
        this.presenter = findAddressPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        Util_Network.getModel(this,"https://www.shop.example/api/v1/user/findAddress",params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(findAdressModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(findAdressModel);
    }

    private void formatJson(String jsontxt) {
        // A fresh Gson is built per reply; malformed JSON makes fromJson throw, so neither
        // presenter callback runs for that reply.
        Gson gson=new Gson();
        findAdressModel=gson.fromJson(jsontxt, FindAdressModel.class);
    }
}
