/*
 * Calls the complaint getComplaint endpoint and delivers a parsed GetComplaintModel to the
 * presenter on both success and failure, parsing before each presenter call.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.GetComplaintModel;
import com.lorrotix.only.presenter.presenter_example.GetComplaintPresenter;
import com.lorrotix.only.util.Util_Network;

public class GetComplaintLoader extends BaseLoader {

    /**
     * Per instance, not static, so separate loaders keep their own last parsed model.
     */
    private GetComplaintModel getComplaintModel;

    public GetComplaintLoader(GetComplaintPresenter getComplaintPresenter) {
        presenter = getComplaintPresenter;
    }

    /**
     * 获取数据
     * @param paramses
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses) {
        Util_Network.getModel(this,"http://www.app.example/api/v1/complaint/getComplaint",paramses);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(getComplaintModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(getComplaintModel);
    }

    private void formatJson(String jsontxt) {
        // A new Gson is built on every call, and the result replaces the previous model.
        Gson gson = new Gson();
        getComplaintModel = gson.fromJson(jsontxt,GetComplaintModel.class);
    }
}
