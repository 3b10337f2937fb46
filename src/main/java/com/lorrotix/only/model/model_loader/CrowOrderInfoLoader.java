/*
 * Fetches order/crowOrderInfo, deserializes the reply into a CrowOrderInfoModel and hands it to
 * the presenter through the success or failure method. The model is kept per instance and replaced
 * on each reply.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CrowOrderInfoModel;
import com.lorrotix.only.presenter.presenter_example.CrowOrderInfoPresenter;
import com.lorrotix.only.util.Util_Network;

public class CrowOrderInfoLoader extends BaseLoader {
    /**
     * Null until the first reply is parsed.
     */
    private CrowOrderInfoModel crowOrderInfoModel;

    public CrowOrderInfoLoader(CrowOrderInfoPresenter crowOrderInfoPresenter) {
        presenter = crowOrderInfoPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "http://www.shop.example/api/v1/order/crowOrderInfo",
                params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(crowOrderInfoModel);
    }

    /**
     * Failure text is parsed the same way, so it has to be JSON for the presenter to be called.
     */
    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(crowOrderInfoModel);
    }

    private void formatJson(String jsontxt) {
        Gson gson = new Gson();
        // Malformed JSON throws JsonSyntaxException; null text gives null.
        crowOrderInfoModel = gson.fromJson(jsontxt, CrowOrderInfoModel.class);
    }
}
