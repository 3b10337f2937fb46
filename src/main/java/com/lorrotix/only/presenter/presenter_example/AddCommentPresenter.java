/*
 * Submits a comment for MineComplainHistoryDetailActivity through an AddCommentLoader that calls
 * back into this presenter. getData shows the loading dialog, then sends the request. Each
 * callback cancels the dialog first. A network error shows a fixed message, a failure shows the
 * server's text, and a success passes the model to netAddCommentSuccess.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.AddCommentLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.MineComplainHistoryDetailActivity;

/**
 * 添加评论Presenter
 */

public class AddCommentPresenter extends BasePresenter {
    private MineComplainHistoryDetailActivity mineComplainHistoryDetailActivity;
    private final AddCommentLoader addCommentLoader;
    public AddCommentPresenter(MineComplainHistoryDetailActivity mineComplainHistoryDetailActivity) {
        this.mineComplainHistoryDetailActivity = mineComplainHistoryDetailActivity;
        // The loader keeps this presenter as the target for its network callbacks.
        addCommentLoader = new AddCommentLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        mineComplainHistoryDetailActivity.showLoadingDialog();
        addCommentLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        // This callback gets no model, so only a fixed message can be shown.
        mineComplainHistoryDetailActivity.cancelLoadingDialog();
        Utility.showToast(mineComplainHistoryDetailActivity, "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        mineComplainHistoryDetailActivity.cancelLoadingDialog();
        // The message comes from the failure reply parsed by the loader.
        Utility.showToast(mineComplainHistoryDetailActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        mineComplainHistoryDetailActivity.cancelLoadingDialog();
        mineComplainHistoryDetailActivity.netAddCommentSuccess(model);
    }
}
