/*
 * Loads train orders for the train order screen, filtered by a status code fixed at construction.
 * getData shows the loading dialog and sends the parameters through a TrainOrdersLoader built with
 * this presenter. Error and fail close the dialog, show a toast and call the screen's own error or
 * fail hook. Success picks one of four delivery methods by the status string.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.TrainOrderModel;
import com.lorrotix.only.model.model_loader.TrainOrdersLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.order.MineTrainOrderActivity;

public class TrainOrdersPresenter extends BasePresenter {
    private MineTrainOrderActivity mineTrainOrderActivity;
    private TrainOrderModel trainOrderModel;
    private String order_status;
    private final TrainOrdersLoader trainOrdersLoader;

    public TrainOrdersPresenter(MineTrainOrderActivity mineTrainOrderActivity, String order_status) {
        this.mineTrainOrderActivity = mineTrainOrderActivity;
        trainOrdersLoader = new TrainOrdersLoader(this);
        this.order_status = order_status;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // With a null screen the loader is not called at all.
        if (mineTrainOrderActivity != null) {
            mineTrainOrderActivity.showLoadingDialog();
            trainOrdersLoader.getData(params);
        }
    }

    @Override
    public void onNetworkError() {
        if (mineTrainOrderActivity != null) {
            mineTrainOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineTrainOrderActivity, "网络请求失败，请检查网络环境");
            mineTrainOrderActivity.netTrainOrderError();
        }

    }

    @Override
    public void onNetworkFail(BaseModel model) {
        if (mineTrainOrderActivity != null) {
            mineTrainOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineTrainOrderActivity, model.getErrmsg());
            // The fail model is passed on as well, so the screen can read more than the message
            // shown in the toast.
            mineTrainOrderActivity.netTrainOrderFail(model);
        }
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        if (mineTrainOrderActivity != null) {
            mineTrainOrderActivity.cancelLoadingDialog();
            // The cast sits inside the null check, so with no screen the model is neither cast nor
            // stored.
            trainOrderModel = (TrainOrderModel) model;
            // Status "999" goes to netTrainOrdersSuccess1, "0" to Success2, "1" to Success3 and
            // "3" to netTrainOrdersSucces4; any other value, including null, only closes the
            // dialog. Here the fourth case is "3", where SupportOrdersPresenter uses "6".
            if ("999".equals(order_status)) {
                mineTrainOrderActivity.netTrainOrdersSuccess1(trainOrderModel);
            } else if ("0".equals(order_status)) {
                mineTrainOrderActivity.netTrainOrdersSuccess2(trainOrderModel);
            } else if ("1".equals(order_status)) {
                mineTrainOrderActivity.netTrainOrdersSuccess3(trainOrderModel);
            } else if ("3".equals(order_status)) {
                mineTrainOrderActivity.netTrainOrdersSucces4(trainOrderModel);
            }
        }
    }
}
