/*
 * Loads the train order list from the trainOrders endpoint and forwards the parsed reply to the
 * presenter passed to the constructor. Success and failure share one parse step that stores the
 * result in trainOrderModel. The matching presenter callback then reads that field.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.TrainOrderModel;
import com.lorrotix.only.presenter.presenter_example.TrainOrdersPresenter;
import com.lorrotix.only.util.Util_Network;

/**
 * Train订单列表Loder
 */

public class TrainOrdersLoader extends BaseLoader {
    private TrainOrderModel trainOrderModel;
    public TrainOrdersLoader(TrainOrdersPresenter trainOrdersPresenter) {
        // Assigns the presenter field inherited from BaseLoader; the callbacks below rely on it
        // being set here.
        presenter = trainOrdersPresenter;
    }


    @Override
    public void getData(OkHttpClientManager.Param... params) {

        String actionUrl = "http://www.shopapp.example/api/v1/order/trainOrders";
        Util_Network.getModel(this,actionUrl,params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {

        // Parsing must run first, because the next line forwards the field it fills.
        formatJson(jsontxt);
        presenter.onNetworkSuccess(trainOrderModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {

        formatJson(jsontxt);
        presenter.onNetworkFail(trainOrderModel);
    }


    private void formatJson(String jsontxt){
        Gson gson = new Gson();
        trainOrderModel= gson.fromJson(jsontxt, TrainOrderModel.class);
    }
}
