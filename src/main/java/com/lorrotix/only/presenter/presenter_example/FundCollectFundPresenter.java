/*
 * Sends a collect-fund request from the product-congregation detail activity and reports the
 * result back to it. getData shows the activity's loading dialog, then starts the loader, which
 * the constructor built with this presenter as its callback target. Every callback cancels the
 * dialog first. Success then casts the model to FundCollectFundModel and passes it to
 * netFundCollectFundSuccess, while the other paths show a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.FundCollectFundModel;
import com.lorrotix.only.model.model_loader.FundCollectFundLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_DetailActivity;

public class FundCollectFundPresenter extends BasePresenter {

    ProductCongregation_DetailActivity productCongregation_detailActivity;
   /**
    * Package-private like the activity field, so same-package code can replace the loader.
    */
   FundCollectFundLoader fundCollectFundLoader;

    public FundCollectFundPresenter(ProductCongregation_DetailActivity productCongregation_detailActivity) {
        this.productCongregation_detailActivity = productCongregation_detailActivity;
        fundCollectFundLoader = new FundCollectFundLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        productCongregation_detailActivity.showLoadingDialog();
        // The dialog opens before the request starts, so any callback has a dialog to close.
        fundCollectFundLoader.getData(params);

    }

    @Override
    public void onNetworkSuccess(BaseModel model) {

       productCongregation_detailActivity.cancelLoadingDialog();
        // Throws ClassCastException if the model is not a FundCollectFundModel, after the dialog
        // is already cancelled.
        FundCollectFundModel m  = (FundCollectFundModel) model;
        productCongregation_detailActivity.netFundCollectFundSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        productCongregation_detailActivity.cancelLoadingDialog();
        // model must be non-null, because its error message is read for the toast.
        Utility.showToast(productCongregation_detailActivity,model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
       productCongregation_detailActivity. cancelLoadingDialog();
        // A network error brings no model, so a fixed message is shown instead of server text.
        Utility.showToast(productCongregation_detailActivity, "网络请求失败，请检查网络环境");
    }
}
