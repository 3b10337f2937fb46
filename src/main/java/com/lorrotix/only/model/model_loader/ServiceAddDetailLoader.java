/*
 * Requests service/addDetail and maps the JSON reply into a ServiceAddDetailModel. Each callback
 * parses first and then forwards, so the presenter gets the freshly parsed model on both the
 * success and the failure path.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.ServiceAddDetailModel;
import com.lorrotix.only.presenter.presenter_example.ServiceAddDetailPresenter;
import com.lorrotix.only.util.Util_Network;

public class ServiceAddDetailLoader extends BaseLoader{
    /**
     * Static field: a reply received by one instance replaces the model seen by every other
     * instance.
     */
    private static ServiceAddDetailModel serviceAddDetailModel;
    public ServiceAddDetailLoader(ServiceAddDetailPresenter p){
        presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "https://www.shop.example/api/v1/service/addDetail",
                params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(serviceAddDetailModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(serviceAddDetailModel);
    }

    /**
     * Relies on the gson field from BaseLoader; malformed text throws out of the callback.
     */
    private void formatJson(String jsontxt){
        serviceAddDetailModel = gson.fromJson(jsontxt, ServiceAddDetailModel.class);
    }
}
