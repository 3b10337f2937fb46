/*
 * Fetches tidings from the find endpoint and gives the presenter a MessageFindModel parsed from
 * the JSON reply, on the success and the failure path alike.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.MessageFindModel;
import com.lorrotix.only.presenter.presenter_example.MessageFindPresenter;
import com.lorrotix.only.util.Util_Network;

public class MessageFindLoader extends BaseLoader {
    /**
     * Per-instance result, set by formatJson right before each presenter call.
     */
    private MessageFindModel messageFindModel;

    public MessageFindLoader(MessageFindPresenter messageFindPresenter) {
        this.presenter = messageFindPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.app-host.example/api/v1/tiding/find", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(messageFindModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(messageFindModel);
    }

    private void formatJson(String jsontxt){
        // This local Gson shadows the inherited one, so each reply costs one Gson construction.
        Gson gson=new Gson();
        messageFindModel=gson.fromJson(jsontxt,MessageFindModel.class);
    }
}
