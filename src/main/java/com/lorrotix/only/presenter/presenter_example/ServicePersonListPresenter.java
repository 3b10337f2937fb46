/*
 * Loads the list of service people for one screen and reports the result back to it. getData shows
 * the screen's loading dialog and passes its parameters to a ServicePersonListLoader built with
 * this presenter. Each of the three result callbacks closes that dialog first, then either
 * delivers the typed model or shows a toast. The screen reference comes from the constructor and
 * is used without a null check, so it must not be null.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.ServicePersonListModel;
import com.lorrotix.only.model.model_loader.ServicePersonListLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.SupportServices.SupportServices_PeopleListActivity;

public class ServicePersonListPresenter extends BasePresenter {
    
    ServicePersonListLoader servicePersonListLoader;
    SupportServices_PeopleListActivity supportServices_peopleListActivity;

    public ServicePersonListPresenter(SupportServices_PeopleListActivity supportServices_peopleListActivity) {
        this.supportServices_peopleListActivity = supportServices_peopleListActivity;
        servicePersonListLoader = new ServicePersonListLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // The dialog opens before the request starts so that each result callback has one to
        // close.
        supportServices_peopleListActivity.showLoadingDialog();
        servicePersonListLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        supportServices_peopleListActivity.cancelLoadingDialog();
        // Throws ClassCastException if the model is any type other than ServicePersonListModel.
        ServicePersonListModel servicePersonListModel = (ServicePersonListModel) model;
        supportServices_peopleListActivity.netServicePersonListSuccess(servicePersonListModel);
        
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        supportServices_peopleListActivity.cancelLoadingDialog();
        Utility.showToast(supportServices_peopleListActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        supportServices_peopleListActivity.cancelLoadingDialog();
        Utility.showToast(supportServices_peopleListActivity, "网络请求失败，请检查网络环境");
    }
}
