/*
 * Loads the user's complaint history for one activity and wraps the request in that activity's
 * loading dialog. getData shows the dialog and starts the loader, which the constructor built with
 * this presenter as its callback target. Whichever of the three callbacks arrives cancels the
 * dialog. It then either shows a toast or passes the cast FindComplaintModel to the activity.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.FindComplaintModel;
import com.lorrotix.only.model.model_loader.FindComplaintLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.MineComplaintHistoryActivity;

public class FindComplaintPresenter extends BasePresenter {

    private final FindComplaintLoader findComplaintLoader ;
    /**
     * Keeps the most recent successful result; each success replaces it and failures leave it
     * unchanged.
     */
    private FindComplaintModel findComplaintModel;
    private MineComplaintHistoryActivity mineComplaintHistoryActivity;

    public FindComplaintPresenter(MineComplaintHistoryActivity mineComplaintHistoryActivity) {
        this.mineComplaintHistoryActivity = mineComplaintHistoryActivity;
        findComplaintLoader = new FindComplaintLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        mineComplaintHistoryActivity.showLoadingDialog();
        findComplaintLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        //网络请求失败
        mineComplaintHistoryActivity.cancelLoadingDialog();
        // A network error carries no model, so a fixed message replaces the server's error text.
        Utility.showToast(mineComplaintHistoryActivity,"网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        //接口请求失败
        mineComplaintHistoryActivity.cancelLoadingDialog();
        //显示错误信息
        Utility.showToast(mineComplaintHistoryActivity,model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // Throws ClassCastException if the model is not a FindComplaintModel, before the dialog is
        // cancelled.
        findComplaintModel = (FindComplaintModel) model;
        //接口请求成功，将请求成功的实体类返回给界面
        mineComplaintHistoryActivity.cancelLoadingDialog();
        mineComplaintHistoryActivity.netFindComplaintSuccess(findComplaintModel);
    }
}
