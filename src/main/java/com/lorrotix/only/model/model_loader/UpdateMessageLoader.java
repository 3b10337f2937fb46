/*
 * Sends a message update to the tiding/update endpoint and delivers the reply, parsed as an
 * UpdateMessageModel, to the presenter. getData only builds the URL and delegates to
 * Util_Network.getModel. The callbacks parse the reply into updateMessageModel, then hand that
 * field to the matching presenter method.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.UpdateMessageModel;
import com.lorrotix.only.presenter.presenter_example.UpdateMessagePresenter;
import com.lorrotix.only.util.Util_Network;

/**
 * 更新消息Loder
 */

public class UpdateMessageLoader extends BaseLoader{
    /**
     * Overwritten by each reply; it keeps only the latest one between requests.
     */
    private UpdateMessageModel updateMessageModel;
    public UpdateMessageLoader(UpdateMessagePresenter updateMessagePresenter) {
        presenter = updateMessagePresenter;
    }


    @Override
    public void getData(OkHttpClientManager.Param... params) {

        String actionUrl = "http://www.shopapp.example/api/v1/tiding/update";
        Util_Network.getModel(this,actionUrl,params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {

        formatJson(jsontxt);
        presenter.onNetworkSuccess(updateMessageModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {

        // The failure body is parsed with the same model type as a success.
        formatJson(jsontxt);
        presenter.onNetworkFail(updateMessageModel);
    }


    private void formatJson(String jsontxt){
        Gson gson = new Gson();
        updateMessageModel= gson.fromJson(jsontxt, UpdateMessageModel.class);
    }
}
