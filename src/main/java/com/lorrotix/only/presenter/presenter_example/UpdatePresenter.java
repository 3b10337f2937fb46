/*
 * Saves profile settings for one of three settings screens and reports the result back to it. A
 * constructor stores one screen and creates a loader with this presenter. getData shows that
 * screen's loading dialog and then sends the params. The three onNetwork callbacks check the views
 * in the same order as getData, close the dialog, and either show a toast or pass the raw response
 * to the screen's save hook.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.UpdateLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineDataActivity;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineDataNameActivity;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineInterestActivity;

public class UpdatePresenter extends BasePresenter {

    /**
     * Not final, but assigned only in the constructors, each of which builds a fresh loader.
     */
    private UpdateLoader updateLoader;
    private MineInterestActivity mineInterestActivity;
    private MineDataNameActivity mineDataNameActivity;
    private MineDataActivity mineDataActivity;

    public UpdatePresenter(MineInterestActivity mineInterestActivity) {
        this.mineInterestActivity = mineInterestActivity;
        updateLoader = new UpdateLoader(this);
    }

    public UpdatePresenter(MineDataNameActivity mineDataNameActivity) {
        this.mineDataNameActivity = mineDataNameActivity;
        updateLoader = new UpdateLoader(this);
    }

    public UpdatePresenter(MineDataActivity mineDataActivity) {
        this.mineDataActivity = mineDataActivity;
        updateLoader = new UpdateLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // The checks run in a fixed order; since each constructor sets only one view, at most one
        // branch applies.
        if (mineInterestActivity != null) {
            mineInterestActivity.showLoadingDialog();
        } else if (mineDataNameActivity != null) {
            mineDataNameActivity.showLoadingDialog();
        }else if (mineDataActivity!=null){
            mineDataActivity.showLoadingDialog();
        }
        // This call comes after the dialog branch and outside it, so the request goes out even
        // when no view is set.
        updateLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        if (mineInterestActivity != null) {
            mineInterestActivity.cancelLoadingDialog();
            // Each activity serves as its own toast context.
            Utility.showToast(mineInterestActivity,
                    "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u73af\u5883");
        } else if (mineDataNameActivity != null) {
            mineDataNameActivity.cancelLoadingDialog();
            Utility.showToast(mineDataNameActivity,
                    "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u73af\u5883");
        }else if (mineDataActivity!=null){
            mineDataActivity.cancelLoadingDialog();
            Utility.showToast(mineDataActivity,
                    "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u73af\u5883");
        }
    }

    @Override
    public void onNetworkFail(BaseModel baseModel) {
        if (mineInterestActivity != null) {
            mineInterestActivity.cancelLoadingDialog();
            // baseModel must be non-null, because getErrmsg is called on it directly.
            Utility.showToast(mineInterestActivity, baseModel.getErrmsg());
        } else if (mineDataNameActivity != null) {
            mineDataNameActivity.cancelLoadingDialog();
            Utility.showToast(mineDataNameActivity, baseModel.getErrmsg());
        }else if (mineDataActivity!=null){
            mineDataActivity.cancelLoadingDialog();
            Utility.showToast(mineDataActivity, baseModel.getErrmsg());
        }
    }

    @Override
    public void onNetworkSuccess(BaseModel baseModel) {
        if (mineInterestActivity != null) {
            mineInterestActivity.cancelLoadingDialog();
            // The response is handed over as BaseModel without a cast, so the screen receives the
            // general type.
            mineInterestActivity.netSaveSuccess(baseModel);
        } else if (mineDataNameActivity != null) {
            mineDataNameActivity.cancelLoadingDialog();
            mineDataNameActivity.netSaveSuccess(baseModel);
        }else if (mineDataActivity!=null){
            mineDataActivity.cancelLoadingDialog();
            mineDataActivity.netSaveSuccess(baseModel);
        }
    }
}
