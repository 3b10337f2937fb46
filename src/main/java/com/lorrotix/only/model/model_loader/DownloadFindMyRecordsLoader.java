/*
 * Fetches download/findMyRecords, deserializes the reply into a DownloadFindMyRecordsModel and
 * forwards it to the presenter from onNetworkSuccess and onNetworkFail alike.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.DownloadFindMyRecordsModel;
import com.lorrotix.only.presenter.presenter_example.DownloadFindMyRecordsPresenter;
import com.lorrotix.only.util.Util_Network;

public class DownloadFindMyRecordsLoader extends BaseLoader {

    /**
     * Static: one reference for the whole class, replaced on every parsed reply.
     */
    private static DownloadFindMyRecordsModel downloadFindMyRecordsModel;

    public DownloadFindMyRecordsLoader(DownloadFindMyRecordsPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "http://www.shop.example/api/v1/download/findMyRecords",
                params);

    }

    /**
     * Parse first; the presenter call reads whatever the static field holds at that moment.
     */
    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(downloadFindMyRecordsModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(downloadFindMyRecordsModel);
    }

    private void formatJson(String jsontxt) {
        // Null text gives null; malformed JSON throws, and the presenter is then not called.
        downloadFindMyRecordsModel = gson.fromJson(jsontxt, DownloadFindMyRecordsModel.class);
    }
}
