/*
 * Loads support detail data for the market main detail screen. getData opens a loading dialog and
 * delegates to a MarketSupportDetailLoader that was built with this presenter. On success the
 * typed model is stored in a field, the dialog is closed and the model is passed to the activity's
 * MarketSupportDetailSuccess. On failure or error the dialog is closed and a toast is shown.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.marketService.ui.MarketMainDetailActivity;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.MarketSupportDetailModel;
import com.lorrotix.only.model.model_loader.MarketSupportDetailLoader;
import com.lorrotix.only.presenter.base.BasePresenter;

/**
 * 类描述：主要用于处理业务逻辑
 * 思路：p层中，调用m层的获取数据的方法，
 * p层中onNetworkSuccess得到model对象，再将数据model对象传给activity
 */
public class MarketSupportDetailPresenter extends BasePresenter {

    private final MarketSupportDetailLoader marketSupportDetailLoader;
    private MarketMainDetailActivity marketMainDetailActivity;
    /**
     * Holds the model from the most recent success and is overwritten on each one; it stays null
     * until the first success.
     */
    private MarketSupportDetailModel marketSupportDetailModel;

    public MarketSupportDetailPresenter(MarketMainDetailActivity marketMainDetailActivity) {
        this.marketMainDetailActivity = marketMainDetailActivity;
        marketSupportDetailLoader = new MarketSupportDetailLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // Opening the dialog before the request is what lets every callback below close it.
        marketMainDetailActivity.showLoadingDialog();
        marketSupportDetailLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // The cast and the store both happen before the dialog closes, so a wrong model subtype
        // throws here.
        marketSupportDetailModel = (MarketSupportDetailModel) model;
        marketMainDetailActivity.cancelLoadingDialog();
        marketMainDetailActivity.MarketSupportDetailSuccess(marketSupportDetailModel);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        marketMainDetailActivity.cancelLoadingDialog();
        // Uses the failure model's error message; onNetworkError below has no model and shows a
        // fixed string.
        Utility.showToast(marketMainDetailActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        marketMainDetailActivity.cancelLoadingDialog();
        Utility.showToast(marketMainDetailActivity, "网络请求失败，请检查网络环境");
    }
}
