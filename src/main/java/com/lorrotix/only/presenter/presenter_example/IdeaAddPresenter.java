/*
 * Submits the IdeaAddLoader request for the gold idea publish screen, with either plain parameters
 * or files attached, and reports the result back to that screen. Both getData forms open the
 * loading dialog before calling the loader. Each callback closes the dialog, then success delivers
 * an IdeaAddModel through netIdeaAddSuccess and both failure paths show a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.IdeaAddModel;
import com.lorrotix.only.model.model_loader.IdeaAddLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_PublishActivity;

import java.io.File;

public class IdeaAddPresenter extends BasePresenter {
    GoldIdea_PublishActivity goldIdea_publishActivity;
    IdeaAddLoader ideaAddLoader;

    public IdeaAddPresenter(GoldIdea_PublishActivity goldIdea_publishActivity) {
        this.goldIdea_publishActivity = goldIdea_publishActivity;
        ideaAddLoader = new IdeaAddLoader(this);
    }


    @Override
    public void getData(OkHttpClientManager.Param... params) {
        goldIdea_publishActivity.showLoadingDialog();
        ideaAddLoader.getData(params);
    }

    /**
     * This overload is for requests that carry files. The keys and files arrays go to the loader's
     * three-argument getData exactly as given, with no length or null check here.
     */
    public void getData(String[] keys, File[] files, OkHttpClientManager.Param... params) {
        goldIdea_publishActivity.showLoadingDialog();
        ideaAddLoader.getData(keys, files, params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        goldIdea_publishActivity.cancelLoadingDialog();
        IdeaAddModel m = (IdeaAddModel) model;
        goldIdea_publishActivity.netIdeaAddSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        goldIdea_publishActivity.cancelLoadingDialog();
        Utility.showToast(goldIdea_publishActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        goldIdea_publishActivity.cancelLoadingDialog();
        Utility.showToast(goldIdea_publishActivity, "网络请求失败，请检查网络环境");
    }
}
