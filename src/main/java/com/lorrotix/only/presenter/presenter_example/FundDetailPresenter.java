/*
 * Fetches one fund's detail for ProductCongregation_DetailActivity and reports the outcome back to
 * that screen. getData opens the screen's loading dialog and then starts the loader. Each of the
 * three callbacks closes the dialog before it delivers the model or shows a toast, so one request
 * opens the dialog and one result closes it.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.FundDetailModel;
import com.lorrotix.only.model.model_loader.FundDetailLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_DetailActivity;

public class FundDetailPresenter extends BasePresenter {

    /**
     * Built in the constructor and handed this presenter, which overrides the three callbacks that
     * route each result to the screen.
     */
    FundDetailLoader fundDetailLoader;
    /**
     * Every method dereferences this without a null check, so the constructor argument must not be
     * null.
     */
    ProductCongregation_DetailActivity productCongregation_detailActivity;

    public FundDetailPresenter(ProductCongregation_DetailActivity productCongregation_detailActivity) {
        this.productCongregation_detailActivity = productCongregation_detailActivity;
        fundDetailLoader = new FundDetailLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        productCongregation_detailActivity.showLoadingDialog();
        fundDetailLoader.getData(params);

    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        productCongregation_detailActivity.cancelLoadingDialog();
        // Throws ClassCastException if the model handed in is any other BaseModel subtype.
        FundDetailModel m = (FundDetailModel) model;
        productCongregation_detailActivity.netFundDetailSuccess(m);
    }


    @Override
    public void onNetworkFail(BaseModel model) {
        productCongregation_detailActivity.cancelLoadingDialog();
        // The toast shows the error text carried in the failed model; a null model would throw
        // here.
        Utility.showToast(productCongregation_detailActivity, model.getErrmsg());

    }

    @Override
    public void onNetworkError() {
        productCongregation_detailActivity.cancelLoadingDialog();
        Utility.showToast(productCongregation_detailActivity, "网络请求失败，请检查网络环境");

    }

}
