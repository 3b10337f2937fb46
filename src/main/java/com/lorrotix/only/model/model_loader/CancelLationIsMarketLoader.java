/*
 * Calls the same user/cancellationIs endpoint and parses the reply into a BaseModel, as
 * CancelLationIsLoader does, but delivers results to a CancelLationIsMarketPresenter.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.CancelLationIsMarketPresenter;
import com.lorrotix.only.util.Util_Network;

public class CancelLationIsMarketLoader extends BaseLoader {

    /**
     * Static and shared by every instance of this class, separate from CancelLationIsLoader's
     * field; each reply overwrites it.
     */
    private static BaseModel baseModel;

    public CancelLationIsMarketLoader(CancelLationIsMarketPresenter cartAddPresenter) {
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

        // Failure text that is not JSON makes fromJson throw, so the presenter's onNetworkFail is
        // not reached.
        baseModel = gson.fromJson(jsontxt, BaseModel.class);
        presenter.onNetworkFail(baseModel);
    }


}
