/*
 * Fetches the fund purchase list: getData passes this loader, the endpoint and the parameters to
 * Util_Network, and both result callbacks parse the response text with formatJson before handing
 * the model to the presenter.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FundPurchaseListModel;
import com.lorrotix.only.presenter.presenter_example.FundPurchaseListPresenter;
import com.lorrotix.only.util.Util_Network;

public class FundPurchaseListLoader extends BaseLoader {

    /**
     * Model
     */
    private static FundPurchaseListModel fundPurchaseListModel;

    public FundPurchaseListLoader(FundPurchaseListPresenter fundPurchaseListPresenter) {
        this.presenter = fundPurchaseListPresenter;
    }

    /**
     * 获取数据
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses) {
        Util_Network.getModel(this, "http://www.app.example/api/v1/fund/purchaseList", paramses);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(fundPurchaseListModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        // Failure text is parsed as the same model type; text that is not valid JSON makes Gson
        // throw before the presenter is told.
        formatJson(jsontxt);
        presenter.onNetworkFail(fundPurchaseListModel);
    }

    private void formatJson(String jsontxt) {
        fundPurchaseListModel = gson.fromJson(jsontxt, FundPurchaseListModel.class);
    }
}
