/*
 * Requests a FundThumbFundModel for ProductCongregation_DetailActivity and reports the outcome
 * back to that screen. getData opens the loading dialog before starting the loader. Each callback
 * closes it, then passes the model to netFundThumbFundSuccess or shows a toast.
 * FundDetailPresenter serves the same activity type, but it delivers through a separate success
 * method.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.FundThumbFundModel;
import com.lorrotix.only.model.model_loader.FundThumbFundLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_DetailActivity;

public class FundThumbFundPresenter extends BasePresenter {

    /**
     * Created with this presenter so that its outcome arrives at the three callbacks below.
     */
    FundThumbFundLoader fundThumbFundLoader;
    /**
     * Dereferenced without a null check in every method.
     */
    ProductCongregation_DetailActivity productCongregation_detailActivity;


    public FundThumbFundPresenter(ProductCongregation_DetailActivity productCongregation_detailActivity) {
        this.productCongregation_detailActivity = productCongregation_detailActivity;
        fundThumbFundLoader = new FundThumbFundLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // Opening the dialog before the request starts lets any callback, even one fired during
        // getData, find a dialog to close.
        productCongregation_detailActivity.showLoadingDialog();
        fundThumbFundLoader.getData(params);

    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        productCongregation_detailActivity.cancelLoadingDialog();
        // Throws ClassCastException if the model handed in is any other BaseModel subtype.
        FundThumbFundModel m = (FundThumbFundModel) model;
        productCongregation_detailActivity.netFundThumbFundSuccess(m);
    }


    @Override
    public void onNetworkFail(BaseModel model) {
        productCongregation_detailActivity.cancelLoadingDialog();
        // Shows the model's error text; a null model would throw.
        Utility.showToast(productCongregation_detailActivity, model.getErrmsg());

    }

    @Override
    public void onNetworkError() {
        productCongregation_detailActivity.cancelLoadingDialog();
        Utility.showToast(productCongregation_detailActivity, "网络请求失败，请检查网络环境");

    }


    }
