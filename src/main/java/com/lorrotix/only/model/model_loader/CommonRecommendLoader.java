/*
 * Requests common/recommend with the given params and parses the reply into a CommonRecommendModel
 * for the presenter. Unlike CommonIndexLoader, getData does not look at the stored model, so each
 * call hits the network.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CommonRecommendModel;
import com.lorrotix.only.presenter.presenter_example.CommonRecommendPresenter;
import com.lorrotix.only.util.Util_Network;

public class CommonRecommendLoader extends BaseLoader {

    /**
     * Static and shared across instances; each reply replaces it. It is not read before a request.
     */
    private static CommonRecommendModel commonRecommendModel;

    public CommonRecommendLoader(CommonRecommendPresenter cartAddPresenter) {
        this.presenter = cartAddPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {
        Util_Network.getModel(this, "https://api.shop.example/api/v1/common/recommend", paramsArray);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(commonRecommendModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(commonRecommendModel);
    }

    private void formatJson(String jsontxt) {
        // Uses the gson field from the base class. Malformed JSON throws here, before either
        // presenter callback runs.
        commonRecommendModel = gson.fromJson(jsontxt, CommonRecommendModel.class);
    }
}
