/*
 * Runs the TrainOrderGetTwoCodeLoader request for a train order and hands the result to the train
 * order detail screen, the same screen TrainOrderDetailPresenter serves. getData shows the dialog,
 * then passes the parameters to a loader built with this presenter. The callbacks close the dialog
 * and either show a toast or deliver the model. Every screen access here is guarded by a null
 * check.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.TrainOrderGetTwoCodeModel;
import com.lorrotix.only.model.model_loader.TrainOrderGetTwoCodeLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.order.MineTrainOrderDetailActivity;

public class TrainOrderGetTwoCodePresener extends BasePresenter {
    private MineTrainOrderDetailActivity mineTrainOrderDetailActivity;
    private TrainOrderGetTwoCodeModel trainOrderGetTwoCodeModel;

    private final TrainOrderGetTwoCodeLoader trainOrderGetTwoCodeLoader;

    public TrainOrderGetTwoCodePresener(MineTrainOrderDetailActivity mineTrainOrderDetailActivity) {
        this.mineTrainOrderDetailActivity = mineTrainOrderDetailActivity;
        trainOrderGetTwoCodeLoader = new TrainOrderGetTwoCodeLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        if (mineTrainOrderDetailActivity != null) {
            mineTrainOrderDetailActivity.showLoadingDialog();
        }
        // The request is sent even when the screen is null; only the dialog is skipped.
        trainOrderGetTwoCodeLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        if (mineTrainOrderDetailActivity != null) {
            mineTrainOrderDetailActivity.cancelLoadingDialog();
            Utility.showToast(mineTrainOrderDetailActivity, "网络请求失败，请检查网络环境");
        }
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        if (mineTrainOrderDetailActivity != null) {
            mineTrainOrderDetailActivity.cancelLoadingDialog();
            Utility.showToast(mineTrainOrderDetailActivity, model.getErrmsg());
        }

    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // The model is cast and stored before the null check, so it is kept even with no screen to
        // receive it, and a wrong type throws ClassCastException.
        trainOrderGetTwoCodeModel = (TrainOrderGetTwoCodeModel) model;
        if (mineTrainOrderDetailActivity != null) {
            mineTrainOrderDetailActivity.cancelLoadingDialog();
            // Success is reported through netAddSuccess, not a method named after this request.
            mineTrainOrderDetailActivity.netAddSuccess(trainOrderGetTwoCodeModel);
        }
    }
}
