/*
 * Requests user/sendCode with the caller's params and parses each reply into a SendCodeModel. The
 * model goes to the presenter's success or failure callback, depending on which of the two methods
 * received the text.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.SendCodeModel;
import com.lorrotix.only.presenter.presenter_example.SendCodePresenter;
import com.lorrotix.only.util.Util_Network;

public class SendCodeLoader extends BaseLoader{
    /**
     * Static, so all instances share the latest parsed reply.
     */
    private static SendCodeModel sendCodeModel;
    public SendCodeLoader(SendCodePresenter p){
        presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "https://www.shop.example/api/v1/user/sendCode",
                params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(sendCodeModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(sendCodeModel);
    }

    /**
     * Uses the inherited gson; empty text gives a null model.
     */
    private void formatJson(String jsontxt){
        sendCodeModel = gson.fromJson(jsontxt, SendCodeModel.class);
    }
}
