/*
 * Calls user/cancellationIs with the caller's params and parses both success and failure bodies
 * into a BaseModel for the CancelLationIsPresenter. Parsing is done inline with the gson field
 * from the base class instead of a helper.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.CancelLationIsPresenter;
import com.lorrotix.only.util.Util_Network;

public class CancelLationIsLoader extends BaseLoader {

    /**
     * Static, so all instances share this slot and the latest reply from any of them replaces it.
     */
    private static BaseModel baseModel;

    public CancelLationIsLoader(CancelLationIsPresenter cartAddPresenter) {
        this.presenter = cartAddPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {
        Util_Network.getModel(this, "https://api.shop.example/api/v1/user/cancellationIs", paramsArray);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {

        baseModel = gson.fromJson(jsontxt, BaseModel.class);
        presenter.onNetworkSuccess(baseModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {

        baseModel = gson.fromJson(jsontxt, BaseModel.class);
        presenter.onNetworkFail(baseModel);
    }


}
