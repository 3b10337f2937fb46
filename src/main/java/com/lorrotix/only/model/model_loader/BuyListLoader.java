/*
 * Fetches course/buyList with the given params and parses the reply into a BuyListModel. The model
 * is passed to the BuyListPresenter on both success and failure.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.BuyListModel;
import com.lorrotix.only.presenter.presenter_example.BuyListPresenter;
import com.lorrotix.only.util.Util_Network;

public class BuyListLoader extends BaseLoader {

    private BuyListModel buyListModel;

    public BuyListLoader(BuyListPresenter buyListPresenter) {
        this.presenter = buyListPresenter;

    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {

        Util_Network.getModel(this, "https://api.shop.example/api/v1/course/buyList", paramsArray);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(buyListModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(buyListModel);
    }

    private void formatJson(String jsontxt) {
        // Gson matches JSON keys to field names. Keys that BuyListModel lacks are ignored, and
        // fields absent from the JSON keep their default values.
        Gson gson = new Gson();
        buyListModel = gson.fromJson(jsontxt, BuyListModel.class);
    }
}
