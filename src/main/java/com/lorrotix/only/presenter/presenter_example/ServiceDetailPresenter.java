/*
 * Fetches support-service details for the detail screen. getData opens the activity's loading
 * dialog and asks the loader for the data. On success, the callback closes the dialog and passes a
 * ServiceDetailModel to netServiceDetailSuccess. On failure, it closes the dialog and toasts
 * either the model's error text or a fixed network-error message.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.ServiceDetailModel;
import com.lorrotix.only.model.model_loader.ServiceDetailLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.SupportServices.SupportServices_DetailActivity;

/**
 * Fetches the details of one support service for SupportServices_DetailActivity.
 */
public class ServiceDetailPresenter extends BasePresenter {
    ServiceDetailLoader serviceDetailLoader;
    SupportServices_DetailActivity supportServices_detailActivity;

    public ServiceDetailPresenter(SupportServices_DetailActivity supportServices_detailActivity) {
        this.supportServices_detailActivity = supportServices_detailActivity;
        // The activity reference is set before the loader exists, so any callback from the loader
        // reaches it; the same loader handles every request.
        serviceDetailLoader = new ServiceDetailLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        supportServices_detailActivity.showLoadingDialog();
        serviceDetailLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel baseModel) {
        supportServices_detailActivity.cancelLoadingDialog();
        // A result that is not a ServiceDetailModel makes this cast throw, after the dialog has
        // already been dismissed.
        ServiceDetailModel model = (ServiceDetailModel) baseModel;
        supportServices_detailActivity.netServiceDetailSuccess(model);
    }

    @Override
    public void onNetworkFail(BaseModel baseModel) {
        supportServices_detailActivity.cancelLoadingDialog();
        // getErrmsg is called on baseModel directly, so this callback needs a non-null model.
        Utility.showToast(supportServices_detailActivity, baseModel.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        supportServices_detailActivity.cancelLoadingDialog();
        Utility.showToast(supportServices_detailActivity, "网络请求失败，请检查网络环境");
    }
}
