/*
 * Sends the caller's params to the user/phone endpoint and parses each reply, success or failure,
 * into a plain BaseModel that goes to the presenter's matching callback. The model field belongs
 * to the instance, and formatJson has to run before the presenter call because it is what fills
 * that field.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.PhonePresenter;
import com.lorrotix.only.util.Util_Network;

public class PhoneLoader extends BaseLoader {
    private BaseModel baseModel;
    public PhoneLoader(PhonePresenter phonePresenter) {
        presenter = phonePresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "https://www.shop.example/api/v1/user/phone",
                params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(baseModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(baseModel);
    }

    /**
     * Builds a new Gson on every parse instead of using the inherited one; Gson returns null for
     * empty text, and that null then reaches the presenter.
     */
    private void formatJson(String jsontxt){
        Gson gson = new Gson();
        baseModel = gson.fromJson(jsontxt, BaseModel.class);
    }
}
