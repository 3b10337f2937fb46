/*
 * Loads a course list from the course addList endpoint with the caller's params and hands the
 * presenter a MineProposalTrainModel parsed from each reply. Success and failure share the same
 * parsing.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.MineProposalTrainModel;
import com.lorrotix.only.presenter.presenter_example.MineProposalTrainPresenter;
import com.lorrotix.only.util.Util_Network;

public class MineProposalTrainLoader extends BaseLoader {

    /**
     * Holds the latest parsed reply for this instance only and is null until the first callback.
     */
    private MineProposalTrainModel mineProposalTrainModel;

    public MineProposalTrainLoader(MineProposalTrainPresenter mineProposalTrainPresenter) {
        this.presenter = mineProposalTrainPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.app-host.example/api/v1/course/addList", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(mineProposalTrainModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(mineProposalTrainModel);
    }

    private void formatJson(String jsontxt) {
        // A fresh Gson per call, shadowing the inherited field; a reply that is not valid JSON
        // makes fromJson throw before the presenter is reached.
        Gson gson = new Gson();
        mineProposalTrainModel = gson.fromJson(jsontxt, MineProposalTrainModel.class);
    }
}
