/*
 * Calls the order endSupportOrder endpoint with the caller's params, parses the JSON reply into a
 * BaseModel and forwards it to the presenter set in the constructor.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.EndSupportOrderPresenter;
import com.lorrotix.only.util.Util_Network;

public class EndSupportOrderLoader extends BaseLoader {
    private BaseModel baseModel;
    public EndSupportOrderLoader(EndSupportOrderPresenter endSupportOrderPresenter) {
        // Fills the inherited presenter field that both callbacks read, so it has to be set before
        // any reply is handled.
        this.presenter = endSupportOrderPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        // Hands this loader itself, together with the endpoint and the caller's params, to the
        // shared network helper.
        Util_Network.getModel(this,"https://www.shop.example/api/v1/order/endSupportOrder",params);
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
        baseModel=gson.fromJson(jsontxt,BaseModel.class);
    }
}
