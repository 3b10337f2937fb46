/*
 * Queries the fund findAllNew endpoint and forwards the reply, parsed as a FundFindAllModel, to
 * the presenter given at construction.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FundFindAllModel;
import com.lorrotix.only.presenter.presenter_example.FundFindAllPresenter;
import com.lorrotix.only.util.Util_Network;

public class FundFindAllLoader extends BaseLoader {
    private static FundFindAllModel fundFindAllModel;

    public FundFindAllLoader(FundFindAllPresenter fundFindAllPresenter) {
        // Sets the inherited presenter that both callbacks report to.
        this.presenter = fundFindAllPresenter;

    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        Util_Network.getModel(this, "https://www.shop.example/api/v1/fund/findAllNew", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(fundFindAllModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        // The failure path parses with the same class, so the presenter gets a FundFindAllModel,
        // or null for a null body, in both cases.
        presenter.onNetworkFail(fundFindAllModel);
    }

    private void formatJson(String jsontxt) {
        fundFindAllModel = gson.fromJson(jsontxt, FundFindAllModel.class);
    }
}
