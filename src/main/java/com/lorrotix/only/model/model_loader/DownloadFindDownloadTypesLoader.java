/*
 * Requests download/findDownloadTypes, parses the JSON reply into a DownloadFindDownloadTypesModel
 * through the inherited gson field, and passes it to the presenter from both callbacks. Because
 * the model field is static, all instances share it.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.DownloadFindDownloadTypesModel;
import com.lorrotix.only.presenter.presenter_example.DownloadFindDownloadTypesPresenter;
import com.lorrotix.only.util.Util_Network;

public class DownloadFindDownloadTypesLoader extends BaseLoader {

    /**
     * Each callback sets this and then reads it at once; another instance's callback can overwrite
     * it too.
     */
    private static DownloadFindDownloadTypesModel downloadFindDownloadTypesModel;

    public DownloadFindDownloadTypesLoader(DownloadFindDownloadTypesPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "http://www.shop.example/api/v1/download/findDownloadTypes",
                params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(downloadFindDownloadTypesModel);
    }

    /**
     * Parsed exactly like a success reply, so an error body must also be valid JSON, or Gson
     * throws before the presenter is told.
     */
    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(downloadFindDownloadTypesModel);
    }

    private void formatJson(String jsontxt) {
        downloadFindDownloadTypesModel = gson.fromJson(jsontxt, DownloadFindDownloadTypesModel.class);
    }
}
