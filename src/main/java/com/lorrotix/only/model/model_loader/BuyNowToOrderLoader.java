/*
 * Sends cart/buyNowToOrder with the caller's params and decodes the reply into a
 * BuyNowToOrderModel. The model is delivered to the BuyNowToOrderPresenter set in the constructor.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.BuyNowToOrderModel;
import com.lorrotix.only.presenter.presenter_example.BuyNowToOrderPresenter;
import com.lorrotix.only.util.Util_Network;

public class BuyNowToOrderLoader extends BaseLoader {

    private BuyNowToOrderModel buyNowToOrderModel;

    public BuyNowToOrderLoader(BuyNowToOrderPresenter buyNowToOrderPresenter) {
        this.presenter = buyNowToOrderPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {

        Util_Network.getModel(this, "https://api.shop.example/api/v1/cart/buyNowToOrder", paramsArray);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        // The parse runs first, so the presenter is handed the model built from this reply rather
        // than whatever the field held before.
        presenter.onNetworkSuccess(buyNowToOrderModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(buyNowToOrderModel);
    }

    private void formatJson(String jsontxt) {
        Gson gson = new Gson();
        buyNowToOrderModel = gson.fromJson(jsontxt, BuyNowToOrderModel.class);
    }
}
