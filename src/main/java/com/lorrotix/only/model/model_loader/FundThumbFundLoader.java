/*
 * Requests the fund thumbFund endpoint and turns whichever response arrives, success or failure,
 * into a FundThumbFundModel via formatJson, then forwards it to the matching
 * FundThumbFundPresenter method.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FundThumbFundModel;
import com.lorrotix.only.presenter.presenter_example.FundThumbFundPresenter;
import com.lorrotix.only.util.Util_Network;

public class FundThumbFundLoader extends BaseLoader {


    /**
     * Model
     */
    private static FundThumbFundModel fundThumbFundModel;

    public FundThumbFundLoader(FundThumbFundPresenter fundThumbFundPresenter) {
        this.presenter = fundThumbFundPresenter;
    }

    /**
     * 获取数据
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses) {
        Util_Network.getModel(this, "http://www.app.example/api/v1/fund/thumbFund", paramses);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(fundThumbFundModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(fundThumbFundModel);
    }

    private void formatJson(String jsontxt) {
        // Null text yields a null model, which the presenter then receives.
        fundThumbFundModel = gson.fromJson(jsontxt, FundThumbFundModel.class);
    }
}
