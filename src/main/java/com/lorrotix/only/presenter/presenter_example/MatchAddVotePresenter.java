/*
 * Submits a vote request for the people-details activity and reports the result back to it.
 * getData opens the activity's loading dialog before the loader starts, and each callback closes
 * it first. Success passes the typed model to netMatchAddVoteSuccess. A failure shows the model's
 * error message, and a network error shows a fixed message.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.MatchAddVoteModel;
import com.lorrotix.only.model.model_loader.MatchAddVoteLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.DualMeet.DualMeet_PeopleDetailsActivity;

public class MatchAddVotePresenter extends BasePresenter {
    DualMeet_PeopleDetailsActivity dualMeet_peopleDetailsActivity;
    MatchAddVoteLoader matchAddVoteLoader;

    public MatchAddVotePresenter(DualMeet_PeopleDetailsActivity dualMeet_peopleDetailsActivity) {
        this.dualMeet_peopleDetailsActivity = dualMeet_peopleDetailsActivity;
        matchAddVoteLoader = new MatchAddVoteLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // The dialog opens before the request so that a fast callback cannot close it before it
        // appears.
        dualMeet_peopleDetailsActivity.showLoadingDialog();
        matchAddVoteLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        dualMeet_peopleDetailsActivity.cancelLoadingDialog();
        // The cast assumes the loader reports a MatchAddVoteModel; another subtype would throw
        // ClassCastException.
        MatchAddVoteModel m = (MatchAddVoteModel) model;
        dualMeet_peopleDetailsActivity.netMatchAddVoteSuccess(m);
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
