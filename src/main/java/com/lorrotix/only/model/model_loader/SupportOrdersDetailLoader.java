/*
 * Requests order/supportOrderDetail and parses the JSON reply into a SupportOrderDetailModel
 * stored on this instance. Both callbacks run formatJson before notifying the presenter, so the
 * presenter gets the model built from the current reply rather than an earlier one.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.SupportOrderDetailModel;
import com.lorrotix.only.presenter.presenter_example.SupportOrdersDetailPresenter;
import com.lorrotix.only.util.Util_Network;

public class SupportOrdersDetailLoader extends BaseLoader{
    /**
     * Instance field, not static, so separate loaders keep separate results.
     */
    private SupportOrderDetailModel supportOrderDetailModel;
    public SupportOrdersDetailLoader(SupportOrdersDetailPresenter supportOrdersDetailPresenter) {
        presenter = supportOrdersDetailPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "https://www.shop.example/api/v1/order/supportOrderDetail",
                params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(supportOrderDetailModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(supportOrderDetailModel);
    }

    /**
     * Builds a new Gson per call; malformed JSON throws JsonSyntaxException and the presenter is
     * not notified.
     */
    private void formatJson(String jsontxt){
        Gson gson = new Gson();
        supportOrderDetailModel = gson.fromJson(jsontxt, SupportOrderDetailModel.class);
    }
}
