/*
 * Routes a CourseAddPersonLoader request from MyTrainees_DetailActivity and back. getData shows
 * the loading dialog and then calls the loader. The callbacks hide the dialog before either
 * passing a CourseAddPersonModel to netCourseAddPersonSuccess or showing a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CourseAddPersonModel;
import com.lorrotix.only.model.model_loader.CourseAddPersonLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MyTrainees.MyTrainees_DetailActivity;

public class CourseAddPersonPresenter extends BasePresenter {

    MyTrainees_DetailActivity myTrainees_detailActivity;
    /**
     * Holds the CourseAddPersonLoader despite its field name, and it is built with this presenter
     * in the constructor.
     */
    CourseAddPersonLoader cartAddLoader ;
    public CourseAddPersonPresenter(MyTrainees_DetailActivity myTrainees_detailActivity){
        this.myTrainees_detailActivity = myTrainees_detailActivity ;
        cartAddLoader = new CourseAddPersonLoader(this) ;
    }
    @Override
    public void getData(OkHttpClientManager.Param... params) {
        myTrainees_detailActivity.showLoadingDialog();
        cartAddLoader.getData(params);
    }
    public void onNetworkSuccess(BaseModel model) {
        // The dialog is closed before the cast and delivery, so it is gone even if the cast
        // throws.
        myTrainees_detailActivity.cancelLoadingDialog();
        CourseAddPersonModel m = (CourseAddPersonModel) model;
        myTrainees_detailActivity.netCourseAddPersonSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        myTrainees_detailActivity.cancelLoadingDialog();
        // getErrmsg is read from the failure model directly, so a null model throws.
        Utility.showToast(myTrainees_detailActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        myTrainees_detailActivity.cancelLoadingDialog();
        Utility.showToast(myTrainees_detailActivity, "网络请求失败，请检查网络环境");
    }
}
