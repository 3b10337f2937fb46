/*
 * Requests match detail for the detail activity and returns the typed result to it. getData shows
 * the activity's loading dialog and then starts the loader. Whichever of the three callbacks fires
 * closes that dialog before it delivers the model or shows a message. A failure shows the server's
 * error text from the model, and a transport error shows a fixed message.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.MatchFindDetailModel;
import com.lorrotix.only.model.model_loader.MatchFindDetailLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.DualMeet.DualMeet_DetailActivity;

public class MatchFindDetailPresenter extends BasePresenter {
    DualMeet_DetailActivity dualMeet_detailActivity;
    MatchFindDetailLoader cartAddLoader;

    public MatchFindDetailPresenter(DualMeet_DetailActivity productCongregation_detailActivity) {
        dualMeet_detailActivity = productCongregation_detailActivity;
        cartAddLoader = new MatchFindDetailLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        dualMeet_detailActivity.showLoadingDialog();
        cartAddLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        dualMeet_detailActivity.cancelLoadingDialog();
        // The cast assumes the loader reports a MatchFindDetailModel, and it throws
        // ClassCastException otherwise.
        MatchFindDetailModel m = (MatchFindDetailModel) model;
        dualMeet_detailActivity.netMatchFindDetailSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        dualMeet_detailActivity.cancelLoadingDialog();
        Utility.showToast(dualMeet_detailActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        dualMeet_detailActivity.cancelLoadingDialog();
        Utility.showToast(dualMeet_detailActivity, "网络请求失败，请检查网络环境");
    }


}
