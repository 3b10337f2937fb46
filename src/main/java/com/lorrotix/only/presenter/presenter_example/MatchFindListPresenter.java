/*
 * Loads the match list for the list activity and passes the typed result back to it. The three
 * callbacks close the activity's loading dialog and then deliver the model or show a message. A
 * failure shows the model's error text, and a network error shows a fixed message.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.MatchFindListModel;
import com.lorrotix.only.model.model_loader.MatchFindListLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.DualMeet.DualMeet_ListActivity;

public class MatchFindListPresenter extends BasePresenter {
    DualMeet_ListActivity dualMeet_listActivity;
    MatchFindListLoader cartAddLoader;

    public MatchFindListPresenter(DualMeet_ListActivity productCongregation_detailActivity) {
        dualMeet_listActivity = productCongregation_detailActivity;
        cartAddLoader = new MatchFindListLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // Unlike the sibling presenters, this one opens no loading dialog before the request. The
        // callbacks still call cancelLoadingDialog, so any dialog the activity showed on its own
        // is closed when the result arrives.
        cartAddLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        dualMeet_listActivity.cancelLoadingDialog();
        // The cast assumes the loader reports a MatchFindListModel; another subtype would throw
        // ClassCastException.
        MatchFindListModel m = (MatchFindListModel) model;
        dualMeet_listActivity.netMatchFindListSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        dualMeet_listActivity.cancelLoadingDialog();
        Utility.showToast(dualMeet_listActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        dualMeet_listActivity.cancelLoadingDialog();
        Utility.showToast(dualMeet_listActivity, "网络请求失败，请检查网络环境");
    }


}
