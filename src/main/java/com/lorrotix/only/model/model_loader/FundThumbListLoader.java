/*
 * Loads the fund thumb list: getData sends the parameters to the thumbList endpoint through
 * Util_Network, and onNetworkSuccess and onNetworkFail each parse the body before calling the
 * presenter with the result.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FundThumbListModel;
import com.lorrotix.only.presenter.presenter_example.FundThumbListPresenter;
import com.lorrotix.only.util.Util_Network;

public class FundThumbListLoader extends BaseLoader {

    /**
     * Model
     */
    private static FundThumbListModel fundThumbListModel;

    public FundThumbListLoader(FundThumbListPresenter fundThumbListPresenter) {
        this.presenter = fundThumbListPresenter;
    }

    /**
     * 获取数据
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses) {
        Util_Network.getModel(this, "http://www.app.example/api/v1/fund/thumbList", paramses);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(fundThumbListModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        // Parsing must run first, since the presenter is handed the field itself.
        formatJson(jsontxt);
        presenter.onNetworkFail(fundThumbListModel);
    }

    private void formatJson(String jsontxt) {
        fundThumbListModel = gson.fromJson(jsontxt, FundThumbListModel.class);
    }
}
