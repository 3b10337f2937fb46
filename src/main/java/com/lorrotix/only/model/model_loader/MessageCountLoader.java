/*
 * Asks the tiding count endpoint for a count and passes the reply, parsed into a
 * MessageCountModel, to the presenter. Unlike the match loaders, its model field belongs to each
 * instance, and each parse uses a fresh Gson.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.MessageCountModel;
import com.lorrotix.only.presenter.presenter_example.MessageCountPresenter;
import com.lorrotix.only.util.Util_Network;

public class MessageCountLoader extends BaseLoader {
    /**
     * Instance field, so separate loaders do not overwrite each other's result.
     */
    private MessageCountModel messageCountModel;

    public MessageCountLoader(MessageCountPresenter messageCountPresenter) {
        this.presenter = messageCountPresenter;
    }
    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.app-host.example/api/v1/tiding/count", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(messageCountModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(messageCountModel);
    }

    private void formatJson(String jsontxt){
        // A new local Gson is built for each parse and shadows the gson field inherited from
        // BaseLoader.
        Gson gson=new Gson();
        messageCountModel=gson.fromJson(jsontxt,MessageCountModel.class);
    }
}
