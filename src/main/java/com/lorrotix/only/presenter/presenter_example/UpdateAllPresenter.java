/*
 * Runs one update request for either of two message screens and drives that screen's loading
 * dialog and feedback. Each constructor sets one view field and leaves the other null, so every
 * method picks its view with null checks in the same order. getData shows the dialog and then
 * passes the params to the loader, which was built with this presenter. The three onNetwork
 * overrides close the dialog and report the outcome.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.marketService.fragment.MarketMessageFragment;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.UpdateAllLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.fragment_example.MessageFragment;

public class UpdateAllPresenter extends BasePresenter {
    private final UpdateAllLoader updateAllLoader;
    private MessageFragment messageFragment;
    private MarketMessageFragment marketMessageFragment;

    public UpdateAllPresenter(MessageFragment messageFragment) {
        this.messageFragment = messageFragment;
        updateAllLoader = new UpdateAllLoader(this);
    }

    public UpdateAllPresenter(MarketMessageFragment marketMessageFragment) {
        this.marketMessageFragment = marketMessageFragment;
        updateAllLoader = new UpdateAllLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        if (messageFragment!=null){
            messageFragment.showLoadingDialog();
        }else if (marketMessageFragment!=null){
            marketMessageFragment.showLoadingDialog();
        }
        // The request is sent whether or not a view was found, because this call sits outside the
        // branch.
        updateAllLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        if (messageFragment!=null){
            messageFragment.cancelLoadingDialog();
        }else if (marketMessageFragment!=null){
            marketMessageFragment.cancelLoadingDialog();
        }
        // The toast uses the application context rather than the view, so it does not depend on
        // which screen was set.
        Utility.showToast(BaseApplicatoin.getContext(),
                "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u73af\u5883");
    }

    @Override
    public void onNetworkFail(BaseModel baseModel) {
        if (messageFragment!=null){
            messageFragment.cancelLoadingDialog();
        }else if (marketMessageFragment!=null){
            marketMessageFragment.cancelLoadingDialog();
        }
        // baseModel must be non-null here, since its error message is read without a check.
        Utility.showToast(BaseApplicatoin.getContext(), baseModel.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel baseModel) {
        // On success only the view's success hook runs, and no response data is passed on.
        if (messageFragment!=null){
            messageFragment.cancelLoadingDialog();
            messageFragment.netUpdateAllSuccess();
        }else if (marketMessageFragment!=null){
            marketMessageFragment.netUpdateAllSuccess();
        }
    }
}
