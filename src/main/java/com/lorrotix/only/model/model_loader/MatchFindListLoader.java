/*
 * Fetches the match list with the given params and forwards a parsed MatchFindListModel to the
 * presenter, whichever callback fires.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.MatchFindListModel;
import com.lorrotix.only.presenter.presenter_example.MatchFindListPresenter;
import com.lorrotix.only.util.Util_Network;

public class MatchFindListLoader extends BaseLoader{

    /**
     * Static, so a later reply on any instance replaces it; each callback therefore parses first
     * and forwards second.
     */
    private static MatchFindListModel matchFindListModel;

    public MatchFindListLoader(MatchFindListPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.app-host.example/api/v1/match/findList", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        // Parse before forwarding; swapping these two lines would hand the presenter the previous
        // reply's model.
        formatJson(jsontxt);
        presenter.onNetworkSuccess(matchFindListModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(matchFindListModel);
    }

    private void formatJson(String jsontxt) {
        matchFindListModel = gson.fromJson(jsontxt, MatchFindListModel.class);
    }
}
