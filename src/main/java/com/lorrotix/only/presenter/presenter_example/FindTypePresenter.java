/*
 * Loads type data for the interest-settings activity and shows its loading dialog during the
 * request. Each of the three outcomes closes the dialog. Success passes the raw BaseModel, without
 * a cast, to the activity's netGetTokenSuccess, so the activity must interpret the model itself.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.FindTypeLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineInterestActivity;

public class FindTypePresenter extends BasePresenter {


    private MineInterestActivity mineInterestActivity;
    private FindTypeLoader findTypeLoader;

    public FindTypePresenter(MineInterestActivity mineInterestActivity) {
        this.mineInterestActivity = mineInterestActivity;
        findTypeLoader= new FindTypeLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        mineInterestActivity.showLoadingDialog();
        // The dialog opens before the request starts, so each callback has a dialog to close.
        findTypeLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        mineInterestActivity.cancelLoadingDialog();
        Utility.showToast(mineInterestActivity, "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        mineInterestActivity.cancelLoadingDialog();
        // model must be non-null, because its error text is read directly.
        Utility.showToast(mineInterestActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        mineInterestActivity.cancelLoadingDialog();
        // There is no cast here, so any BaseModel subtype the loader returns reaches the activity
        // as is.
        mineInterestActivity.netGetTokenSuccess(model);
    }
}
