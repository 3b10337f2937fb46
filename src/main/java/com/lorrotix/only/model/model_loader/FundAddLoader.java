/*
 * Uploads files plus form params to the fund add endpoint and reports the reply to the presenter
 * as a BaseModel. Requests start through the overload taking keys and files; both callbacks parse
 * into the static field, then forward it.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.FundAddPresenter;
import com.lorrotix.only.util.Util_Network;

import java.io.File;

public class FundAddLoader extends BaseLoader {
    /**
     * Static, so all FundAddLoader instances share the latest parsed reply.
     */
    private static BaseModel baseModel;

    public FundAddLoader(FundAddPresenter fundAddPresenter) {
        this.presenter = fundAddPresenter;
    }

    public void getData(String[] keys,File[] files,OkHttpClientManager.Param... params) {

        // Keys, files and params are passed through unchanged to the upload helper.
        Util_Network.getModelUpFile(this,"https://www.shop.example/api/v1/fund/add", keys, files,params);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(baseModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(baseModel);
    }

    private void formatJson(String jsontxt) {
        baseModel = gson.fromJson(jsontxt, BaseModel.class);
    }

}
