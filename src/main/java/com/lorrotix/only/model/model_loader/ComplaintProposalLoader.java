/*
 * Posts the caller's params to complaint/add and decodes the reply into a BaseModel. The model is
 * delivered to the ComplaintProposalPresenter through the callback that matches the outcome.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.presenter.presenter_example.ComplaintProposalPresenter;
import com.lorrotix.only.util.Util_Network;

public class ComplaintProposalLoader extends BaseLoader {

    /**
     * Instance field; each reply overwrites it before the presenter receives it.
     */
    private BaseModel baseModel;

    public ComplaintProposalLoader(ComplaintProposalPresenter complaintProposalPresenter) {
        this.presenter = complaintProposalPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {

        Util_Network.getModel(this, "https://api.shop.example/api/v1/complaint/add", paramsArray);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(baseModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(baseModel);
    }

    private void formatJson(String jsontxt) {
        Gson gson = new Gson();
        // Success and failure share this parse, so the presenter gets a BaseModel for both. A null
        // or empty body yields null.
        baseModel = gson.fromJson(jsontxt, BaseModel.class);
    }
}
