/*
 * Requests common/commentList with the caller's params and parses the reply into a
 * CommentListModel for the presenter. Although the field is static, getData never checks it, so
 * every call goes to the network.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CommentListModel;
import com.lorrotix.only.presenter.presenter_example.CommentListPresenter;
import com.lorrotix.only.util.Util_Network;

/**
 * 获取评论列表的Loader
 */
public class CommentListLoader extends BaseLoader{

    /**
     * Shared by all instances; it is overwritten on every reply and is never used as a cache.
     */
    private static CommentListModel commentListModel;

    public CommentListLoader(CommentListPresenter cartAddPresenter) {
        this.presenter = cartAddPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {

        Util_Network.getModel(this, "https://api.shop.example/api/v1/common/commentList", paramsArray);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(commentListModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(commentListModel);
    }

    private void formatJson(String jsontxt) {
        // Gson fills the model by field name, so list entries missing from the JSON stay empty or
        // null.
        commentListModel = gson.fromJson(jsontxt, CommentListModel.class);
    }
}
