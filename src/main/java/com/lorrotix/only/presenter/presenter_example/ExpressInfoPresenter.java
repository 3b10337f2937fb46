/*
 * Requests express delivery information for the logistics screen. getData shows the loading dialog
 * and forwards the parameters to the loader. The result methods either show a toast or pass the
 * typed express model to the screen.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.ExpressInfoModel;
import com.lorrotix.only.model.model_loader.ExpressInfoLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.order.LogisticsActivity;

public class ExpressInfoPresenter extends BasePresenter {
    private LogisticsActivity logisticsActivity;
    /**
     * Holds the model from the most recent success, replaced on each success.
     */
    private ExpressInfoModel expressInfoModel;
    private final ExpressInfoLoader expressInfoLoader;

    public ExpressInfoPresenter(LogisticsActivity logisticsActivity) {
        this.logisticsActivity = logisticsActivity;
        expressInfoLoader = new ExpressInfoLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        logisticsActivity.showLoadingDialog();
        expressInfoLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        logisticsActivity.cancelLoadingDialog();
        Utility.showToast(logisticsActivity, "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        logisticsActivity.cancelLoadingDialog();
        Utility.showToast(logisticsActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // Cast to ExpressInfoModel; a model of another type throws ClassCastException before the
        // screen is called.
        expressInfoModel = (ExpressInfoModel)model;
        logisticsActivity.netExpressInfoSuccess(expressInfoModel);
    }
}
