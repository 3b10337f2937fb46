/*
 * Fetches from the order expressInfo endpoint and delivers the reply to the presenter as an
 * ExpressInfoModel, whether the request succeeded or failed.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.ExpressInfoModel;
import com.lorrotix.only.presenter.presenter_example.ExpressInfoPresenter;
import com.lorrotix.only.util.Util_Network;

public class ExpressInfoLoader extends BaseLoader {
    /**
     * Holds the latest parsed reply; null until formatJson first runs.
     */
    private ExpressInfoModel expressInfoModel;


    public ExpressInfoLoader(ExpressInfoPresenter expressInfoPresenter) {
        this.presenter = expressInfoPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        Util_Network.getModel(this,"https://www.shop.example/api/v1/order/expressInfo",params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(expressInfoModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        // Even a failure reply goes through the ExpressInfoModel parser, so the presenter sees the
        // same type in both callbacks and gets null for a null body.
        presenter.onNetworkFail(expressInfoModel);
    }

    private void formatJson(String jsontxt) {
        Gson gson=new Gson();
        expressInfoModel =gson.fromJson(jsontxt, ExpressInfoModel.class);
    }
}
