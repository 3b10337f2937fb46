/*
 * Sends the parameters collected by MineComplaintProposalActivity through a
 * ComplaintProposalLoader and reports the outcome back to that activity. getData opens the loading
 * dialog before sending. Every callback closes the dialog first, then either toasts an error or
 * hands the model on.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.ComplaintProposalLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.MineComplaintProposalActivity;

public class ComplaintProposalPresenter extends BasePresenter {
    private MineComplaintProposalActivity mineComplaintProposalActivity;
    /**
     * Final and set in the constructor, so each presenter is bound to one loader for its whole
     * lifetime.
     */
    private final ComplaintProposalLoader complaintProposalLoader;

    public ComplaintProposalPresenter(MineComplaintProposalActivity mineComplaintProposalActivity) {
        this.mineComplaintProposalActivity = mineComplaintProposalActivity;
        complaintProposalLoader = new ComplaintProposalLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        mineComplaintProposalActivity.showLoadingDialog();
        complaintProposalLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        mineComplaintProposalActivity.cancelLoadingDialog();
        Utility.showToast(mineComplaintProposalActivity, "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        mineComplaintProposalActivity.cancelLoadingDialog();
        Utility.showToast(mineComplaintProposalActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        mineComplaintProposalActivity.cancelLoadingDialog();
        // Unlike the sibling presenters, this one passes the model on as a plain BaseModel without
        // a cast, so any subtype the loader produces is accepted.
        mineComplaintProposalActivity.netComplainProposalSuccess(model);
    }
}
