/*
 * Requests order/trainOrderDetail and turns the JSON text received in onNetworkSuccess or
 * onNetworkFail into a TrainOrderDetailModel stored per instance. Each callback parses before it
 * notifies the presenter, since the presenter call reads the field that formatJson fills.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.TrainOrderDetailModel;
import com.lorrotix.only.presenter.presenter_example.TrainOrderDetailPresenter;
import com.lorrotix.only.util.Util_Network;

public class TrainOrderDetailLoader extends BaseLoader{
    /**
     * Not static, so each loader instance keeps its own last reply.
     */
    private TrainOrderDetailModel trainOrderDetailModel;
    public TrainOrderDetailLoader(TrainOrderDetailPresenter trainOrderDetailPresenter) {
        presenter = trainOrderDetailPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "https://www.shop.example/api/v1/order/trainOrderDetail",
                params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(trainOrderDetailModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(trainOrderDetailModel);
    }

    /**
     * Uses a fresh Gson instead of the inherited one; a null or empty string leaves the field
     * null.
     */
    private void formatJson(String jsontxt){
        Gson gson = new Gson();
        trainOrderDetailModel = gson.fromJson(jsontxt, TrainOrderDetailModel.class);
    }
}
