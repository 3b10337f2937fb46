/*
 * Fetches a single idea's data for either the gold-idea detail screen or the my-gold-idea detail
 * screen, whichever constructed this presenter. Each constructor sets exactly one screen field and
 * leaves the other null. Every callback tests both fields, so only the branch for the constructing
 * screen runs. getData forwards the parameters to an IdeaFindLoader built with this presenter and
 * opens no dialog itself, while each callback closes the screen's loading dialog before it
 * delivers the result or shows a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.IdeaFindModel;
import com.lorrotix.only.model.model_loader.IdeaFindLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_DetailActivity;
import com.lorrotix.only.ui.activity_example.MyGoldIdea.MyGoldIdea_DetailActivity;

public class IdeaFindPresenter extends BasePresenter {
    /**
     * Non-null only when the GoldIdea_DetailActivity constructor was used.
     */
    GoldIdea_DetailActivity goldIdea_detailActivity;
    /**
     * Non-null only when the MyGoldIdea_DetailActivity constructor was used.
     */
    MyGoldIdea_DetailActivity myGoldIdea_detailActivity;
    IdeaFindLoader ideaFindLoader;

    public IdeaFindPresenter(GoldIdea_DetailActivity goldIdea_detailActivity) {
        this.goldIdea_detailActivity = goldIdea_detailActivity;
        ideaFindLoader = new IdeaFindLoader(this);
    }

    public IdeaFindPresenter(MyGoldIdea_DetailActivity MyGoldIdea_detailActivity) {
        this.myGoldIdea_detailActivity = MyGoldIdea_detailActivity;
        ideaFindLoader = new IdeaFindLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // The parameters pass through unchanged; which screen gets the result is fixed by the
        // constructor, not by anything passed here.
        ideaFindLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        if (goldIdea_detailActivity != null) {
            goldIdea_detailActivity.cancelLoadingDialog();
            // The cast happens only inside a branch whose screen is set, so the same model reaches
            // exactly one screen.
            IdeaFindModel m = (IdeaFindModel) model;
            goldIdea_detailActivity.netIdeaFindSuccess(m);
        }
        if (myGoldIdea_detailActivity != null) {
            myGoldIdea_detailActivity.cancelLoadingDialog();
            IdeaFindModel m = (IdeaFindModel) model;
            myGoldIdea_detailActivity.netIdeaFindSuccess(m);
        }

    }

    @Override
    public void onNetworkFail(BaseModel model) {
        if (goldIdea_detailActivity != null) {
            goldIdea_detailActivity.cancelLoadingDialog();
            // Failure text comes from the model's error message; the error path below has no model
            // and uses a fixed string.
            Utility.showToast(goldIdea_detailActivity, model.getErrmsg());
        }
        if (myGoldIdea_detailActivity != null) {
            myGoldIdea_detailActivity.cancelLoadingDialog();
            Utility.showToast(myGoldIdea_detailActivity, model.getErrmsg());
        }
    }

    @Override
    public void onNetworkError() {
        if (goldIdea_detailActivity != null) {
            goldIdea_detailActivity.cancelLoadingDialog();
            // A fixed network-failure toast, because onNetworkError has no model to take text
            // from.
            Utility.showToast(goldIdea_detailActivity, "网络请求失败，请检查网络环境");
        }
        if (myGoldIdea_detailActivity != null) {
            myGoldIdea_detailActivity.cancelLoadingDialog();
            Utility.showToast(myGoldIdea_detailActivity, "网络请求失败，请检查网络环境");
        }
    }
}
