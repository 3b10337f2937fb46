/*
 * Loads the fund application list for the my-product-congregation list activity. getData only
 * starts the loader and opens no dialog, while each of the three callbacks cancels the activity's
 * loading dialog. On success the model is cast to FundApplyListModel and handed to the activity.
 * Failure and network error show a toast instead.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.FundApplyListModel;
import com.lorrotix.only.model.model_loader.FundApplyListLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MyProductCongregation.MyProductCongregation_ListActivity;

public class FundApplyListPresenter extends BasePresenter {

    MyProductCongregation_ListActivity myProductCongregation_listActivity;
    FundApplyListLoader fundApplyListLoader;

    /**
     * The parameter is named for a detail activity but is typed and stored as the list activity.
     */
    public FundApplyListPresenter(MyProductCongregation_ListActivity productCongregation_detailActivity) {
        myProductCongregation_listActivity = productCongregation_detailActivity;
        fundApplyListLoader = new FundApplyListLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        // No loading dialog is shown here, so any dialog the callbacks cancel must be opened by
        // the caller.
        fundApplyListLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {

      myProductCongregation_listActivity.cancelLoadingDialog();
        // The dialog is already cancelled before this cast, so a ClassCastException leaves it
        // closed.
        FundApplyListModel m  = (FundApplyListModel) model;
        myProductCongregation_listActivity.netFundApplyListSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
       myProductCongregation_listActivity.cancelLoadingDialog();
        // model must be non-null, because its error text is shown directly.
        Utility.showToast(myProductCongregation_listActivity,model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        myProductCongregation_listActivity.cancelLoadingDialog();
        Utility.showToast(myProductCongregation_listActivity,"网络请求失败，请检查网络环境");
    }
}
