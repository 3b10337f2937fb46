/*
 * Requests from the fund getOfferDetail endpoint and delivers the reply, parsed as a
 * FundGetOfferDetailModel, to the presenter. Each callback parses into the static field and
 * forwards it straight after.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FundGetOfferDetailModel;
import com.lorrotix.only.presenter.presenter_example.FundGetOfferDetailPresenter;
import com.lorrotix.only.util.Util_Network;

public class FundGetOfferDetailLoader extends BaseLoader {
    private static FundGetOfferDetailModel fundGetOfferDetailModel;

    public FundGetOfferDetailLoader(FundGetOfferDetailPresenter fundGetOfferDetailPresenter) {
        this.presenter = fundGetOfferDetailPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        Util_Network.getModel(this, "https://www.shop.example/api/v1/fund/getOfferDetail", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(fundGetOfferDetailModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(fundGetOfferDetailModel);
    }

    private void formatJson(String jsontxt) {
        // Parses with the inherited gson field; a null reply gives null, and malformed JSON throws
        // before the presenter call.
        fundGetOfferDetailModel = gson.fromJson(jsontxt, FundGetOfferDetailModel.class);
    }
}
