/*
 * Calls service/findAll with whatever params the caller supplies and converts the JSON response
 * into a ServiceFindAllModel. Success and failure follow the same parse-then-forward path and
 * differ only in which presenter method receives the model.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.ServiceFindAllModel;
import com.lorrotix.only.presenter.presenter_example.ServiceFindAllPresenter;
import com.lorrotix.only.util.Util_Network;

public class ServiceFindAllLoader extends BaseLoader{
    /**
     * Static, so it is shared between instances and replaced by each parse.
     */
    private static ServiceFindAllModel serviceFindAllModel;
    public ServiceFindAllLoader(ServiceFindAllPresenter p){
        presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "https://www.shop.example/api/v1/service/findAll",
                params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(serviceFindAllModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(serviceFindAllModel);
    }

    /**
     * Parses with the gson inherited from BaseLoader; a null or empty string yields null.
     */
    private void formatJson(String jsontxt){
        serviceFindAllModel = gson.fromJson(jsontxt, ServiceFindAllModel.class);
    }
}
