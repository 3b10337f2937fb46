/*
 * Posts address-update parameters to the user updateAddress endpoint and converts each JSON reply
 * into a BaseModel for the presenter given at construction. Success and failure both parse the
 * reply first, then forward the same field.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.EditAdressPresenter;
import com.lorrotix.only.util.Util_Network;

public class EditAdressLoader extends BaseLoader {
    private BaseModel baseModel;
    public EditAdressLoader(EditAdressPresenter editAdressPresenter) {
        this.presenter = editAdressPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        Util_Network.getModel(this,"https://www.shop.example/api/v1/user/updateAddress",params);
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

    private void formatJson(String jsontxt) {
        Gson gson=new Gson();
        // Gson yields null for a null reply and throws on malformed JSON, so the presenter can
        // receive null, and a bad body never reaches it.
        baseModel=gson.fromJson(jsontxt,BaseModel.class);
    }
}
