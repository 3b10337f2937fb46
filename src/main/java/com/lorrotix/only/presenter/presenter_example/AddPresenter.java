/*
 * Sends an order evaluation for one of three screens, OrderevaluateServiceActivity,
 * OrderevaluateCrowdFundingActivity or OrderevaluateTrainActivity, and routes the outcome back to
 * the screen that created it. Each constructor stores only its own activity and leaves the other
 * two fields null. Every method checks the fields in the same fixed order, so only one branch runs
 * for a non-null activity. The loader is built with this presenter as its callback target. Each
 * callback cancels the loading dialog before showing a toast or calling netAddSuccess.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.AddLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.order.OrderevaluateCrowdFundingActivity;
import com.lorrotix.only.ui.activity_example.Mine.order.OrderevaluateServiceActivity;
import com.lorrotix.only.ui.activity_example.Mine.order.OrderevaluateTrainActivity;

/**
 * 订单评价Presenter
 */

public class AddPresenter extends BasePresenter {
    /**
     * At most one of these three fields is non-null, set by whichever constructor was used.
     */
    private OrderevaluateServiceActivity orderevaluateServiceActivity;
    private OrderevaluateCrowdFundingActivity orderevaluateCrowdFundingActivity;
    private OrderevaluateTrainActivity orderevaluateTrainActivity;
    private final AddLoader addLoader;
    /**
     * Each constructor builds its own loader, since the final addLoader field must be assigned in
     * every constructor.
     */
    public AddPresenter(OrderevaluateServiceActivity orderevaluateServiceActivity) {
        this.orderevaluateServiceActivity = orderevaluateServiceActivity;
        addLoader = new AddLoader(this);
    }
    public AddPresenter(OrderevaluateCrowdFundingActivity orderevaluateCrowdFundingActivity) {
        this.orderevaluateCrowdFundingActivity = orderevaluateCrowdFundingActivity;
        addLoader = new AddLoader(this);
    }
    public AddPresenter(OrderevaluateTrainActivity orderevaluateTrainActivity) {
        this.orderevaluateTrainActivity = orderevaluateTrainActivity;
        addLoader = new AddLoader(this);
    }
    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // If the activity passed to the constructor was null, no branch runs and no dialog
        // appears, but the request is still sent.
        if(orderevaluateServiceActivity != null) {
            orderevaluateServiceActivity.showLoadingDialog();
        }else if(orderevaluateCrowdFundingActivity != null){
            orderevaluateCrowdFundingActivity.showLoadingDialog();
        }else if(orderevaluateTrainActivity != null) {
            orderevaluateTrainActivity.showLoadingDialog();
        }
        // The request goes out whichever screen was shown the dialog, so the callbacks below must
        // find the same screen again.
        addLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        // The same field order as getData picks the screen, so the dialog it opened is the one
        // cancelled.
        if(orderevaluateServiceActivity != null) {
            orderevaluateServiceActivity.cancelLoadingDialog();
            Utility.showToast(orderevaluateServiceActivity, "网络请求失败，请检查网络环境");
        }else if(orderevaluateCrowdFundingActivity != null){
            orderevaluateCrowdFundingActivity.cancelLoadingDialog();
            Utility.showToast(orderevaluateCrowdFundingActivity, "网络请求失败，请检查网络环境");
        }else if(orderevaluateTrainActivity != null) {
            orderevaluateTrainActivity.cancelLoadingDialog();
            Utility.showToast(orderevaluateTrainActivity, "网络请求失败，请检查网络环境");
        }
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        // The server's error text is read from the parsed reply and shown on the screen that
        // started the request.
        if(orderevaluateServiceActivity != null) {
            orderevaluateServiceActivity.cancelLoadingDialog();
            Utility.showToast(orderevaluateServiceActivity, model.getErrmsg());
        }else if(orderevaluateCrowdFundingActivity != null){
            orderevaluateCrowdFundingActivity.cancelLoadingDialog();
            Utility.showToast(orderevaluateCrowdFundingActivity, model.getErrmsg());
        }else if(orderevaluateTrainActivity != null) {
            orderevaluateTrainActivity.cancelLoadingDialog();
            Utility.showToast(orderevaluateTrainActivity, model.getErrmsg());
        }
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // The parsed reply is passed unchanged to the originating screen's netAddSuccess, after
        // its dialog is closed.
        if(orderevaluateServiceActivity != null) {
            orderevaluateServiceActivity.cancelLoadingDialog();
            orderevaluateServiceActivity.netAddSuccess(model);
        }else if(orderevaluateCrowdFundingActivity != null){
            orderevaluateCrowdFundingActivity.cancelLoadingDialog();
            orderevaluateCrowdFundingActivity.netAddSuccess(model);
        }else if(orderevaluateTrainActivity != null) {
            orderevaluateTrainActivity.cancelLoadingDialog();
            orderevaluateTrainActivity.netAddSuccess(model);
        }
    }
}
