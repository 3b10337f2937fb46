/*
 * Requests member info for a match and passes the reply, parsed into a MatchFindMemberInfoModel,
 * to the presenter. Failure replies are parsed into the same type as successes, so the presenter
 * gets a model in both cases.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.MatchFindMemberInfoModel;
import com.lorrotix.only.presenter.presenter_example.MatchFindMemberInfoPresenter;
import com.lorrotix.only.util.Util_Network;

public class MatchFindMemberInfoLoader extends BaseLoader{

    private static MatchFindMemberInfoModel matchFindMemberInfoModel;

    public MatchFindMemberInfoLoader(MatchFindMemberInfoPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.app-host.example/api/v1/match/findMemberInfo", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(matchFindMemberInfoModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        // Even on failure the body is parsed as this model type, so a failure body that is not
        // valid JSON makes Gson throw here before the presenter is called.
        formatJson(jsontxt);
        presenter.onNetworkFail(matchFindMemberInfoModel);
    }

    private void formatJson(String jsontxt) {
        matchFindMemberInfoModel = gson.fromJson(jsontxt, MatchFindMemberInfoModel.class);
    }
}
