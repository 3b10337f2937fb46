/*
 * Sends a ConfirmOrderLoader request for one of two crowd-funding screens, chosen by which
 * constructor was used. Each constructor sets only its own activity field and leaves the other
 * null, and every method picks its target with null checks. getData shows a loading dialog only
 * for the detail screen. The failure and error callbacks close the dialog and toast on whichever
 * screen is set, and success forwards the raw model.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.ConfirmOrderLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.order.MineCrowdFundingDetailActivity;
import com.lorrotix.only.ui.activity_example.Mine.order.MineCrowdFundingOrderActivity;

public class ConfirmOrderPresenter extends BasePresenter {
    private MineCrowdFundingDetailActivity mineCrowdFundingDetailActivity;
    /**
     * Exactly one of these two fields is non-null after construction, provided the constructor
     * argument was non-null.
     */
    private MineCrowdFundingOrderActivity mineCrowdFundingOrderActivity;
    private final ConfirmOrderLoader confirmOrderLoader;

    public ConfirmOrderPresenter(MineCrowdFundingOrderActivity mineCrowdFundingOrderActivity) {
        this.mineCrowdFundingOrderActivity = mineCrowdFundingOrderActivity;
        confirmOrderLoader = new ConfirmOrderLoader(this);
    }
    public ConfirmOrderPresenter(MineCrowdFundingDetailActivity mineCrowdFundingDetailActivity) {
        this.mineCrowdFundingDetailActivity = mineCrowdFundingDetailActivity;
        confirmOrderLoader = new ConfirmOrderLoader(this);
    }


    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // The order-list screen gets no loading dialog, but the request is sent in either case.
        if (mineCrowdFundingDetailActivity!=null){
            mineCrowdFundingDetailActivity.showLoadingDialog();
        }
        confirmOrderLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        // The order screen is checked first here, but because only one field is ever set, the
        // order of the checks does not change the result.
        if (mineCrowdFundingOrderActivity != null) {
            mineCrowdFundingOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineCrowdFundingOrderActivity, "网络请求失败，请检查网络环境");

        }
        else if (mineCrowdFundingDetailActivity != null) {
            mineCrowdFundingDetailActivity.cancelLoadingDialog();
            Utility.showToast(mineCrowdFundingDetailActivity, "网络请求失败，请检查网络环境");

        }
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        if (mineCrowdFundingOrderActivity != null) {
            mineCrowdFundingOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineCrowdFundingOrderActivity, model.getErrmsg());
        }   else if (mineCrowdFundingDetailActivity != null) {
            mineCrowdFundingDetailActivity.cancelLoadingDialog();
            Utility.showToast(mineCrowdFundingDetailActivity, model.getErrmsg());
        }
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        if (mineCrowdFundingDetailActivity!=null){
            mineCrowdFundingDetailActivity.netConfirmOrderSuccess(model);
        }else {
            mineCrowdFundingOrderActivity.netConfirmOrderSuccess(model);
        }
    }
}
