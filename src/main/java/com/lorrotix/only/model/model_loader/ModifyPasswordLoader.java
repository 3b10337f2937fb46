/*
 * Sends a password change to the modifyPasswd endpoint and hands the presenter a plain BaseModel
 * parsed from the reply. It has no endpoint-specific model and no cached field.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.ModifyPasswordPresenter;
import com.lorrotix.only.util.Util_Network;

public class ModifyPasswordLoader extends BaseLoader {

    /**
     * This class's own Gson field, which hides the gson inherited from BaseLoader.
     */
    private Gson gson = new Gson();
    public ModifyPasswordLoader(ModifyPasswordPresenter modifyPasswordPresenter) {
        this.presenter = modifyPasswordPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.app-host.example/api/v1/user/modifyPasswd", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        // Parsed into a local variable each time, so nothing from one reply carries over to the
        // next.
        BaseModel baseModel = gson.fromJson(jsontxt, BaseModel.class);
        presenter.onNetworkSuccess(baseModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        BaseModel baseModel = gson.fromJson(jsontxt, BaseModel.class);
        presenter.onNetworkFail(baseModel);
    }
}
