/*
 * Posts to cart/add with the caller's params and parses the reply into a CartAddModel. The same
 * model type is sent to the CartAddPresenter on both success and failure.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CartAddModel;
import com.lorrotix.only.presenter.presenter_example.CartAddPresenter;
import com.lorrotix.only.util.Util_Network;

/**
 * 购物车添加的Loader
 */
public class CartAddLoader extends BaseLoader {

    /**
     * Static, so every CartAddLoader instance reads and writes this one slot, and the latest reply
     * replaces it.
     */
    private static CartAddModel cartAddModel;

    public CartAddLoader(CartAddPresenter cartAddPresenter) {
        this.presenter = cartAddPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {

        Util_Network.getModel(this, "https://api.shop.example/api/v1/cart/add", paramsArray);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(cartAddModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(cartAddModel);
    }

    private void formatJson(String jsontxt) {
        // Uses the gson field from the base class rather than building a new instance per parse.
        cartAddModel = gson.fromJson(jsontxt, CartAddModel.class);
    }
}
