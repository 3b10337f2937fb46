/*
 * Loads a FundPurchaseListModel for MyProductCongregation_ListActivity and reports the outcome
 * back to that screen. getData only starts the loader and opens no dialog itself. Each callback
 * cancels the screen's loading dialog, then either delivers the model through
 * netFundPurchaseListSuccess or shows a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.FundPurchaseListModel;
import com.lorrotix.only.model.model_loader.FundPurchaseListLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MyProductCongregation.MyProductCongregation_ListActivity;

public class FundPurchaseListPresenter extends BasePresenter {
    /**
     * Created with this presenter, whose overridden callbacks carry its outcome back to the
     * screen.
     */
    FundPurchaseListLoader fundPurchaseListLoader;
    /**
     * Used unchecked by every callback, so it must be non-null from construction on.
     */
    MyProductCongregation_ListActivity myProductCongregation_listActivity;

    public FundPurchaseListPresenter(MyProductCongregation_ListActivity productCongregation_detailActivity) {
        this.myProductCongregation_listActivity = productCongregation_detailActivity;
        fundPurchaseListLoader = new FundPurchaseListLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        fundPurchaseListLoader.getData(params);

    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        myProductCongregation_listActivity.cancelLoadingDialog();
        // Throws ClassCastException if the model handed in is any other BaseModel subtype.
        FundPurchaseListModel m = (FundPurchaseListModel) model;
        myProductCongregation_listActivity.netFundPurchaseListSuccess(m);
    }


    @Override
    public void onNetworkFail(BaseModel model) {
        myProductCongregation_listActivity.cancelLoadingDialog();
        // The toast text is the error message held in the model; a null model would throw.
        Utility.showToast(myProductCongregation_listActivity, model.getErrmsg());

    }

    @Override
    public void onNetworkError() {
        myProductCongregation_listActivity.cancelLoadingDialog();
        Utility.showToast(myProductCongregation_listActivity, "网络请求失败，请检查网络环境");

    }

}
