/*
 * Fetches vote data for either of two activities and sends the result to whichever one built the
 * presenter. Each constructor sets exactly one of the two activity fields, and every callback
 * tests both fields with separate if blocks, so only the non-null one is notified. getData starts
 * the loader without opening a dialog. The callbacks still cancel the target activity's dialog
 * before they deliver the model or show a message.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.MatchFindVotaModel;
import com.lorrotix.only.model.model_loader.MatchFindVotaLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.DualMeet.DualMeet_PeopleVoteActivity;
import com.lorrotix.only.ui.activity_example.DualMeet.DualMeet_VotaListActivity;

public class MatchFindVotaPresenter extends BasePresenter {
    /**
     * Set only by the people-vote constructor; it stays null when the list constructor is used.
     */
    DualMeet_PeopleVoteActivity dualMeet_peopleVoteActivity;
    MatchFindVotaLoader matchFindVotaLoader;
    /**
     * Set only by the list constructor; it stays null when the people-vote constructor is used.
     */
    DualMeet_VotaListActivity dualMeet_votaListActivity;

    public MatchFindVotaPresenter(DualMeet_VotaListActivity productCongregation_detailActivity) {
        dualMeet_votaListActivity = productCongregation_detailActivity;
        matchFindVotaLoader = new MatchFindVotaLoader(this);
    }

    public MatchFindVotaPresenter(DualMeet_PeopleVoteActivity dualMeet_peopleVoteActivity) {
        this.dualMeet_peopleVoteActivity = dualMeet_peopleVoteActivity;
        matchFindVotaLoader = new MatchFindVotaLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // No loading dialog is opened here, so the activity controls any progress display on its
        // own.
        matchFindVotaLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // The two checks are independent ifs rather than else-if, so if both fields were somehow
        // set, both activities would get the result, each with its own cast of the same model.
        if (dualMeet_votaListActivity != null) {
            dualMeet_votaListActivity.cancelLoadingDialog();
            MatchFindVotaModel m = (MatchFindVotaModel) model;
            dualMeet_votaListActivity.netMatchFindVotaSuccess(m);
        }
        if (dualMeet_peopleVoteActivity != null) {
            dualMeet_peopleVoteActivity.cancelLoadingDialog();
            MatchFindVotaModel m = (MatchFindVotaModel) model;
            dualMeet_peopleVoteActivity.netMatchFindVotaSuccess(m);
        }
    }


    @Override
    public void onNetworkFail(BaseModel model) {
        // A failure shows the server's error text from the model on whichever activity is set,
        // after its dialog is cancelled.
        if (dualMeet_votaListActivity != null) {
            dualMeet_votaListActivity.cancelLoadingDialog();
            Utility.showToast(dualMeet_votaListActivity, model.getErrmsg());
        }
        if (dualMeet_peopleVoteActivity != null) {
            dualMeet_peopleVoteActivity.cancelLoadingDialog();
            Utility.showToast(dualMeet_peopleVoteActivity, model.getErrmsg());
        }
    }

    @Override
    public void onNetworkError() {
        // A network error shows the same fixed message on whichever activity is set.
        if (dualMeet_votaListActivity != null) {
            dualMeet_votaListActivity.cancelLoadingDialog();
            Utility.showToast(dualMeet_votaListActivity, "网络请求失败，请检查网络环境");
        }
        if (dualMeet_peopleVoteActivity != null) {
            dualMeet_peopleVoteActivity.cancelLoadingDialog();
            Utility.showToast(dualMeet_peopleVoteActivity, "网络请求失败，请检查网络环境");
        }
    }
}
