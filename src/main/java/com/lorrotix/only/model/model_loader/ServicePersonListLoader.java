/*
 * Requests service/personList and parses the reply into a ServicePersonListModel held in a static
 * field. Each network callback refreshes that field through formatJson and then forwards it, so
 * the presenter receives the model built from the text just handed in.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.ServicePersonListModel;
import com.lorrotix.only.presenter.presenter_example.ServicePersonListPresenter;
import com.lorrotix.only.util.Util_Network;

public class ServicePersonListLoader extends BaseLoader{
    /**
     * Static, so instances overwrite each other's result.
     */
    private static ServicePersonListModel servicePersonListModel;
    public ServicePersonListLoader(ServicePersonListPresenter p){
        presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "https://www.shop.example/api/v1/service/personList",
                params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(servicePersonListModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(servicePersonListModel);
    }

    /**
     * An empty or null string makes Gson return null here.
     */
    private void formatJson(String jsontxt){
        servicePersonListModel = gson.fromJson(jsontxt, ServicePersonListModel.class);
    }
}
