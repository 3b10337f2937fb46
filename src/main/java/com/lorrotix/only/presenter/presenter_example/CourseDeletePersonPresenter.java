/*
 * Pairs MyTrainees_DetailActivity with a CourseDeletePersonLoader. getData shows the activity's
 * loading dialog and starts the request. Each callback closes the dialog before either delivering
 * a CourseDeletePersonModel or toasting an error.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CourseDeletePersonModel;
import com.lorrotix.only.model.model_loader.CourseDeletePersonLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MyTrainees.MyTrainees_DetailActivity;

public class CourseDeletePersonPresenter extends BasePresenter {
    /**
     * The same activity type also backs CourseAddPersonPresenter, and each of the two presenters
     * keeps its own reference and its own loader.
     */
    MyTrainees_DetailActivity myTrainees_detailActivity;
    CourseDeletePersonLoader courseDeletePersonLoader ;
    public CourseDeletePersonPresenter(MyTrainees_DetailActivity  productCongregation_detailActivity){
        myTrainees_detailActivity = productCongregation_detailActivity ;
        courseDeletePersonLoader = new CourseDeletePersonLoader(this) ;
    }
    @Override
    public void getData(OkHttpClientManager.Param... params) {
        myTrainees_detailActivity.showLoadingDialog();
        courseDeletePersonLoader.getData(params);
    }
    public void onNetworkSuccess(BaseModel model) {
        myTrainees_detailActivity.cancelLoadingDialog();
        // A model of any other type throws ClassCastException after the dialog has been closed.
        CourseDeletePersonModel m = (CourseDeletePersonModel) model;
        myTrainees_detailActivity.netCourseDeletePersonSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        myTrainees_detailActivity.cancelLoadingDialog();
        Utility.showToast(myTrainees_detailActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        myTrainees_detailActivity.cancelLoadingDialog();
        // A connection-level failure carries no model, so a fixed message is shown instead of
        // getErrmsg.
        Utility.showToast(myTrainees_detailActivity, "网络请求失败，请检查网络环境");
    }
}
