/*
 * Adds an item to the cart from ProductCongregation_DetailActivity. getData shows the loading
 * dialog and passes the parameters to a CartAddLoader that wraps this presenter. On success the
 * dialog is dismissed first, and the model, cast to CartAddModel, goes to netCartAddSuccess. On a
 * server failure or network error the dialog is dismissed and a toast shows either the server's
 * message or a fixed text.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CartAddModel;
import com.lorrotix.only.model.model_loader.CartAddLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_DetailActivity;

public class CartAddPresenter extends BasePresenter {

    CartAddLoader cartAddLoader;
    ProductCongregation_DetailActivity productCongregation_detailActivity;

    public CartAddPresenter(ProductCongregation_DetailActivity productCongregation_detailActivity) {
        this.productCongregation_detailActivity = productCongregation_detailActivity;
        cartAddLoader = new CartAddLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        productCongregation_detailActivity.showLoadingDialog();
        cartAddLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        productCongregation_detailActivity.cancelLoadingDialog();
        // The model is a local that lives only for this call and is not kept on the presenter. A
        // result that is not a CartAddModel throws ClassCastException after the dialog has already
        // closed.
        CartAddModel cartAddModel = (CartAddModel) model;
        productCongregation_detailActivity.netCartAddSuccess(cartAddModel);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        productCongregation_detailActivity.cancelLoadingDialog();
        Utility.showToast(productCongregation_detailActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        productCongregation_detailActivity.cancelLoadingDialog();
        Utility.showToast(productCongregation_detailActivity, "网络请求失败，请检查网络环境");
    }
}
