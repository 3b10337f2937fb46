/*
 * Loads the detail of one train order for the train order detail screen. getData shows that
 * screen's loading dialog and forwards the parameters to a TrainOrderDetailLoader built with this
 * presenter. Fail and error close the dialog and show a toast. Success keeps the typed model in a
 * field and passes it to the screen.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.TrainOrderDetailModel;
import com.lorrotix.only.model.model_loader.TrainOrderDetailLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.order.MineTrainOrderDetailActivity;

public class TrainOrderDetailPresenter extends BasePresenter {
    private MineTrainOrderDetailActivity mineTrainOrderDetailActivity;
    /**
     * The last successful result, null until the first success.
     */
    private TrainOrderDetailModel trainOrderDetailModel;

    private final TrainOrderDetailLoader trainOrderDetailLoader;

    public TrainOrderDetailPresenter(MineTrainOrderDetailActivity mineTrainOrderDetailActivity) {
        this.mineTrainOrderDetailActivity = mineTrainOrderDetailActivity;
        trainOrderDetailLoader = new TrainOrderDetailLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        mineTrainOrderDetailActivity.showLoadingDialog();
        trainOrderDetailLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        mineTrainOrderDetailActivity.cancelLoadingDialog();
        Utility.showToast(mineTrainOrderDetailActivity, "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        mineTrainOrderDetailActivity.cancelLoadingDialog();
        Utility.showToast(mineTrainOrderDetailActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // A model of another type throws ClassCastException here, leaving the loading dialog open.
        trainOrderDetailModel = (TrainOrderDetailModel) model;
        mineTrainOrderDetailActivity.cancelLoadingDialog();
        mineTrainOrderDetailActivity.netTrainOrderDetailSuccess(trainOrderDetailModel);
    }
}
