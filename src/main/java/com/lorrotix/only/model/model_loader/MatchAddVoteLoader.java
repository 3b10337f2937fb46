/*
 * Requests the match vote-add endpoint with the caller's params and hands the presenter a
 * MatchAddVoteModel parsed from the reply. Success and failure replies are parsed the same way.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.MatchAddVoteModel;
import com.lorrotix.only.presenter.presenter_example.MatchAddVotePresenter;
import com.lorrotix.only.util.Util_Network;

public class MatchAddVoteLoader extends BaseLoader{

    /**
     * Static and shared across instances; formatJson must fill it before each presenter call, or
     * the presenter gets a stale or null model.
     */
    private static MatchAddVoteModel matchAddVoteModel;
    public MatchAddVoteLoader(MatchAddVotePresenter p){
        this.presenter=p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.app-host.example/api/v1/match/addVote",params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(matchAddVoteModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(matchAddVoteModel);
    }

    private void formatJson(String jsontxt){
        matchAddVoteModel=gson.fromJson(jsontxt,MatchAddVoteModel.class);
    }
}
