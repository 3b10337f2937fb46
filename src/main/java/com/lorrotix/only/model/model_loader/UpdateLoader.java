/*
 * Posts profile changes to the user/update endpoint and reports the outcome to the presenter as a
 * BaseModel. Util_Network.getModel receives this loader as its callback target. The reply text
 * then passes through fomatJson, which overwrites baseModel, before the matching presenter
 * callback runs.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.UpdatePresenter;
import com.lorrotix.only.util.Util_Network;

/**
 * 修改个人信息Loader
 */
public class UpdateLoader extends BaseLoader {
    private BaseModel baseModel;

    public UpdateLoader(UpdatePresenter updatePresenter) {
        presenter = updatePresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        String actionUrl = "http://www.shopapp.example/api/v1/user/update";
        Util_Network.getModel(this,actionUrl,params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        // Must precede the presenter call, which reads the field this fills.
        fomatJson(jsontxt);
        presenter.onNetworkSuccess(baseModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        fomatJson(jsontxt);
        presenter.onNetworkFail(baseModel);
    }


    private void fomatJson(String jsontxt){
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw here, so the presenter is not notified.
        baseModel= gson.fromJson(jsontxt, BaseModel.class);
    }
}
