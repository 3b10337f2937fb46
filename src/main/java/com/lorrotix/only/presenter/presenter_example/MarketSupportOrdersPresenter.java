/*
 * Fetches market support orders for one of two screens and sends the outcome back to the screen
 * that built the presenter. The first constructor serves a fragment with a pull-to-refresh layout.
 * The second serves an order activity and records a type code. getData passes the parameters to a
 * loader owned by this presenter, and the success, fail and error callbacks then close the
 * screen's progress indicators and report. Every method checks the fragment field first, so
 * fragment mode wins whenever a fragment was given.
 */
package com.lorrotix.only.presenter.presenter_example;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.marketService.fragment.MarketMainFragment;
import com.lorrotix.only.marketService.ui.MarketOrderActivity;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.MarketSupportOrdersModel;
import com.lorrotix.only.model.model_loader.MarketSupportOrdersLoader;
import com.lorrotix.only.presenter.base.BasePresenter;

public class MarketSupportOrdersPresenter extends BasePresenter {

    private final MarketSupportOrdersLoader marketSupportOrdersLoader;
    private MarketSupportOrdersModel marketSupportOrdersModel;
    private MarketMainFragment fragment;
    private FragmentActivity activity;
    private SwipeRefreshLayout swiperefreshlayout;
    private MarketOrderActivity marketOrderActivity;
    /**
     * Set only by the activity constructor. "1" sends callbacks to the doing-orders methods and
     * "2" to the history-orders methods. Any other value, including null, reaches neither: the
     * dialog is still cancelled, and on fail or error the toast is still shown.
     */
    private String currentType;

    public MarketSupportOrdersPresenter(FragmentActivity activity, MarketMainFragment fragment, SwipeRefreshLayout swiperefreshlayout) {
        this.fragment = fragment;
        this.activity = activity;
        this.swiperefreshlayout = swiperefreshlayout;
        marketSupportOrdersLoader = new MarketSupportOrdersLoader(this);
    }

    public MarketSupportOrdersPresenter(MarketOrderActivity marketOrderActivity, String currentType) {
        this.marketOrderActivity = marketOrderActivity;
        this.currentType = currentType;
        marketSupportOrdersLoader = new MarketSupportOrdersLoader(this);
    }


    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // Fragment mode opens no loading dialog here, because the pull-to-refresh spinner is the
        // visible indicator and the callbacks stop it. If neither screen was supplied, no request
        // is made.
        if (fragment != null) {
            marketSupportOrdersLoader.getData(params);
        } else if (marketOrderActivity != null) {
            marketOrderActivity.showLoadingDialog();
            marketSupportOrdersLoader.getData(params);
        }
    }

    @Override
    public void onNetworkError() {
        if (fragment != null) {
            swiperefreshlayout.setRefreshing(false);
            fragment.cancelLoadingDialog();
            Utility.showToast(activity, "网络请求失败，请检查网络环境");
        } else if (marketOrderActivity != null) {
            marketOrderActivity.cancelLoadingDialog();
            // String literals are compared with equals on the literal side, so a null currentType
            // takes neither branch and does not throw.
            if ("1".equals(currentType)) {
                marketOrderActivity.netMarketDoingOrdersError();
            } else if ("2".equals(currentType)) {
                marketOrderActivity.netMarketHistoryOrdersError();
            }
            Utility.showToast(marketOrderActivity, "网络请求失败，请检查网络环境");
        }
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        if (fragment != null) {
            swiperefreshlayout.setRefreshing(false);
            fragment.cancelLoadingDialog();
            Utility.showToast(activity, model.getErrmsg());
        } else if (marketOrderActivity != null) {
            marketOrderActivity.cancelLoadingDialog();
            // For example, with currentType "2" a failure calls netMarketHistoryOrdersFail with
            // the model and then shows its error message; with "3" only the toast appears.
            if ("1".equals(currentType)) {
                marketOrderActivity.netMarketDoingOrdersFail(model);
            } else if ("2".equals(currentType)) {
                marketOrderActivity.netMarketHistoryOrdersFail(model);
            }
            Utility.showToast(marketOrderActivity, model.getErrmsg());
        }
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // The cast assumes the loader reports a MarketSupportOrdersModel. Any other subtype would
        // throw ClassCastException before either screen is told.
        marketSupportOrdersModel = (MarketSupportOrdersModel) model;
        if (fragment != null) {
            swiperefreshlayout.setRefreshing(false);
            fragment.cancelLoadingDialog();
            fragment.netMarketSupportOrdersSuccess(marketSupportOrdersModel);
        } else if (marketOrderActivity != null) {
            marketOrderActivity.cancelLoadingDialog();
            if ("1".equals(currentType)) {
                // currentType is passed along with the model so the activity receives the type
                // code that was used for this request.
                marketOrderActivity.netMarketDoingOrdersSuccess(marketSupportOrdersModel,currentType);
            } else if ("2".equals(currentType)) {
                marketOrderActivity.netMarketHistoryOrdersSuccess(marketSupportOrdersModel,currentType);
            }
        }
    }
}
