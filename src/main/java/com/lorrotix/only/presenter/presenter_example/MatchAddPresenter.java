/*
 * Sends a match add request for the add activity, with an optional file upload, and reports the
 * outcome to that activity. Both getData forms open the activity's loading dialog before the
 * loader starts. Each of the three callbacks closes it, so the dialog stays up while the request
 * runs. A server failure shows the model's error message, and a network error shows a fixed
 * message.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.MatchAddModel;
import com.lorrotix.only.model.model_loader.MatchAddLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.DualMeet.DualMeet_AddActivity;

import java.io.File;

public class MatchAddPresenter extends BasePresenter {
    DualMeet_AddActivity dualMeet_addActivity;
    MatchAddLoader cartAddLoader;

    public MatchAddPresenter(DualMeet_AddActivity productCongregation_detailActivity) {
        dualMeet_addActivity = productCongregation_detailActivity;
        cartAddLoader = new MatchAddLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        dualMeet_addActivity.showLoadingDialog();
        cartAddLoader.getData(params);
    }

    /**
     * Overload that also hands the loader an array of keys and an array of files along with the
     * ordinary parameters. It opens the same dialog first.
     */
    public void getData(String[] keys, File[] files, OkHttpClientManager.Param... params) {
        dualMeet_addActivity.showLoadingDialog();
        cartAddLoader.getData(keys, files, params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        dualMeet_addActivity.cancelLoadingDialog();
        // The cast assumes the loader reports a MatchAddModel; any other BaseModel subtype would
        // throw ClassCastException here.
        MatchAddModel m = (MatchAddModel) model;
        dualMeet_addActivity.netMatchAddSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        dualMeet_addActivity.cancelLoadingDialog();
        Utility.showToast(dualMeet_addActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        dualMeet_addActivity.cancelLoadingDialog();
        Utility.showToast(dualMeet_addActivity, "网络请求失败，请检查网络环境");
    }


}
