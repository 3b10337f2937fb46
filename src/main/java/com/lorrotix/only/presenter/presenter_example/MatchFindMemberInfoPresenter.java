/*
 * Requests member information for the people-details activity and returns the typed model to it.
 * That activity also uses the vote presenter. Each presenter owns its own loader and calls its own
 * success method, so the two requests report separately. getData opens the loading dialog, and
 * each callback closes it before it delivers the model or shows the error text or a fixed network
 * message.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.MatchFindMemberInfoModel;
import com.lorrotix.only.model.model_loader.MatchFindMemberInfoLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.DualMeet.DualMeet_PeopleDetailsActivity;

public class MatchFindMemberInfoPresenter extends BasePresenter {
    DualMeet_PeopleDetailsActivity dualMeet_peopleDetailsActivity;
    MatchFindMemberInfoLoader matchFindMemberInfoLoader;


    public MatchFindMemberInfoPresenter(DualMeet_PeopleDetailsActivity dualMeet_peopleDetailsActivity) {
        this.dualMeet_peopleDetailsActivity = dualMeet_peopleDetailsActivity;
        matchFindMemberInfoLoader = new MatchFindMemberInfoLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        dualMeet_peopleDetailsActivity.showLoadingDialog();
        matchFindMemberInfoLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        dualMeet_peopleDetailsActivity.cancelLoadingDialog();
        MatchFindMemberInfoModel m = (MatchFindMemberInfoModel) model;
        // The cast assumes the loader reports a MatchFindMemberInfoModel, and it throws
        // ClassCastException otherwise.
        dualMeet_peopleDetailsActivity.netMatchFindMemberInfoSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        dualMeet_peopleDetailsActivity.cancelLoadingDialog();
        Utility.showToast(dualMeet_peopleDetailsActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        dualMeet_peopleDetailsActivity.cancelLoadingDialog();
        Utility.showToast(dualMeet_peopleDetailsActivity, "网络请求失败，请检查网络环境");
    }
}
