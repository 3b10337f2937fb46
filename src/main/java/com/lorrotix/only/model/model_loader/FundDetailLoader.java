/*
 * Fetches from the fund detailNew endpoint and hands the reply, parsed as a FundDetailModel, to
 * the presenter through the success or failure callback.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FundDetailModel;
import com.lorrotix.only.presenter.presenter_example.FundDetailPresenter;
import com.lorrotix.only.util.Util_Network;

public class FundDetailLoader extends BaseLoader {
    /**
     * Static, so the parsed detail is shared by all FundDetailLoader instances and replaced by any
     * of them.
     */
    private static FundDetailModel fundDetailModel;

    public FundDetailLoader(FundDetailPresenter fundDetailPresenter) {
        this.presenter = fundDetailPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        Util_Network.getModel(this, "https://www.shop.example/api/v1/fund/detailNew", params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(fundDetailModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(fundDetailModel);
    }

    private void formatJson(String jsontxt) {
        // Malformed JSON makes fromJson throw, so the presenter is not called for that reply.
        fundDetailModel = gson.fromJson(jsontxt, FundDetailModel.class);
    }
}
