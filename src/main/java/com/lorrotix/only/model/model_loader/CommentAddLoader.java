/*
 * Posts the given params to comment/add and parses the reply into a CommentAddModel. The result
 * goes to the CommentAddPresenter through the matching callback.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CommentAddModel;
import com.lorrotix.only.presenter.presenter_example.CommentAddPresenter;
import com.lorrotix.only.util.Util_Network;

/**
 * 添加评论的Loader
 */
public class CommentAddLoader extends BaseLoader {

    /**
     * Static: all instances share it, and each parsed reply replaces the previous one.
     */
    private static CommentAddModel commentAddModel;

    public CommentAddLoader(CommentAddPresenter commentAddPresenter) {
        this.presenter = commentAddPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {

        Util_Network.getModel(this, "https://api.shop.example/api/v1/comment/add", paramsArray);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(commentAddModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(commentAddModel);
    }

    private void formatJson(String jsontxt) {
        // Parses with the gson field from the base class. A null or empty body leaves the field
        // null for the presenter.
        commentAddModel = gson.fromJson(jsontxt, CommentAddModel.class);
    }
}
