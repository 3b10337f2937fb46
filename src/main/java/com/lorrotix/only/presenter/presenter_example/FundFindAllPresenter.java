/*
 * Loads the whole fund list for either ProductCongregation_ListActivity or
 * ProductCongregation_SearchActivity, depending on which constructor built the presenter. Each
 * constructor stores one screen and leaves the other field null. Every callback checks both
 * fields, so dialog dismissal, results and toasts go to whichever screen was supplied. getData
 * only starts the loader, and each callback cancels the target screen's loading dialog.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.FundFindAllModel;
import com.lorrotix.only.model.model_loader.FundFindAllLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_ListActivity;
import com.lorrotix.only.ui.activity_example.Search.ProductCongregation_SearchActivity;

public class FundFindAllPresenter extends BasePresenter {

    /**
     * Both constructors create it with this presenter, so the callbacks below receive its outcome.
     */
    FundFindAllLoader fundFindAllLoader;
    /**
     * Stays null when the search constructor is used.
     */
    ProductCongregation_ListActivity productCongregation_listActivity;
    /**
     * Stays null when the list constructor is used.
     */
    ProductCongregation_SearchActivity productCongregation_searchActivity;

    public FundFindAllPresenter(ProductCongregation_ListActivity productCongregation_listActivity) {
        this.productCongregation_listActivity = productCongregation_listActivity;
        fundFindAllLoader = new FundFindAllLoader(this);
    }

    /**
     * Wired the same way as the list constructor; one instance serves one screen for its whole
     * life.
     */
    public FundFindAllPresenter(ProductCongregation_SearchActivity productCongregation_searchActivity) {
        this.productCongregation_searchActivity = productCongregation_searchActivity;
        fundFindAllLoader = new FundFindAllLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        fundFindAllLoader.getData(params);

    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // These are two independent ifs, not an if/else. Because either constructor sets exactly
        // one field, only one branch runs. If neither field is set, the result is dropped
        // silently.
        if (productCongregation_listActivity != null) {
            productCongregation_listActivity.cancelLoadingDialog();
            // The cast is repeated in each branch; a model of another type throws
            // ClassCastException before the screen is told.
            FundFindAllModel m = (FundFindAllModel) model;
            productCongregation_listActivity.netFundFindAllSuccess(m);
        }
        if (productCongregation_searchActivity != null) {
            productCongregation_searchActivity.cancelLoadingDialog();
            FundFindAllModel m = (FundFindAllModel) model;
            productCongregation_searchActivity.netFundFindAllSuccess(m);
        }
    }


    @Override
    public void onNetworkFail(BaseModel model) {
        if (productCongregation_listActivity != null) {
            productCongregation_listActivity.cancelLoadingDialog();
            // Uses the error text carried in the model; a null model would throw here.
            Utility.showToast(productCongregation_listActivity, model.getErrmsg());
        }
        if (productCongregation_searchActivity != null) {
            productCongregation_searchActivity.cancelLoadingDialog();
            Utility.showToast(productCongregation_searchActivity, model.getErrmsg());
        }
    }

    @Override
    public void onNetworkError() {
        if (productCongregation_listActivity != null) {
            productCongregation_listActivity.cancelLoadingDialog();
            // A fixed Chinese message that tells the user the request failed and asks them to
            // check the network. It is used because this callback receives no model.
            Utility.showToast(productCongregation_listActivity, "网络请求失败，请检查网络环境");
        }
        if (productCongregation_searchActivity != null) {
            productCongregation_searchActivity.cancelLoadingDialog();
            Utility.showToast(productCongregation_searchActivity, "网络请求失败，请检查网络环境");
        }

    }


}
