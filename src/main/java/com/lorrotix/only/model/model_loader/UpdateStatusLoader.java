/*
 * Posts the caller's parameters to the user/updateStatus endpoint and returns the reply to the
 * presenter as a BaseModel. Both network callbacks share formatJson, which stores the result in
 * baseModel. Each callback forwards that field after parsing.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.UpdateStatusPresenter;
import com.lorrotix.only.util.Util_Network;

/**
 * 修改用户状态Loder
 */

public class UpdateStatusLoader extends BaseLoader {
    private BaseModel baseModel;

    public UpdateStatusLoader(UpdateStatusPresenter updateStatusPresenter) {
        // Fills the inherited presenter field used by both callbacks.
        presenter = updateStatusPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        String actionUrl = "http://www.shopapp.example/api/v1/user/updateStatus";
        Util_Network.getModel(this, actionUrl, params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {

        formatJson(jsontxt);
        presenter.onNetworkSuccess(baseModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {

        formatJson(jsontxt);
        // The presenter receives the parsed failure reply, not the raw text.
        presenter.onNetworkFail(baseModel);
    }


    private void formatJson(String jsontxt) {
        Gson gson = new Gson();
        baseModel = gson.fromJson(jsontxt, BaseModel.class);
    }
}
