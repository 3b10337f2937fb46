/*
 * Posts a match-add request to a fixed URL, either as plain params or with files attached. It
 * turns the JSON reply into a MatchAddModel for the presenter. Success and failure replies are
 * parsed the same way; only the presenter method that receives the model differs.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.MatchAddModel;
import com.lorrotix.only.presenter.presenter_example.MatchAddPresenter;
import com.lorrotix.only.util.Util_Network;

import java.io.File;

public class MatchAddLoader extends BaseLoader{

    /**
     * Static, so one model is shared by every instance; each callback overwrites it just before
     * using it.
     */
    private static MatchAddModel matchAddModel;

    public MatchAddLoader(MatchAddPresenter p) {
        this.presenter=p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.app-host.example/api/v1/match/add",params);
    }

    /**
     * Upload variant that goes to the same URL as the plain getData; keys and files are passed
     * through unchanged alongside the params.
     */
    public void getData(String[] keys, File[] files, OkHttpClientManager.Param... params){
        Util_Network.getModelUpFile(this, "https://www.app-host.example/api/v1/match/add",keys,files,params);
    }
    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(matchAddModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(matchAddModel);
    }

    private void formatJson(String jsontxt){
        matchAddModel=gson.fromJson(jsontxt,MatchAddModel.class);
    }
}
