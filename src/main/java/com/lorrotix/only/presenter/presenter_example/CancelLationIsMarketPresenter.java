/*
 * Carries one request for MarketMineFragment, shown by the fragment as a loading dialog, and
 * routes the loader's answer back to it. Every callback dismisses the dialog first. A success
 * passes the untyped BaseModel to netLogoutSuccess, while a server failure or network error only
 * shows a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.marketService.fragment.MarketMineFragment;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.CancelLationIsMarketLoader;
import com.lorrotix.only.presenter.base.BasePresenter;

public class CancelLationIsMarketPresenter extends BasePresenter{

    CancelLationIsMarketLoader cancelLationIsMarketLoader;
    MarketMineFragment marketMineFragment;

    public CancelLationIsMarketPresenter(MarketMineFragment marketMineFragment) {
        this.marketMineFragment = marketMineFragment;
        cancelLationIsMarketLoader = new CancelLationIsMarketLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        marketMineFragment.showLoadingDialog();
        cancelLationIsMarketLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        marketMineFragment.cancelLoadingDialog();
        marketMineFragment.netLogoutSuccess(model);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        marketMineFragment.cancelLoadingDialog();
        // The toast goes through the fragment's getContext(), because a Fragment is not itself a
        // Context; getContext() returns null while the fragment is detached.
        Utility.showToast(marketMineFragment.getContext(),model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        marketMineFragment.cancelLoadingDialog();
        Utility.showToast(marketMineFragment.getContext(),"网络请求失败，请检查网络环境");
    }
}
