/*
 * Sends the user/deleteAddress request and parses its JSON reply into a plain BaseModel, which
 * goes to the presenter on success and on failure alike. The reply is mapped onto BaseModel
 * itself, not onto a subclass.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.DeleteAddressPresenter;
import com.lorrotix.only.util.Util_Network;

public class DeleteAddressLoader extends BaseLoader {
    /**
     * Instance field holding the latest parsed reply.
     */
    private BaseModel baseModel;

    public DeleteAddressLoader(DeleteAddressPresenter deleteAddressPresenter) {
        presenter = deleteAddressPresenter;

    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "http://www.shop.example/api/v1/user/deleteAddress",
                params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        // Parsing comes first so that the presenter receives this reply, not a stale one.
        formatJson(jsontxt);
        presenter.onNetworkSuccess(baseModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(baseModel);
    }

    private void formatJson(String jsontxt) {
        // Builds a fresh Gson on each call; Gson ignores JSON members that have no matching
        // BaseModel field.
        Gson gson = new Gson();
        baseModel = gson.fromJson(jsontxt, BaseModel.class);
    }
}
