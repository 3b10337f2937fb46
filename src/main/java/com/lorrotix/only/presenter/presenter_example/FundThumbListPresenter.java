/*
 * Loads a FundThumbListModel for MyProductCongregation_ListActivity and reports the outcome back
 * to that screen. getData only starts the loader and opens no dialog. Each callback cancels the
 * screen's loading dialog, then delivers the model through netFundThumbListSuccess or shows a
 * toast. FundPurchaseListPresenter serves the same activity type through a different success
 * method.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.FundThumbListModel;
import com.lorrotix.only.model.model_loader.FundThumbListLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MyProductCongregation.MyProductCongregation_ListActivity;

public class FundThumbListPresenter extends BasePresenter {

    /**
     * Created with this presenter, whose overridden callbacks receive its outcome.
     */
    FundThumbListLoader fundThumbListLoader;
    /**
     * Every callback uses this without a check, so it must be non-null.
     */
    MyProductCongregation_ListActivity myProductCongregation_listActivity;

    public FundThumbListPresenter(MyProductCongregation_ListActivity productCongregation_detailActivity) {
        this.myProductCongregation_listActivity = productCongregation_detailActivity;
        fundThumbListLoader = new FundThumbListLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        fundThumbListLoader.getData(params);

    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        myProductCongregation_listActivity.cancelLoadingDialog();
        // Throws ClassCastException if the model handed in is any other BaseModel subtype.
        FundThumbListModel m = (FundThumbListModel) model;
        myProductCongregation_listActivity.netFundThumbListSuccess(m);
    }


    @Override
    public void onNetworkFail(BaseModel model) {
        myProductCongregation_listActivity.cancelLoadingDialog();
        // The toast shows the model's error text; a null model would throw.
        Utility.showToast(myProductCongregation_listActivity, model.getErrmsg());

    }

    @Override
    public void onNetworkError() {
        myProductCongregation_listActivity.cancelLoadingDialog();
        Utility.showToast(myProductCongregation_listActivity, "网络请求失败，请检查网络环境");

    }

}
