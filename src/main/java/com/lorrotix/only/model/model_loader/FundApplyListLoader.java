/*
 * Requests from the fund applyList endpoint and passes the reply, parsed as a FundApplyListModel,
 * to the presenter. Parsing reuses the inherited gson field.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FundApplyListModel;
import com.lorrotix.only.presenter.presenter_example.FundApplyListPresenter;
import com.lorrotix.only.util.Util_Network;

public class FundApplyListLoader extends BaseLoader {
    /**
     * Static: every instance of this loader reads and writes the same model, so the latest reply
     * from any of them wins.
     */
    private static FundApplyListModel fundApplyListModel;

    public FundApplyListLoader(FundApplyListPresenter fundApplyListPresenter) {
        this.presenter = fundApplyListPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        Util_Network.getModel(this, "https://www.shop.example/api/v1/fund/applyList", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(fundApplyListModel);

    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        // Failure bodies are parsed as FundApplyListModel too; a null body reaches the presenter
        // as null.
        presenter.onNetworkFail(fundApplyListModel);
    }

    private void formatJson(String jsontxt) {
        fundApplyListModel = gson.fromJson(jsontxt, FundApplyListModel.class);

    }
}
