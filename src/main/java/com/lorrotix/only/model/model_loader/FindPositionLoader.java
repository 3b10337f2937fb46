/*
 * Queries the complaint findPosition endpoint with the caller's params and delivers the reply,
 * parsed as a FindPositionModel, to the presenter. Both callbacks parse before forwarding, so the
 * presenter gets the model for the current reply.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FindPositionModel;
import com.lorrotix.only.presenter.presenter_example.FindPositionPresenter;
import com.lorrotix.only.util.Util_Network;

public class FindPositionLoader extends BaseLoader {
    private FindPositionModel findPositionModel;
    public FindPositionLoader(FindPositionPresenter findPositionPresenter) {
        this.presenter = findPositionPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        Util_Network.getModel(this,"https://www.shop.example/api/v1/complaint/findPosition",params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(findPositionModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        // Failure replies are parsed with the same model class; a null body yields null, and
        // malformed JSON throws before the presenter is called.
        presenter.onNetworkFail(findPositionModel);
    }

    private void formatJson(String jsontxt) {
        Gson gson=new Gson();
        findPositionModel=gson.fromJson(jsontxt, FindPositionModel.class);
    }
}
