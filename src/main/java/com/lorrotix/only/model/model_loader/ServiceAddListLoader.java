/*
 * Fetches from service/addList with the caller's params and parses the returned JSON into a
 * ServiceAddListModel. formatJson fills a static field that the callbacks then hand to the
 * presenter, so each callback must parse first.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.ServiceAddListModel;
import com.lorrotix.only.presenter.presenter_example.ServiceAddListPresenter;
import com.lorrotix.only.util.Util_Network;

public class ServiceAddListLoader extends BaseLoader{
    /**
     * Shared across instances because it is static; the last reply parsed wins.
     */
    private static ServiceAddListModel serviceAddListModel;
    public ServiceAddListLoader(ServiceAddListPresenter p){
        presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "https://www.shop.example/api/v1/service/addList",
                params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(serviceAddListModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(serviceAddListModel);
    }

    /**
     * Parses with the inherited gson instance; a null or empty string leaves the field null.
     */
    private void formatJson(String jsontxt){
        serviceAddListModel = gson.fromJson(jsontxt, ServiceAddListModel.class);
    }
}
