/*
 * Requests a FundGetOfferDetailModel for MyProductCongregation_DetailActivity and reports the
 * outcome back to that screen. getData opens the loading dialog and then starts the loader. The
 * success, failure and error callbacks each close the dialog first, then pass on the model or show
 * a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.FundGetOfferDetailModel;
import com.lorrotix.only.model.model_loader.FundGetOfferDetailLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MyProductCongregation.MyProductCongregation_DetailActivity;

public class FundGetOfferDetailPresenter extends BasePresenter {

    /**
     * Created with this presenter so that its outcome reaches the three callbacks below.
     */
    FundGetOfferDetailLoader fundGetOfferDetailLoader;
    /**
     * Dereferenced in every method without a check, so a null activity fails on the first call.
     */
    MyProductCongregation_DetailActivity myProductCongregation_detailActivity;

    public FundGetOfferDetailPresenter(MyProductCongregation_DetailActivity productCongregation_detailActivity) {
        this.myProductCongregation_detailActivity = productCongregation_detailActivity;
        fundGetOfferDetailLoader = new FundGetOfferDetailLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // The dialog is opened before the loader starts, so a callback that fires during getData
        // still finds it open to cancel.
        myProductCongregation_detailActivity.showLoadingDialog();
        fundGetOfferDetailLoader.getData(params);

    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        myProductCongregation_detailActivity.cancelLoadingDialog();
        // Throws ClassCastException if the model handed in is another BaseModel subtype.
        FundGetOfferDetailModel m = (FundGetOfferDetailModel) model;
        myProductCongregation_detailActivity.netFundGetOfferDetailSuccess(m);
    }


    @Override
    public void onNetworkFail(BaseModel model) {
        myProductCongregation_detailActivity.cancelLoadingDialog();
        // Shows the error text carried by the model; a null model would throw.
        Utility.showToast(myProductCongregation_detailActivity, model.getErrmsg());

    }

    @Override
    public void onNetworkError() {
        myProductCongregation_detailActivity.cancelLoadingDialog();
        Utility.showToast(myProductCongregation_detailActivity, "网络请求失败，请检查网络环境");

    }

}
