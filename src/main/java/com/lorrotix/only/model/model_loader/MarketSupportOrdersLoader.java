/*
 * Calls the order getMarketSupportOrders endpoint and delivers a MarketSupportOrdersModel parsed
 * from the reply to the presenter, on both the success and the failure path.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.MarketSupportOrdersModel;
import com.lorrotix.only.presenter.presenter_example.MarketSupportOrdersPresenter;
import com.lorrotix.only.util.Util_Network;

public class MarketSupportOrdersLoader extends BaseLoader {

    /**
     * Instance field, so every loader holds its own last parsed model.
     */
    private MarketSupportOrdersModel marketSupportOrdersModel;

    public MarketSupportOrdersLoader(MarketSupportOrdersPresenter marketSupportOrdersPresenter) {
        presenter = marketSupportOrdersPresenter;
    }

    /**
     * 获取数据
     * @param paramses
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses) {
        // The parameters go through unchanged; with none, a zero-length array is passed.
        Util_Network.getModel(this, "http://www.app.example/api/v1/order/getMarketSupportOrders",paramses);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(marketSupportOrdersModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(marketSupportOrdersModel);
    }

    private void formatJson(String jsontxt) {
        // Builds a new Gson each time; null text yields a null model, which the presenter then
        // receives.
        Gson gson = new Gson();
        marketSupportOrdersModel = gson.fromJson(jsontxt,MarketSupportOrdersModel.class);
    }
}
