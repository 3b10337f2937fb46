/*
 * Ties the meeting-training confirm-order screen to the loader that places the training order. A
 * request opens the activity's loading dialog and goes through the loader. Each outcome callback
 * dismisses the dialog before doing anything else. A successful result is cast to
 * OrderAddTrainOrderModel and passed to netOrderAddTrainOrderSuccess, while server failures and
 * transport errors end in a toast on the same activity.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.OrderAddTrainOrderModel;
import com.lorrotix.only.model.model_loader.OrderAddTrainOrderLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_ConfirmOrderActivity;

public class OrderAddTrainOrderPresenter extends BasePresenter {

    OrderAddTrainOrderLoader orderAddTrainOrderLoader;
    MeetingTraining_ConfirmOrderActivity meetingTraining_confirmOrderActivity;

    public OrderAddTrainOrderPresenter(MeetingTraining_ConfirmOrderActivity meetingTraining_confirmOrderActivity) {
        this.meetingTraining_confirmOrderActivity = meetingTraining_confirmOrderActivity;
        // The loader is created once, after the activity reference is stored, and is reused for
        // every request this presenter sends.
        orderAddTrainOrderLoader = new OrderAddTrainOrderLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        meetingTraining_confirmOrderActivity.showLoadingDialog();
        orderAddTrainOrderLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel baseModel) {
        meetingTraining_confirmOrderActivity.cancelLoadingDialog();
        OrderAddTrainOrderModel model = (OrderAddTrainOrderModel) baseModel;
        meetingTraining_confirmOrderActivity.netOrderAddTrainOrderSuccess(model);
    }

    @Override
    public void onNetworkFail(BaseModel baseModel) {
        meetingTraining_confirmOrderActivity.cancelLoadingDialog();
        // getErrmsg is called directly on baseModel, so a null model here throws after the dialog
        // has already been dismissed.
        Utility.showToast(meetingTraining_confirmOrderActivity, baseModel.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        meetingTraining_confirmOrderActivity.cancelLoadingDialog();
        Utility.showToast(meetingTraining_confirmOrderActivity, "网络请求失败，请检查网络环境");
    }
}
