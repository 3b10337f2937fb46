/*
 * Requests service/detail and parses the JSON text passed to either network callback into a
 * ServiceDetailModel. It then hands that model to the presenter callback of the same name.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.ServiceDetailModel;
import com.lorrotix.only.presenter.presenter_example.ServiceDetailPresenter;
import com.lorrotix.only.util.Util_Network;

public class ServiceDetailLoader extends BaseLoader{
    /**
     * Static; one model serves all instances and is replaced on every parse.
     */
    private static ServiceDetailModel serviceDetailModel;
    public ServiceDetailLoader(ServiceDetailPresenter p){
        presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "https://www.shop.example/api/v1/service/detail",
                params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(serviceDetailModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(serviceDetailModel);
    }

    /**
     * Parses with the inherited gson; empty input yields null, and the presenter receives null.
     */
    private void formatJson(String jsontxt){
        serviceDetailModel = gson.fromJson(jsontxt, ServiceDetailModel.class);
    }
}
