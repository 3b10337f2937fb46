/*
 * Fetches course detail from the addDetail endpoint and forwards the reply, parsed into a
 * MineTaineesDetailModel, to the presenter on both outcomes.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.MineTaineesDetailModel;
import com.lorrotix.only.presenter.presenter_example.MineTaineesDetailPresenter;
import com.lorrotix.only.util.Util_Network;

public class MineTaineesDetailLoader extends BaseLoader {

    /**
     * Instance field that stays null until formatJson first runs.
     */
    private MineTaineesDetailModel mineTaineesDetailModel;

    public MineTaineesDetailLoader(MineTaineesDetailPresenter mineTaineesDetailPresenter) {
        this.presenter = mineTaineesDetailPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.app-host.example/api/v1/course/addDetail", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(mineTaineesDetailModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        // Failure bodies are parsed into the same model type, so the presenter can read whatever
        // fields the server fills in on failure.
        formatJson(jsontxt);
        presenter.onNetworkFail(mineTaineesDetailModel);
    }

    private void formatJson(String jsontxt) {
        Gson gson = new Gson();
        mineTaineesDetailModel = gson.fromJson(jsontxt, MineTaineesDetailModel.class);
    }
}
