/*
 * Calls the fund collectFund endpoint with the caller's params and forwards the reply, parsed as a
 * FundCollectFundModel, to the presenter set in the constructor.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FundCollectFundModel;
import com.lorrotix.only.presenter.presenter_example.FundCollectFundPresenter;
import com.lorrotix.only.util.Util_Network;

public class FundCollectFundLoader extends BaseLoader {
    /**
     * Static field shared across instances; each callback assigns it and passes it on right away,
     * so a reply is read just after it is stored.
     */
    private static FundCollectFundModel fundCollectFundModel;

    public FundCollectFundLoader(FundCollectFundPresenter fundCollectFundPresenter) {
        this.presenter = fundCollectFundPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        // No params are added here; whatever the caller passes is sent as is.
        Util_Network.getModel(this, "https://www.shop.example/api/v1/fund/collectFund", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(fundCollectFundModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(fundCollectFundModel);
    }

    private void formatJson(String jsontxt) {
        fundCollectFundModel = gson.fromJson(jsontxt, FundCollectFundModel.class);
    }
}
