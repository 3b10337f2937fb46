/*
 * Submits to service/add either with plain params or, through the second getData, with files
 * attached via Util_Network.getModelUpFile. A reply that arrives in onNetworkSuccess or
 * onNetworkFail is parsed into the static ServiceAddModel and forwarded to the presenter's
 * matching callback, whichever path sent the request.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.ServiceAddModel;
import com.lorrotix.only.presenter.presenter_example.ServiceAddPresenter;
import com.lorrotix.only.util.Util_Network;

import java.io.File;

public class ServiceAddLoader extends BaseLoader{
    /**
     * Static, so both getData variants and every instance share one model.
     */
    private static ServiceAddModel serviceAddModel;
    public ServiceAddLoader(ServiceAddPresenter p){
        presenter = p;
    }

    /**
     * Plain form without files; callers with attachments use the overload below.
     */
    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "https://www.shop.example/api/v1/service/add",
                params);
    }

    /**
     * Upload variant. Keys, files and params go unchanged to getModelUpFile, to service/add as well.
     */
    public void getData(String[] keys, File[] files, OkHttpClientManager.Param... params) {
        Util_Network.getModelUpFile(this,
                "https://www.shop.example/api/v1/service/add",
                keys,
                files,
                params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(serviceAddModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(serviceAddModel);
    }

    /**
     * Uses the inherited gson; if the text is malformed, fromJson throws and no presenter callback
     * runs.
     */
    private void formatJson(String jsontxt){
        serviceAddModel = gson.fromJson(jsontxt, ServiceAddModel.class);
    }
}
