/*
 * Runs the IdeaAddCollectionLoader request for the gold idea detail screen and reports the outcome
 * to it. getData opens the screen's loading dialog before handing the parameters to the loader,
 * and each of the three callbacks closes that dialog first. Success then passes an
 * IdeaAddCollectionModel to netIdeaAddCollectionSuccess, while a failed response or a network
 * error becomes a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.IdeaAddCollectionModel;
import com.lorrotix.only.model.model_loader.IdeaAddCollectionLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_DetailActivity;

public class IdeaAddCollectionPresenter extends BasePresenter {
    GoldIdea_DetailActivity goldIdea_detailActivity;
    IdeaAddCollectionLoader ideaAddCollectionLoader;

    public IdeaAddCollectionPresenter(GoldIdea_DetailActivity productCongregation_detailActivity) {
        this.goldIdea_detailActivity = productCongregation_detailActivity;
        ideaAddCollectionLoader = new IdeaAddCollectionLoader(this);
    }


    @Override
    public void getData(OkHttpClientManager.Param... params) {
        goldIdea_detailActivity.showLoadingDialog();
        ideaAddCollectionLoader.getData(params);
    }


    @Override
    public void onNetworkSuccess(BaseModel model) {
        goldIdea_detailActivity.cancelLoadingDialog();
        IdeaAddCollectionModel m = (IdeaAddCollectionModel) model;
        goldIdea_detailActivity.netIdeaAddCollectionSuccess(m);
    }

    /**
     * The error text comes from the response model. No cast is needed, because getErrmsg is called
     * through the BaseModel type.
     */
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
