/*
 * Sends cart quantity edits to the cart editNum endpoint and reports the reply, parsed as a
 * BaseModel, to the presenter given at construction.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.EditNumPresenter;
import com.lorrotix.only.util.Util_Network;

public class EditNumLoader extends BaseLoader {
    /**
     * Reassigned, not mutated, on each reply, so a model already passed to the presenter is not
     * changed by later replies.
     */
    private BaseModel baseModel;

    public EditNumLoader(EditNumPresenter editNumPresenter) {
        this.presenter = editNumPresenter;
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(baseModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        // The failure body is parsed with the same BaseModel class, so it must be valid JSON or
        // fromJson throws before the presenter is called.
        formatJson(jsontxt);
        presenter.onNetworkFail(baseModel);
    }

    private void formatJson(String jsontxt) {
        Gson gson = new Gson();
        baseModel = gson.fromJson(jsontxt, BaseModel.class);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        Util_Network.getModel(this, "https://www.shop.example/api/v1/cart/editNum", params);
    }
}
