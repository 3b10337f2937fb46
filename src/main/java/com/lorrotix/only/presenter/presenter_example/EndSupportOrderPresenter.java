/*
 * Sends an end-support-order request from the market detail screen and reports the outcome to it.
 * Every method checks the screen for null first. With a null screen the request is still sent, but
 * no dialog is shown and every result is dropped without notice.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.marketService.ui.MarketMainDetailActivity;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.EndSupportOrderLoader;
import com.lorrotix.only.presenter.base.BasePresenter;

/**
 * Describe:结束支持订单
 */
public class EndSupportOrderPresenter extends BasePresenter {
    private MarketMainDetailActivity marketMainDetailActivity;
    private final EndSupportOrderLoader endSupportOrderLoader;

    public EndSupportOrderPresenter(MarketMainDetailActivity marketMainDetailActivity) {
        this.marketMainDetailActivity = marketMainDetailActivity;
        endSupportOrderLoader = new EndSupportOrderLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // Guarded so that a presenter built with a null screen can still send the request.
        if (null != marketMainDetailActivity) {
            marketMainDetailActivity.showLoadingDialog();
        }
        endSupportOrderLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        if (null != marketMainDetailActivity) {
            marketMainDetailActivity.cancelLoadingDialog();
            Utility.showToast(marketMainDetailActivity, "网络请求失败，请检查网络环境");
        }
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        if (null != marketMainDetailActivity) {
            marketMainDetailActivity.cancelLoadingDialog();
            // The server's error text is shown on the screen, with the screen as the toast
            // context.
            Utility.showToast(marketMainDetailActivity, model.getErrmsg());
        }
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        if (null != marketMainDetailActivity) {
            marketMainDetailActivity.cancelLoadingDialog();
            // Only a completion signal is passed; the model itself is not handed to the screen.
            marketMainDetailActivity.netEndSupportOrderSuccess();
        }
    }
}
