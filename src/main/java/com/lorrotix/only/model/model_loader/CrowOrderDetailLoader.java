/*
 * Requests order/crowOrderDetail, parses the JSON reply into a CrowOrderDetailModel with a fresh
 * Gson and forwards it to the presenter on success and on failure. Unlike the loaders that use a
 * static field, here the parsed model belongs to the instance.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CrowOrderDetailModel;
import com.lorrotix.only.presenter.presenter_example.CrowOrderDetailPresenter;
import com.lorrotix.only.util.Util_Network;

public class CrowOrderDetailLoader extends BaseLoader {
    /**
     * Per instance; each callback overwrites it before reading it.
     */
    private  CrowOrderDetailModel crowOrderDetailModel;

    public CrowOrderDetailLoader(CrowOrderDetailPresenter crowOrderDetailPresenter) {
        presenter = crowOrderDetailPresenter;

    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "http://www.shop.example/api/v1/order/crowOrderDetail",
                params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        // Must follow formatJson, since until then the field still holds the previous reply.
        presenter.onNetworkSuccess(crowOrderDetailModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(crowOrderDetailModel);
    }

    private void formatJson(String jsontxt) {
        // A new Gson is built on every parse instead of using an inherited one.
        Gson gson = new Gson();
        crowOrderDetailModel = gson.fromJson(jsontxt, CrowOrderDetailModel.class);
    }
}
