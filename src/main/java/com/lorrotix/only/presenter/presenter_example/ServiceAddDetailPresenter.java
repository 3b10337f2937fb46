/*
 * Loads the detail view of one of the user's support services for MySupportService_DetailActivity.
 * getData opens the loading dialog and asks the loader for data. The three callbacks close the
 * dialog, then hand a ServiceAddDetailModel to netSupportAddDetailSuccess, toast the server's
 * error text, or toast a fixed network message.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.ServiceAddDetailModel;
import com.lorrotix.only.model.model_loader.ServiceAddDetailLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MySupportService.MySupportService_DetailActivity;

public class ServiceAddDetailPresenter extends BasePresenter {

    ServiceAddDetailLoader serviceAddDetailLoader;
    MySupportService_DetailActivity mySupportService_detailActivity;

    public ServiceAddDetailPresenter(MySupportService_DetailActivity mySupportService_detailActivity) {
        this.mySupportService_detailActivity = mySupportService_detailActivity;
        // The activity is stored before the loader is made, so a callback triggered during or
        // after construction finds it set; the loader is reused for each request.
        serviceAddDetailLoader = new ServiceAddDetailLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        mySupportService_detailActivity.showLoadingDialog();
        serviceAddDetailLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel baseModel) {
        mySupportService_detailActivity.cancelLoadingDialog();
        // Closing the dialog before the cast keeps the screen free of a stuck dialog even if the
        // result is another BaseModel subclass and the cast throws.
        ServiceAddDetailModel model = (ServiceAddDetailModel) baseModel;
        mySupportService_detailActivity.netSupportAddDetailSuccess(model);
    }

    @Override
    public void onNetworkFail(BaseModel baseModel) {
        mySupportService_detailActivity.cancelLoadingDialog();
        // baseModel must be non-null, since its error text is read directly.
        Utility.showToast(mySupportService_detailActivity, baseModel.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        mySupportService_detailActivity.cancelLoadingDialog();
        Utility.showToast(mySupportService_detailActivity, "网络请求失败，请检查网络环境");
    }
}
