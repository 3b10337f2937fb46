/*
 * Posts the given params to complaint/addComment and hands the reply, parsed into a BaseModel, to
 * the AddCommentPresenter from the constructor through its success or failure callback.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.AddCommentPresenter;
import com.lorrotix.only.util.Util_Network;

public class AddCommentLoader extends BaseLoader {

    private BaseModel baseModel;

    public AddCommentLoader(AddCommentPresenter addCommentPresenter) {
        this.presenter = addCommentPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {

        Util_Network.getModel(this, "https://api.shop.example/api/v1/complaint/addComment", paramsArray);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(baseModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        // The failure body goes through the same parse as a success, so the presenter gets a
        // BaseModel either way. A null or empty body gives null from Gson.
        formatJson(jsontxt);
        presenter.onNetworkFail(baseModel);
    }

    private void formatJson(String jsontxt) {
        Gson gson = new Gson();
        baseModel = gson.fromJson(jsontxt, BaseModel.class);
    }
}
