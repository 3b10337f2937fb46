/*
 * Runs the cart-to-order request for GoodsCartOrderActivity through a ChangeToOrderLoader that
 * holds this presenter. getData opens the loading dialog and every callback closes it. After that,
 * a success passes the cast ChangeToOrderModel to netChangeToOrderSuccess, while a failure or
 * network error only shows a toast, so the activity is told of success alone.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.ChangeToOrderModel;
import com.lorrotix.only.model.model_loader.ChangeToOrderLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.GoodsCart.GoodsCartOrderActivity;

public class ChangeToOrderPresenter extends BasePresenter {

    private final ChangeToOrderLoader changeToOrderLoader  ;

    private GoodsCartOrderActivity goodsCartOrderActivity;

    /**
     * The last successful response. Only onNetworkSuccess assigns it and failures do not reset it,
     * so it can still hold an older result after a later call fails.
     */
    private ChangeToOrderModel changeToOrderModel;

    public ChangeToOrderPresenter(GoodsCartOrderActivity goodsCartOrderActivity) {
        this.goodsCartOrderActivity = goodsCartOrderActivity;
        changeToOrderLoader = new ChangeToOrderLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        goodsCartOrderActivity.showLoadingDialog();
        changeToOrderLoader.getData(params);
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
        changeToOrderModel = (ChangeToOrderModel) model;
        goodsCartOrderActivity.cancelLoadingDialog();
        goodsCartOrderActivity.netChangeToOrderSuccess(changeToOrderModel);
    }
}
