/*
 * Sends a request to the order/addTrainOrder endpoint through Util_Network and turns the JSON text
 * handed to onNetworkSuccess or onNetworkFail into an OrderAddTrainOrderModel. Both callbacks
 * parse first and then forward the model to the presenter's matching callback, so the presenter
 * gets a parsed model on failure as well as on success.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.OrderAddTrainOrderModel;
import com.lorrotix.only.presenter.presenter_example.OrderAddTrainOrderPresenter;
import com.lorrotix.only.util.Util_Network;

public class OrderAddTrainOrderLoader extends BaseLoader{
    /**
     * Static, so every instance of this loader shares one model, and each parse overwrites it for
     * all of them.
     */
    private static OrderAddTrainOrderModel orderAddTrainOrderModel;
    public OrderAddTrainOrderLoader(OrderAddTrainOrderPresenter p){
        presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "https://www.shop.example/api/v1/order/addTrainOrder",
                params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(orderAddTrainOrderModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(orderAddTrainOrderModel);
    }

    /**
     * Uses the gson inherited from BaseLoader; malformed JSON throws here, before the presenter is
     * called.
     */
    private void formatJson(String jsontxt){
        orderAddTrainOrderModel = gson.fromJson(jsontxt, OrderAddTrainOrderModel.class);
    }
}
