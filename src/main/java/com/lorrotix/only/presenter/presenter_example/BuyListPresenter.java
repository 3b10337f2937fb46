/*
 * Drives one buy-list request for MineTrainees_ListActivity. getData shows the activity's loading
 * dialog and hands the parameters to a BuyListLoader built around this presenter, and the result
 * comes back through one of the three onNetwork overrides. Each outcome stops the pull-to-refresh
 * spinner if one was attached through setSwipeRefresh, dismisses the dialog and reports to the
 * activity through netBuyListSuccess, netBuyListFail or netBuyListError. The two failure paths
 * also show a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import android.support.v4.widget.SwipeRefreshLayout;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.BuyListModel;
import com.lorrotix.only.model.model_loader.BuyListLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MineTrainessMeet.MineTrainees_ListActivity;

public class BuyListPresenter extends BasePresenter {
    private final BuyListLoader buyListLoader;
    private MineTrainees_ListActivity mineTrainees_listActivity;
    /**
     * Optional and null until setSwipeRefresh is called, which is why every callback checks it
     * before clearing the spinner.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds the last successful response; only onNetworkSuccess assigns it, so a later failure
     * leaves the previous result in place.
     */
    private BuyListModel buyListModel;

    public BuyListPresenter(MineTrainees_ListActivity mineTrainees_listActivity) {
        this.mineTrainees_listActivity = mineTrainees_listActivity;
        this.buyListLoader = new BuyListLoader(this);
    }

    public void setSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        mineTrainees_listActivity.showLoadingDialog();
        buyListLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        mineTrainees_listActivity.cancelLoadingDialog();
        mineTrainees_listActivity.netBuyListError();
        Utility.showToast(mineTrainees_listActivity, "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        mineTrainees_listActivity.netBuyListFail();
        mineTrainees_listActivity.cancelLoadingDialog();
        Utility.showToast(mineTrainees_listActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // The cast throws ClassCastException if the loader reports any model other than a
        // BuyListModel.
        buyListModel = (BuyListModel) model;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        mineTrainees_listActivity.cancelLoadingDialog();
        mineTrainees_listActivity.netBuyListSuccess(buyListModel);
    }
}
