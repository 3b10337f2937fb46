/*
 * Runs the buy-now order request for GoodsCartOrderActivity. getData shows the loading dialog and
 * passes the parameters to a BuyNowToOrderLoader that holds this presenter, and the outcome comes
 * back through the onNetwork overrides. Each outcome dismisses the dialog. A success hands the
 * typed model to netBuyNowToOrderSuccess, a server failure toasts the model's error message and a
 * network error toasts a fixed message.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.BuyNowToOrderModel;
import com.lorrotix.only.model.model_loader.BuyNowToOrderLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.GoodsCart.GoodsCartOrderActivity;

public class BuyNowToOrderPresenter extends BasePresenter {

    private final BuyNowToOrderLoader buyNowToOrderLoader;

    private GoodsCartOrderActivity goodsCartOrderActivity;


    /**
     * Keeps the most recent successful response; each success replaces it and failures leave it
     * untouched.
     */
    private BuyNowToOrderModel buyNowToOrderModel;

    public BuyNowToOrderPresenter(GoodsCartOrderActivity goodsCartOrderActivity) {
        this.goodsCartOrderActivity = goodsCartOrderActivity;
        this.buyNowToOrderLoader = new BuyNowToOrderLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        goodsCartOrderActivity.showLoadingDialog();
        buyNowToOrderLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        goodsCartOrderActivity.cancelLoadingDialog();
        Utility.showToast(goodsCartOrderActivity, "网络请求失败，请检查网络环境");

    }

    @Override
    public void onNetworkFail(BaseModel model) {
        goodsCartOrderActivity.cancelLoadingDialog();
        Utility.showToast(goodsCartOrderActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        buyNowToOrderModel = (BuyNowToOrderModel) model;
        goodsCartOrderActivity.cancelLoadingDialog();
        goodsCartOrderActivity.netBuyNowToOrderSuccess(buyNowToOrderModel);

    }
}
