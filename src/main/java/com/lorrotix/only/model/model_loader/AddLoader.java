/*
 * Sends params to the comment/add endpoint and passes the reply, parsed as a BaseModel, to the
 * AddPresenter set in the constructor.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.AddPresenter;
import com.lorrotix.only.util.Util_Network;

public class AddLoader extends BaseLoader{

    /**
     * Instance field replaced by every reply before the presenter sees it.
     */
    private BaseModel baseModel;

    public AddLoader(AddPresenter cartAddPresenter) {
        this.presenter = cartAddPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {

        // CommentAddLoader calls this same endpoint but parses into CommentAddModel. Here only the
        // BaseModel fields are read from the reply.
        Util_Network.getModel(this, "https://api.shop.example/api/v1/comment/add", paramsArray);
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

        Gson gson = new Gson();
        baseModel = gson.fromJson(jsontxt, BaseModel.class);
    }
}
