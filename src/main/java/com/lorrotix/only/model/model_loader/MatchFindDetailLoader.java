/*
 * Fetches one match's detail from a fixed endpoint and converts the JSON reply into a
 * MatchFindDetailModel. Both the success and the failure callback pass that model to the
 * presenter.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.MatchFindDetailModel;
import com.lorrotix.only.presenter.presenter_example.MatchFindDetailPresenter;
import com.lorrotix.only.util.Util_Network;

public class MatchFindDetailLoader extends BaseLoader {

    private static MatchFindDetailModel matchFindDetailModel;

    public MatchFindDetailLoader(MatchFindDetailPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.app-host.example/api/v1/match/findDetail", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(matchFindDetailModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(matchFindDetailModel);
    }

    private void formatJson(String jsontxt) {
        // Uses the gson inherited from BaseLoader; a null body gives a null model, which is passed
        // to the presenter unchanged.
        matchFindDetailModel = gson.fromJson(jsontxt, MatchFindDetailModel.class);
    }
}
