/*
 * Sends the add-thumbs request for the gold-idea detail screen and reports the outcome back to
 * that one screen. getData opens a loading dialog and passes the parameters to an
 * IdeaAddThumbsLoader that was built with this presenter. The three overridden callbacks handle
 * the outcome, and each of them first closes that dialog. On success the typed model goes to the
 * activity; on failure or error the user sees a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.IdeaAddThumbsModel;
import com.lorrotix.only.model.model_loader.IdeaAddThumbsLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_DetailActivity;

public class IdeaAddThumbsPresenter extends BasePresenter {
    /**
     * The only screen that any callback touches. It is set once in the constructor and is never
     * null after that.
     */
    GoldIdea_DetailActivity goldIdea_detailActivity;
    IdeaAddThumbsLoader cartAddLoader;

    public IdeaAddThumbsPresenter(GoldIdea_DetailActivity productCongregation_detailActivity) {
        this.goldIdea_detailActivity = productCongregation_detailActivity;
        cartAddLoader = new IdeaAddThumbsLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // The dialog opens before the request starts, so that each of the three callbacks can
        // close it whatever the outcome.
        goldIdea_detailActivity.showLoadingDialog();
        cartAddLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        goldIdea_detailActivity.cancelLoadingDialog();
        // The cast expects the loader to deliver an IdeaAddThumbsModel; any other BaseModel
        // subtype throws ClassCastException here, before the activity is notified.
        IdeaAddThumbsModel m = (IdeaAddThumbsModel) model;
        goldIdea_detailActivity.netIdeaAddThumbsSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        goldIdea_detailActivity.cancelLoadingDialog();
        // Unlike onNetworkError, this path has a model, so the toast shows that model's own error
        // message instead of a fixed text.
        Utility.showToast(goldIdea_detailActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        goldIdea_detailActivity.cancelLoadingDialog();
        Utility.showToast(goldIdea_detailActivity, "网络请求失败，请检查网络环境");
    }
}
