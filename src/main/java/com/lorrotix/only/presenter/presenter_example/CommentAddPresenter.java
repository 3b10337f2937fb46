/*
 * Posts a comment from GoldIdea_DetailActivity. getData shows the loading dialog and forwards the
 * parameters to a CommentAddLoader built on this presenter, and the result returns through the
 * onNetwork overrides. All three dismiss the dialog first. A success then casts the model to
 * CommentAddModel for netCommentAddSuccess, a server failure toasts the model's error message and
 * a network error toasts a fixed text.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CommentAddModel;
import com.lorrotix.only.model.model_loader.CommentAddLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_DetailActivity;

public class CommentAddPresenter extends BasePresenter {
    /**
     * Package-private and not final, though only the constructor assigns it.
     */
    CommentAddLoader commentAddLoader;
    GoldIdea_DetailActivity goldIdea_detailActivity;

    public CommentAddPresenter(GoldIdea_DetailActivity goldIdea_detailActivity) {
        this.goldIdea_detailActivity = goldIdea_detailActivity;
        commentAddLoader = new CommentAddLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        goldIdea_detailActivity.showLoadingDialog();
        commentAddLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        goldIdea_detailActivity.cancelLoadingDialog();
        CommentAddModel commentAddModel = (CommentAddModel) model;
        goldIdea_detailActivity.netCommentAddSuccess(commentAddModel);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        goldIdea_detailActivity.cancelLoadingDialog();
        Utility.showToast(goldIdea_detailActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        goldIdea_detailActivity.cancelLoadingDialog();
        Utility.showToast(goldIdea_detailActivity, "网络请求失败，请检查网络环境");
    }
}
