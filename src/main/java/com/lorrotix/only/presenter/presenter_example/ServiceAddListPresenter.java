/*
 * Loads the list of the user's support services for MySupportService_ListActivity. Each request
 * shows the loading dialog and goes through the loader. Every callback dismisses the dialog first.
 * Success passes a ServiceAddListModel to netServiceAddListSuccess, and both failure kinds toast a
 * message on the same activity.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.ServiceAddListModel;
import com.lorrotix.only.model.model_loader.ServiceAddListLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MySupportService.MySupportService_ListActivity;

public class ServiceAddListPresenter extends BasePresenter {

    ServiceAddListLoader serviceAddListLoader;
    MySupportService_ListActivity mySupportService_listActivity;

    public ServiceAddListPresenter(MySupportService_ListActivity mySupportService_listActivity) {
        this.mySupportService_listActivity = mySupportService_listActivity;
        // The loader is made once, after the activity is stored, and serves every later getData
        // call.
        serviceAddListLoader = new ServiceAddListLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        mySupportService_listActivity.showLoadingDialog();
        serviceAddListLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel baseModel) {
        mySupportService_listActivity.cancelLoadingDialog();
        // The cast runs after the dialog is closed, so an unexpected model type throws with the
        // dialog already gone.
        ServiceAddListModel model = (ServiceAddListModel) baseModel;
        mySupportService_listActivity.netServiceAddListSuccess(model);
    }

    @Override
    public void onNetworkFail(BaseModel baseModel) {
        mySupportService_listActivity.cancelLoadingDialog();
        // A null baseModel would throw here, because getErrmsg is called on it without a check.
        Utility.showToast(mySupportService_listActivity, baseModel.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        mySupportService_listActivity.cancelLoadingDialog();
        Utility.showToast(mySupportService_listActivity, "网络请求失败，请检查网络环境");
    }
}
