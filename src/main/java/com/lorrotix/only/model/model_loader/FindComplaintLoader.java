/*
 * Retrieves from the complaint findComplaint endpoint and hands the reply, parsed as a
 * FindComplaintModel, to the presenter given at construction. Success and failure follow the same
 * two steps: parse into the field, then forward it.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FindComplaintModel;
import com.lorrotix.only.presenter.presenter_example.FindComplaintPresenter;
import com.lorrotix.only.util.Util_Network;

public class FindComplaintLoader extends BaseLoader {
    private FindComplaintModel findComplaintModel;
    public FindComplaintLoader(FindComplaintPresenter findComplaintPresenter) {
        this.presenter = findComplaintPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,"https://www.shop.example/api/v1/complaint/findComplaint",params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(findComplaintModel);

    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        // If jsontxt is null, Gson returns null and the presenter's failure handler receives null.
        presenter.onNetworkFail(findComplaintModel);
    }
    /**
     * Stores the result in the field instead of returning it, so both callbacks depend on calling
     * this first.
     */
    private void formatJson(String jsontxt) {
        Gson gson=new Gson();
        findComplaintModel=gson.fromJson(jsontxt, FindComplaintModel.class);

    }
}
