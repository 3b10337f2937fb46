/*
 * Sends a status update request for the address management screen and reports the outcome to it.
 * The screen's loading dialog stays up from the start of the request until one of the callbacks
 * closes it.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.UpdateStatusLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineAdressManageActivity;

public class UpdateStatusPresenter extends BasePresenter {
    private final UpdateStatusLoader updateStatusLoader;
    /**
     * Used without null checks in every method, so the constructor argument must not be null.
     */
    private MineAdressManageActivity mineAdressManageActivity;

    public UpdateStatusPresenter(MineAdressManageActivity mineAdressManageActivity) {
        this.mineAdressManageActivity = mineAdressManageActivity;
        updateStatusLoader = new UpdateStatusLoader(this);
    }


    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // The dialog opens before the loader starts, and each of the three callbacks below closes
        // it first.
        mineAdressManageActivity.showLoadingDialog();
        updateStatusLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        mineAdressManageActivity.cancelLoadingDialog();
        Utility.showToast(mineAdressManageActivity,
                "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u73af\u5883");
    }

    @Override
    public void onNetworkFail(BaseModel baseModel) {
        mineAdressManageActivity.cancelLoadingDialog();
        // baseModel must be non-null, because its error message is read directly.
        Utility.showToast(mineAdressManageActivity,baseModel.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel baseModel) {
        mineAdressManageActivity.cancelLoadingDialog();
        // The raw response goes to the screen unchanged.
        mineAdressManageActivity.netUpdateStatusSuccess(baseModel);
    }
}
