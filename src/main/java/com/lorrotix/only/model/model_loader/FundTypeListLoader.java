/*
 * Retrieves the fund type list for a FundTypeListPresenter; every reply, good or bad, goes through
 * formatJson into one static model that is then passed to the presenter callback of the same
 * outcome.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FundTypeListModel;
import com.lorrotix.only.presenter.presenter_example.FundTypeListPresenter;
import com.lorrotix.only.util.Util_Network;

public class FundTypeListLoader extends BaseLoader {


    /**
     * Model
     */
    private static FundTypeListModel fundTypeListModel;

    public FundTypeListLoader(FundTypeListPresenter fundTypeListPresenter) {
        this.presenter = fundTypeListPresenter;
    }

    /**
     * 获取数据
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses) {
        // The varargs may be empty, in which case Util_Network receives a zero-length parameter
        // array.
        Util_Network.getModel(this, "http://www.app.example/api/v1/fund/typeList", paramses);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(fundTypeListModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(fundTypeListModel);
    }

    private void formatJson(String jsontxt) {
        // Uses the gson instance inherited from BaseLoader.
        fundTypeListModel = gson.fromJson(jsontxt, FundTypeListModel.class);
    }
}
