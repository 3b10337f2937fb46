/*
 * Publishes a new support service from SupportServices_PublishActivity, including uploaded images.
 * The inherited parameter-only getData does nothing. Requests start from the overload that takes
 * image keys and files, which opens the loading dialog and passes everything to the loader. Each
 * callback closes the dialog, then either returns a ServiceAddModel to netServiceAddSuccess or
 * toasts an error.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.ServiceAddModel;
import com.lorrotix.only.model.model_loader.ServiceAddLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.SupportServices.SupportServices_PublishActivity;

import java.io.File;

public class ServiceAddPresenter extends BasePresenter {
    ServiceAddLoader serviceAddLoader;
    SupportServices_PublishActivity supportServices_publishActivity;

    public ServiceAddPresenter(SupportServices_PublishActivity supportServices_publishActivity) {
        this.supportServices_publishActivity = supportServices_publishActivity;
        // The loader is created after the activity is stored and is reused for each publish
        // request.
        serviceAddLoader = new ServiceAddLoader(this);
    }

    // Requests go through the overload that also uploads files.
    @Override
    public void getData(OkHttpClientManager.Param... params) {

    }

    /**
     * Opens the dialog before the upload starts, then passes imgKeys, files and params unchanged
     * to the loader. Their lengths are not checked against each other here.
     */
    public void getData(String[] imgKeys, File[] files, OkHttpClientManager.Param... params) {
        supportServices_publishActivity.showLoadingDialog();
        serviceAddLoader.getData(imgKeys, files, params);
    }

    @Override
    public void onNetworkSuccess(BaseModel baseModel) {
        supportServices_publishActivity.cancelLoadingDialog();
        // The dialog is dismissed before this cast, so a model of another subclass throws
        // ClassCastException without leaving the dialog open.
        ServiceAddModel model = (ServiceAddModel) baseModel;
        supportServices_publishActivity.netServiceAddSuccess(model);
    }

    @Override
    public void onNetworkFail(BaseModel baseModel) {
        supportServices_publishActivity.cancelLoadingDialog();
        Utility.showToast(supportServices_publishActivity, baseModel.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        supportServices_publishActivity.cancelLoadingDialog();
        Utility.showToast(supportServices_publishActivity, "网络请求失败，请检查网络环境");
    }
}
