/*
 * Fetches the full service list for either a list screen or a search screen and hands the outcome
 * back to whichever one built the presenter. getData forwards its parameters to a
 * ServiceFindAllLoader created with this presenter. The BasePresenter callbacks onNetworkSuccess,
 * onNetworkFail and onNetworkError then close that screen's loading dialog and either pass on the
 * model or show a toast. Each constructor fills only one of the two screen fields and leaves the
 * other null, and every callback tests both fields, so the same code serves both screens.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.ServiceFindAllModel;
import com.lorrotix.only.model.model_loader.ServiceFindAllLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Search.SupportServices_SearchActivity;
import com.lorrotix.only.ui.activity_example.SupportServices.SupportServices_ListActivity;

public class ServiceFindAllPresenter extends BasePresenter {

    ServiceFindAllLoader serviceFindAllLoader;
    SupportServices_ListActivity supportServices_listActivity;
    SupportServices_SearchActivity supportServices_searchActivity;

    /**
     * Leaves supportServices_searchActivity null, so only the list branches in the callbacks run.
     */
    public ServiceFindAllPresenter(SupportServices_ListActivity listActivity) {
        this.supportServices_listActivity = listActivity;
        serviceFindAllLoader = new ServiceFindAllLoader(this);
    }

    /**
     * Leaves supportServices_listActivity null, so only the search branches in the callbacks run.
     */
    public ServiceFindAllPresenter(SupportServices_SearchActivity listActivity) {
        this.supportServices_searchActivity = listActivity;
        serviceFindAllLoader = new ServiceFindAllLoader(this);
    }


    @Override
    public void getData(OkHttpClientManager.Param... params) {
        serviceFindAllLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        if (supportServices_listActivity != null) {
            supportServices_listActivity.cancelLoadingDialog();
            // The cast assumes a ServiceFindAllModel; any other BaseModel subtype would throw
            // ClassCastException here.
            ServiceFindAllModel Model = (ServiceFindAllModel) model;
            supportServices_listActivity.netServiceFindAllSuccess(Model);
        }

        if (supportServices_searchActivity != null) {
            supportServices_searchActivity.cancelLoadingDialog();
            ServiceFindAllModel searchModel = (ServiceFindAllModel) model;
            supportServices_searchActivity.netServiceFindAllSuccess(searchModel);
        }

    }


    @Override
    public void onNetworkFail(BaseModel model) {
        if (supportServices_listActivity != null) {
            supportServices_listActivity.cancelLoadingDialog();
            // Shows the message carried by the model rather than a fixed text, so what the user
            // reads comes from the response.
            Utility.showToast(supportServices_listActivity, model.getErrmsg());
        }

        if (supportServices_searchActivity != null) {
            supportServices_searchActivity.cancelLoadingDialog();
            Utility.showToast(supportServices_searchActivity, model.getErrmsg());
        }


    }


    @Override
    public void onNetworkError() {
        if (supportServices_listActivity != null) {
            supportServices_listActivity.cancelLoadingDialog();
            // An error call carries no model, so a fixed network-failure message is shown instead.
            Utility.showToast(supportServices_listActivity, "网络请求失败，请检查网络环境");
        }

        if (supportServices_searchActivity != null) {
            supportServices_searchActivity.cancelLoadingDialog();
            Utility.showToast(supportServices_searchActivity, "网络请求失败，请检查网络环境");
        }
    }
}
