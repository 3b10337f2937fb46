/*
 * Sends the caller's params to user/saveAddress and parses the reply into a plain BaseModel, for
 * success and failure alike, before passing it to the presenter's matching callback. The model is
 * kept per instance and is overwritten by each reply.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.SaveAddressPresenter;
import com.lorrotix.only.util.Util_Network;

public class SaveAddressLoader extends BaseLoader {
    private BaseModel baseModel;
    public SaveAddressLoader(SaveAddressPresenter saveAddressPresenter) {
        presenter = saveAddressPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "https://www.shop.example/api/v1/user/saveAddress",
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
     * Builds a new Gson per call; malformed JSON makes fromJson throw, and then the presenter
     * callback is skipped.
     */
    private void formatJson(String jsontxt){
        Gson gson = new Gson();
        baseModel = gson.fromJson(jsontxt, BaseModel.class);
    }
}
