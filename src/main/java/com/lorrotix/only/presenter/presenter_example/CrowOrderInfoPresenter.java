/*
 * Runs the CrowOrderInfoLoader request for MineCrowdFundingOrderActivity and routes a successful
 * result by the order_status string fixed at construction. getData opens the loading dialog, and
 * each callback closes it. Besides showing a toast, the failure and transport-error paths also
 * call their own methods on the activity, so the screen hears about every outcome rather than only
 * success. Each recognised status maps to its own numbered success method on the activity.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CrowOrderInfoModel;
import com.lorrotix.only.model.model_loader.CrowOrderInfoLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.order.MineCrowdFundingOrderActivity;

public class CrowOrderInfoPresenter extends BasePresenter {
    private MineCrowdFundingOrderActivity mineCrowdFundingOrderActivity;
    private final CrowOrderInfoLoader crowOrderInfoLoader;
    /**
     * Set once in the constructor and never changed. It decides which of the five success methods
     * the activity receives.
     */
    private String order_status;

    private CrowOrderInfoModel crowOrderInfoModel;

    public CrowOrderInfoPresenter(MineCrowdFundingOrderActivity mineCrowdFundingOrderActivity, String order_status) {
        this.mineCrowdFundingOrderActivity = mineCrowdFundingOrderActivity;
        this.order_status = order_status;
        crowOrderInfoLoader = new CrowOrderInfoLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        this.mineCrowdFundingOrderActivity.showLoadingDialog();
        crowOrderInfoLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        this.mineCrowdFundingOrderActivity.cancelLoadingDialog();
        Utility.showToast(this.mineCrowdFundingOrderActivity, "网络请求失败，请检查网络环境");
        // After the toast, the activity is also told of the transport error. No model is available
        // on this path, so nothing is passed.
        this.mineCrowdFundingOrderActivity.netCrowOrderInfoError();
    }

    @Override
    public void onNetworkFail(BaseModel m) {
        this.mineCrowdFundingOrderActivity.cancelLoadingDialog();
        Utility.showToast(this.mineCrowdFundingOrderActivity, m.getErrmsg());
        // The failing model itself is passed on after its error text has been shown as a toast.
        this.mineCrowdFundingOrderActivity.netCrowOrderInfoFail(m);
    }

    @Override
    public void onNetworkSuccess(BaseModel m) {
        this.mineCrowdFundingOrderActivity.cancelLoadingDialog();
        crowOrderInfoModel = (CrowOrderInfoModel) m;
        // Calling equals on the literal keeps a null order_status from throwing. Null, like any
        // value other than "999", "0", "4", "5" or "6", matches no branch, so the dialog closes
        // but no success method runs. For example, an order_status of "4" calls
        // netCrowOrderInfoSuccess3.
        if ("999".equals(order_status)) {
            this.mineCrowdFundingOrderActivity.netCrowOrderInfoSuccess1(crowOrderInfoModel);
        } else if ("0".equals(order_status)) {
            this.mineCrowdFundingOrderActivity.netCrowOrderInfoSuccess2(crowOrderInfoModel);
        } else if ("4".equals(order_status)) {
            this.mineCrowdFundingOrderActivity.netCrowOrderInfoSuccess3(crowOrderInfoModel);
        } else if ("5".equals(order_status)) {
            this.mineCrowdFundingOrderActivity.netCrowOrderInfoSuccess4(crowOrderInfoModel);
        } else if ("6".equals(order_status)) {
            this.mineCrowdFundingOrderActivity.netCrowOrderInfoSuccess5(crowOrderInfoModel);
        }
    }
}
