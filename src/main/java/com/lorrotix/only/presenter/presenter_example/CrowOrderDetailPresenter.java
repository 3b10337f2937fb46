/*
 * Runs the CrowOrderDetailLoader request for MineCrowdFundingDetailActivity. getData opens the
 * loading dialog, and each callback closes it. Success stores the CrowOrderDetailModel in a field
 * and hands it to the activity. A failure or a transport error only shows a toast, with the
 * model's error text or a fixed message.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CrowOrderDetailModel;
import com.lorrotix.only.model.model_loader.CrowOrderDetailLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.order.MineCrowdFundingDetailActivity;

public class CrowOrderDetailPresenter extends BasePresenter {
    private MineCrowdFundingDetailActivity mineCrowdFundingDetailActivity;
    private final CrowOrderDetailLoader crowOrderDetailLoader;

    /**
     * Holds the latest successful result and is overwritten on each success. A failure never
     * clears it, so after a failed retry it still holds the earlier model.
     */
    private CrowOrderDetailModel crowOrderDetailModel;

    public CrowOrderDetailPresenter(MineCrowdFundingDetailActivity mineCrowdFundingDetailActivity) {
        this.mineCrowdFundingDetailActivity = mineCrowdFundingDetailActivity;
        crowOrderDetailLoader = new CrowOrderDetailLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        this.mineCrowdFundingDetailActivity.showLoadingDialog();
        crowOrderDetailLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        this.mineCrowdFundingDetailActivity.cancelLoadingDialog();
        Utility.showToast(this.mineCrowdFundingDetailActivity, "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel m) {
        this.mineCrowdFundingDetailActivity.cancelLoadingDialog();
        Utility.showToast(this.mineCrowdFundingDetailActivity, m.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel m) {
        // The cast runs before the dialog is cancelled, so a wrong model type throws
        // ClassCastException and leaves the loading dialog open.
        crowOrderDetailModel = (CrowOrderDetailModel) m;
        this.mineCrowdFundingDetailActivity.cancelLoadingDialog();
        this.mineCrowdFundingDetailActivity.netCrowOrderDetailSuccess(crowOrderDetailModel);
    }
}
