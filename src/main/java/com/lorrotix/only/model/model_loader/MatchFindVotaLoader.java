/*
 * Fetches vote data for matches from the findVote endpoint. On success or failure it gives the
 * presenter a MatchFindVotaModel parsed from the reply.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.MatchFindVotaModel;
import com.lorrotix.only.presenter.presenter_example.MatchFindVotaPresenter;
import com.lorrotix.only.util.Util_Network;

public class MatchFindVotaLoader extends BaseLoader{

    /**
     * Static field shared by every instance; it holds the most recently parsed reply.
     */
    private static MatchFindVotaModel matchFindVotaModel;

    public MatchFindVotaLoader(MatchFindVotaPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.app-host.example/api/v1/match/findVote", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        // formatJson has to run first because the presenter call on the next line reads the field
        // it sets.
        formatJson(jsontxt);
        presenter.onNetworkSuccess(matchFindVotaModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(matchFindVotaModel);
    }

    private void formatJson(String jsontxt) {
        matchFindVotaModel = gson.fromJson(jsontxt, MatchFindVotaModel.class);
    }
}
