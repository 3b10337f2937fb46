/*
 * Fetches position data for the complaint-proposal activity, wrapping the request in that
 * activity's loading dialog. The constructor builds the loader around this presenter, and getData
 * opens the dialog and starts the loader. Each callback closes the dialog first, then either shows
 * a toast or hands the cast FindPositionModel to netFindPositionSuccess.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.FindPositionModel;
import com.lorrotix.only.model.model_loader.FindPositionLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.MineComplaintProposalActivity;

public class FindPositionPresenter  extends BasePresenter{
    private final FindPositionLoader findPositionLoader ;
    /**
     * Holds the latest successful result; each success overwrites it, and errors leave the
     * previous value in place.
     */
    private FindPositionModel findPositionModel;
    private MineComplaintProposalActivity mineComplaintProposalActivity;

    public FindPositionPresenter(MineComplaintProposalActivity mineComplaintProposalActivity) {
        this.mineComplaintProposalActivity = mineComplaintProposalActivity;
        findPositionLoader = new FindPositionLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        mineComplaintProposalActivity.showLoadingDialog();
        // The dialog is shown before the load begins, so every callback has one to cancel.
        findPositionLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        //网络请求失败
        mineComplaintProposalActivity.cancelLoadingDialog();
        Utility.showToast(mineComplaintProposalActivity,"网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        //接口请求失败
        mineComplaintProposalActivity.cancelLoadingDialog();
        //显示错误信息
        Utility.showToast(mineComplaintProposalActivity,model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // Throws ClassCastException if the loader returns any other model type.
        findPositionModel = (FindPositionModel) model;
        //接口请求成功，将请求成功的实体类返回给界面
        mineComplaintProposalActivity.cancelLoadingDialog();
        mineComplaintProposalActivity.netFindPositionSuccess(findPositionModel);
    }

}
