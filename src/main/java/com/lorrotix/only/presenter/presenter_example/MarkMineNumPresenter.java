/*
 * Serves the market mine fragment: getData passes the parameters to a MarkMineNumLoader, and a
 * successful result is cast and handed to the fragment's netMarketMineSuccess. The loader is final
 * and is created in the constructor with this presenter. Unlike the activity-backed presenters
 * here, nothing in this class shows or closes a loading dialog.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.marketService.fragment.MarketMineFragment;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.MarkMineNumModel;
import com.lorrotix.only.model.model_loader.MarkMineNumLoader;
import com.lorrotix.only.presenter.base.BasePresenter;

/**
 * 类描述：主要用于处理业务逻辑
 * 思路：p层中，调用m层的获取数据的方法，
 * p层中onNetworkSuccess得到model对象，再将数据model对象传给fragment
 */
public class MarkMineNumPresenter extends BasePresenter {
    /**
     * Final, so one loader instance serves every getData call made through this presenter.
     */
    private final MarkMineNumLoader markMineNumLoader;
    private MarketMineFragment marketMineFragment;

    public MarkMineNumPresenter(MarketMineFragment marketMineFragment) {
        this.marketMineFragment = marketMineFragment;
        markMineNumLoader = new MarkMineNumLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        markMineNumLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // The cast expects a MarkMineNumModel; any other BaseModel subtype throws
        // ClassCastException before the fragment is reached.
        MarkMineNumModel markMineNumModel = (MarkMineNumModel) model;
        marketMineFragment.netMarketMineSuccess(markMineNumModel);
    }

    @Override
    public void onNetworkFail(BaseModel model) {

    }

    @Override
    public void onNetworkError() {

    }
}
