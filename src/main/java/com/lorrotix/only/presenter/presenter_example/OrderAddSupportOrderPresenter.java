/*
 * Connects the support-service confirm-order screen to the loader that submits the order. getData
 * opens the activity's loading dialog and passes the request parameters to the loader. Each of the
 * three network callbacks closes that dialog first. Success casts the result to
 * OrderAddSupportOrderModel and returns it to the activity, a server-side failure toasts the
 * model's error text, and a transport error toasts a fixed message.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.OrderAddSupportOrderModel;
import com.lorrotix.only.model.model_loader.OrderAddSupportOrderLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.SupportServices.SupportServices_ConfirmOrderActivity;

public class OrderAddSupportOrderPresenter extends BasePresenter {
    OrderAddSupportOrderLoader orderAddSupportOrderLoader;
    SupportServices_ConfirmOrderActivity supportServices_confirmOrderActivity;

    public OrderAddSupportOrderPresenter(SupportServices_ConfirmOrderActivity supportServices_confirmOrderActivity) {
        this.supportServices_confirmOrderActivity = supportServices_confirmOrderActivity;
        // The loader is built after the activity field is set, so any callback it makes already
        // finds the activity; one loader serves every getData call on this presenter.
        orderAddSupportOrderLoader = new OrderAddSupportOrderLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        supportServices_confirmOrderActivity.showLoadingDialog();
        orderAddSupportOrderLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel baseModel) {
        supportServices_confirmOrderActivity.cancelLoadingDialog();
        // The dialog is closed before the cast, so if the model is another BaseModel subclass, the
        // ClassCastException is thrown with the dialog already dismissed.
        OrderAddSupportOrderModel model = (OrderAddSupportOrderModel) baseModel;
        supportServices_confirmOrderActivity.netOrderAddSupportOrderSuccess(model);
    }

    @Override
    public void onNetworkFail(BaseModel baseModel) {
        supportServices_confirmOrderActivity.cancelLoadingDialog();
        Utility.showToast(supportServices_confirmOrderActivity, baseModel.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        supportServices_confirmOrderActivity.cancelLoadingDialog();
        Utility.showToast(supportServices_confirmOrderActivity, "网络请求失败，请检查网络环境");
    }
}
