/*
 * Requests order/supportOrders with the caller's params and maps each reply into a
 * SupportOrderModel held by this instance. It then forwards the model to the presenter's matching
 * success or failure callback.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.SupportOrderModel;
import com.lorrotix.only.presenter.presenter_example.SupportOrdersPresenter;
import com.lorrotix.only.util.Util_Network;

public class SupportOrdersLoader extends BaseLoader{
    /**
     * Per instance; replaced by each reply this loader receives.
     */
    private SupportOrderModel supportOrderModel;
    public SupportOrdersLoader(SupportOrdersPresenter supportOrdersPresenter) {
        presenter = supportOrdersPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "https://www.shop.example/api/v1/order/supportOrders",
                params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(supportOrderModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(supportOrderModel);
    }

    /**
     * Builds its own Gson; null or empty input gives a null model, which is passed on unchanged.
     */
    private void formatJson(String jsontxt){
        Gson gson = new Gson();
        supportOrderModel = gson.fromJson(jsontxt, SupportOrderModel.class);
    }
}
