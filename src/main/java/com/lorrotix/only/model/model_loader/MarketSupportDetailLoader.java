/*
 * Calls the order getMarketSupportDetail endpoint; each reply, success or failure, is parsed into
 * a MarketSupportDetailModel held by this instance and then handed to the presenter.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.MarketSupportDetailModel;
import com.lorrotix.only.presenter.presenter_example.MarketSupportDetailPresenter;
import com.lorrotix.only.util.Util_Network;

public class MarketSupportDetailLoader extends BaseLoader {
    /**
     * Not static, so separate loaders do not overwrite each other's model.
     */
    private MarketSupportDetailModel marketSupportDetailModel;

    public MarketSupportDetailLoader(MarketSupportDetailPresenter marketSupportDetailPresenter) {
        presenter = marketSupportDetailPresenter;
    }

    /**
     * 获取数据
     * @param paramses
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses) {
        Util_Network.getModel(this, "http://www.app.example/api/v1/order/getMarketSupportDetail",paramses);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(marketSupportDetailModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        // Parsing first is required, since the presenter gets the field's current value.
        presenter.onNetworkFail(marketSupportDetailModel);
    }

    private void formatJson(String jsontxt) {
        // A new Gson is created for every parse; malformed JSON makes it throw before the
        // presenter is called.
        Gson gson = new Gson();
        marketSupportDetailModel = gson.fromJson(jsontxt,MarketSupportDetailModel.class);
    }
}
