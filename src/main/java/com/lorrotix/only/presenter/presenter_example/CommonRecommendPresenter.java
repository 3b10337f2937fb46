/*
 * Drives the search screen's request through a CommonRecommendLoader. getData shows the loading
 * dialog and sends the params. The callbacks hide the dialog and then either pass a
 * CommonRecommendModel to netCommonRecommendSuccess or toast a message.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CommonRecommendModel;
import com.lorrotix.only.model.model_loader.CommonRecommendLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Search.SearchActivity;

public class CommonRecommendPresenter extends BasePresenter {
    SearchActivity searchActivity;
    /**
     * Holds a CommonRecommendLoader despite its field name, and it is created once per presenter.
     */
    CommonRecommendLoader cartAddLoader ;
    public CommonRecommendPresenter(SearchActivity  searchActivity){
        this.searchActivity = searchActivity ;
        cartAddLoader = new CommonRecommendLoader(this) ;
    }
    @Override
    public void getData(OkHttpClientManager.Param... params) {
        searchActivity.showLoadingDialog();
        cartAddLoader.getData(params);
    }
    public void onNetworkSuccess(BaseModel model) {
        searchActivity.cancelLoadingDialog();
        // The cast requires the loader's result to be a CommonRecommendModel; any other BaseModel
        // throws ClassCastException.
        CommonRecommendModel m = (CommonRecommendModel) model;
        searchActivity.netCommonRecommendSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        searchActivity.cancelLoadingDialog();
        Utility.showToast(searchActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        searchActivity.cancelLoadingDialog();
        // An error without a model gets a fixed message instead of a server errmsg.
        Utility.showToast(searchActivity, "网络请求失败，请检查网络环境");
    }
}
