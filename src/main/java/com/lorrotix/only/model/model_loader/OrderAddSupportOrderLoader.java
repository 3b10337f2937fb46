/*
 * Submits a support order through the addSupportOrder endpoint. It passes the reply, parsed into
 * an OrderAddSupportOrderModel, to the presenter whether the request succeeded or failed.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.OrderAddSupportOrderModel;
import com.lorrotix.only.presenter.presenter_example.OrderAddSupportOrderPresenter;
import com.lorrotix.only.util.Util_Network;

public class OrderAddSupportOrderLoader extends BaseLoader {

    /**
     * Static and shared; each callback parses into it and then reads it back for the presenter.
     */
    private static OrderAddSupportOrderModel orderAddSupportOrderModel;

    public OrderAddSupportOrderLoader(OrderAddSupportOrderPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.app-host.example/api/v1/order/addSupportOrder", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(orderAddSupportOrderModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(orderAddSupportOrderModel);
    }

    private void formatJson(String jsontxt) {
        // Gson throws on a body that is not valid JSON, so a malformed reply never reaches the
        // presenter.
        orderAddSupportOrderModel = gson.fromJson(jsontxt, OrderAddSupportOrderModel.class);
    }
}
