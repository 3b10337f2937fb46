/*
 * Loads the detail of one service order for the order detail screen. getData shows the screen's
 * loading dialog and hands its parameters to a SupportOrdersDetailLoader built with this
 * presenter. The error and fail callbacks close the dialog and show a toast. Success stores the
 * typed model in a field and then passes it to the screen.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.SupportOrderDetailModel;
import com.lorrotix.only.model.model_loader.SupportOrdersDetailLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.order.MineOrderServicesDetailActivity;

public class SupportOrdersDetailPresenter extends BasePresenter {
    private MineOrderServicesDetailActivity mineOrderServicesDetailActivity;
    /**
     * Holds the most recent successful result; it is overwritten on each success and stays null
     * until the first one.
     */
    private SupportOrderDetailModel supportOrderDetailModel;

    private final SupportOrdersDetailLoader supportOrdersDetailLoader;

    public SupportOrdersDetailPresenter(MineOrderServicesDetailActivity mineOrderServicesDetailActivity) {
        this.mineOrderServicesDetailActivity = mineOrderServicesDetailActivity;
        supportOrdersDetailLoader = new SupportOrdersDetailLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        mineOrderServicesDetailActivity.showLoadingDialog();
        supportOrdersDetailLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        mineOrderServicesDetailActivity.cancelLoadingDialog();
        Utility.showToast(mineOrderServicesDetailActivity, "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        mineOrderServicesDetailActivity.cancelLoadingDialog();
        Utility.showToast(mineOrderServicesDetailActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // The cast runs before the dialog is closed, so a model of another type throws
        // ClassCastException with the dialog still showing.
        supportOrderDetailModel = (SupportOrderDetailModel) model;
        mineOrderServicesDetailActivity.cancelLoadingDialog();
        mineOrderServicesDetailActivity.netSupportOrderDetailSuccess(supportOrderDetailModel);
    }
}
