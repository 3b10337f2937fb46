/*
 * Loads one complaint record for the complaint history detail screen. getData shows that screen's
 * loading dialog and forwards the parameters to GetComplaintLoader, which reports back through one
 * of the three callbacks. Every callback closes the dialog, then success passes the
 * GetComplaintModel on and both failure paths show a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.GetComplaintModel;
import com.lorrotix.only.model.model_loader.GetComplaintLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.MineComplainHistoryDetailActivity;

public class GetComplaintPresenter extends BasePresenter {
    private MineComplainHistoryDetailActivity mineComplainHistoryDetailActivity;
    private final GetComplaintLoader getComplaintLoader;
    /**
     * Keeps the latest successful result after the callback returns. It stays null until the first
     * success and is overwritten by each later one.
     */
    private GetComplaintModel getComplaintModel;

    public GetComplaintPresenter(MineComplainHistoryDetailActivity mineComplainHistoryDetailActivity) {
        this.mineComplainHistoryDetailActivity = mineComplainHistoryDetailActivity;
        getComplaintLoader = new GetComplaintLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        mineComplainHistoryDetailActivity.showLoadingDialog();
        getComplaintLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        mineComplainHistoryDetailActivity.cancelLoadingDialog();
        Utility.showToast(mineComplainHistoryDetailActivity, "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        mineComplainHistoryDetailActivity.cancelLoadingDialog();
        Utility.showToast(mineComplainHistoryDetailActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // The cast comes before cancelLoadingDialog, so a model of another type throws
        // ClassCastException while the dialog is still open.
        getComplaintModel = (GetComplaintModel) model;
        mineComplainHistoryDetailActivity.cancelLoadingDialog();
        mineComplainHistoryDetailActivity.netGetComplaintSuccess(getComplaintModel);
    }
}
