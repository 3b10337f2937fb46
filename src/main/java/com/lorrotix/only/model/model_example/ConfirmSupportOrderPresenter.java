/*
 * Sends a support-confirmation request for one of four order screens and reports the outcome back
 * to that screen. Each constructor stores the one screen it receives and builds a
 * ConfirmSupportOrderLoader bound to this presenter. getData opens the screen's loading dialog and
 * hands the parameters to the loader. The three network callbacks walk the same null-check chain
 * to find the screen, then either close the dialog and show a toast, or pass the returned model
 * on.
 */
package com.lorrotix.only.model.model_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.ConfirmSupportOrderLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.order.MineOrderServicesDetailActivity;
import com.lorrotix.only.ui.activity_example.Mine.order.MineServiceOrderActivity;
import com.lorrotix.only.ui.activity_example.Mine.order.MineTrainOrderActivity;
import com.lorrotix.only.ui.activity_example.Mine.order.MineTrainOrderDetailActivity;

public class ConfirmSupportOrderPresenter extends BasePresenter {
    /**
     * Final and built in every constructor with this presenter as its argument, so each presenter
     * owns exactly one loader tied to it.
     */
    private final ConfirmSupportOrderLoader confirmSupportOrderLoader;
    /**
     * Each instance sets only one of these four screen fields, through whichever constructor was
     * used, and the other three stay null. Every method tests them in this declared order, so
     * exactly one branch runs for a non-null screen.
     */
    private MineServiceOrderActivity mineServiceOrderActivity;
    private MineTrainOrderActivity mineTrainOrderActivity;
    private MineTrainOrderDetailActivity mineTrainOrderDetailActivity;
    private MineOrderServicesDetailActivity mineOrderServicesDetailActivity;

    public ConfirmSupportOrderPresenter(MineServiceOrderActivity mineServiceOrderActivity) {
        this.mineServiceOrderActivity = mineServiceOrderActivity;
        this.confirmSupportOrderLoader = new ConfirmSupportOrderLoader(this);
    }

    public ConfirmSupportOrderPresenter(MineTrainOrderActivity mineTrainOrderActivity) {
        this.mineTrainOrderActivity = mineTrainOrderActivity;
        this.confirmSupportOrderLoader = new ConfirmSupportOrderLoader(this);
    }

    public ConfirmSupportOrderPresenter(MineTrainOrderDetailActivity mineTrainOrderDetailActivity) {
        this.mineTrainOrderDetailActivity = mineTrainOrderDetailActivity;
        this.confirmSupportOrderLoader = new ConfirmSupportOrderLoader(this);
    }

    public ConfirmSupportOrderPresenter(MineOrderServicesDetailActivity mineOrderServicesDetailActivity) {
        this.mineOrderServicesDetailActivity = mineOrderServicesDetailActivity;
        this.confirmSupportOrderLoader = new ConfirmSupportOrderLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // If the constructor was given null, no branch matches, and the request is still sent with
        // no dialog shown.
        if (mineServiceOrderActivity != null) {
            mineServiceOrderActivity.showLoadingDialog();
        } else if (mineTrainOrderActivity != null) {
            mineTrainOrderActivity.showLoadingDialog();
        } else if (mineTrainOrderDetailActivity != null) {
            mineTrainOrderDetailActivity.showLoadingDialog();
        } else if (mineOrderServicesDetailActivity != null) {
            mineOrderServicesDetailActivity.showLoadingDialog();
        }
        // The dialog is opened before the request starts, so the failure callbacks below have a
        // dialog to cancel.
        confirmSupportOrderLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        // No model is available on this path, so the toast shows a fixed Chinese message asking
        // the user to check the network instead of a server message.
        if (mineServiceOrderActivity != null) {
            mineServiceOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineServiceOrderActivity , "网络请求失败，请检查网络环境");
        } else if (mineTrainOrderActivity != null) {
            mineTrainOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineTrainOrderActivity , "网络请求失败，请检查网络环境");
        } else if(mineTrainOrderDetailActivity != null){
            mineTrainOrderDetailActivity.cancelLoadingDialog();
            Utility.showToast(mineTrainOrderDetailActivity, "网络请求失败，请检查网络环境");
        } else if(mineOrderServicesDetailActivity != null){
            mineOrderServicesDetailActivity.cancelLoadingDialog();
            Utility.showToast(mineOrderServicesDetailActivity, "网络请求失败，请检查网络环境");
        }
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        // The toast text comes from model.getErrmsg(), so model must not be null whenever a screen
        // field is set.
        if (mineServiceOrderActivity != null) {
            mineServiceOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineServiceOrderActivity , model.getErrmsg());
        } else if (mineTrainOrderActivity != null) {
            mineTrainOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineTrainOrderActivity , model.getErrmsg());
        } else if(mineTrainOrderDetailActivity != null){
            mineTrainOrderDetailActivity.cancelLoadingDialog();
            Utility.showToast(mineTrainOrderDetailActivity, model.getErrmsg());
        } else if(mineOrderServicesDetailActivity != null){
            mineOrderServicesDetailActivity.cancelLoadingDialog();
            Utility.showToast(mineOrderServicesDetailActivity, model.getErrmsg());
        }
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // Passes the model unchanged to the screen's netConfirmSupportSuccess. Unlike the two
        // failure paths, this method does not call cancelLoadingDialog itself.
        if (mineServiceOrderActivity != null) {
            mineServiceOrderActivity.netConfirmSupportSuccess(model);
        } else if (mineTrainOrderActivity != null) {
            mineTrainOrderActivity.netConfirmSupportSuccess(model);
        } else if(mineTrainOrderDetailActivity != null){
            mineTrainOrderDetailActivity.netConfirmSupportSuccess(model);
        } else if(mineOrderServicesDetailActivity != null){
            mineOrderServicesDetailActivity.netConfirmSupportSuccess(model);
        }
    }
}
