/*
 * Requests the idea ranking data for the gold-idea top-list screen and hands the typed
 * IdeaFindRankingModel to its netIdeaFindRankingSuccess. The loader is created in the constructor
 * with this presenter, and getData only forwards the parameters to it. Every callback closes the
 * screen's loading dialog, although getData never opens one.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.IdeaFindRankingModel;
import com.lorrotix.only.model.model_loader.IdeaFindRankingLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_TopListActivity;

public class IdeaFindRankingPresenter extends BasePresenter {
    GoldIdea_TopListActivity goldIdea_topListActivity;
    IdeaFindRankingLoader ideaFindRankingLoader;
    public IdeaFindRankingPresenter(GoldIdea_TopListActivity goldIdea_topListActivity){
        this.goldIdea_topListActivity=goldIdea_topListActivity;
        ideaFindRankingLoader=new IdeaFindRankingLoader(this);
    }
    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // No dialog is opened here, so the screen is expected to open its own loading dialog
        // before calling this.
        ideaFindRankingLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        goldIdea_topListActivity.cancelLoadingDialog();
        // A model of another subtype throws ClassCastException here, once the dialog is already
        // closed.
        IdeaFindRankingModel m=(IdeaFindRankingModel)model;
        goldIdea_topListActivity.netIdeaFindRankingSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        goldIdea_topListActivity.cancelLoadingDialog();
        // Shows the failure model's error message; the error path below falls back to a fixed
        // string.
        Utility.showToast(goldIdea_topListActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        goldIdea_topListActivity.cancelLoadingDialog();
        Utility.showToast(goldIdea_topListActivity, "网络请求失败，请检查网络环境");
    }
}
