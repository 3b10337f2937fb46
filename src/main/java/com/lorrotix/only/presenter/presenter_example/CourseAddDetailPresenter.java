/*
 * Links MyProductCongregation_DetailActivity to a CourseAddDetailLoader. getData opens the
 * activity's loading dialog and issues the request with the given params. The callbacks close the
 * dialog and then either deliver a CourseAddDetailModel through netCourseAddDetailSuccess or toast
 * the server's errmsg or a fixed network message.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CourseAddDetailModel;
import com.lorrotix.only.model.model_loader.CourseAddDetailLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MyProductCongregation.MyProductCongregation_DetailActivity;

public class CourseAddDetailPresenter extends BasePresenter {
    /**
     * This screen receives every callback. It is set once in the constructor and used without null
     * checks, so it must not be null.
     */
    MyProductCongregation_DetailActivity productCongregation_detailActivity;
    CourseAddDetailLoader courseAddDetailLoader ;
    public CourseAddDetailPresenter(MyProductCongregation_DetailActivity productCongregation_detailActivity){
        this.productCongregation_detailActivity =productCongregation_detailActivity ;
        courseAddDetailLoader = new CourseAddDetailLoader(this) ;
    }
    @Override
    public void getData(OkHttpClientManager.Param... params) {
        productCongregation_detailActivity.showLoadingDialog();
        courseAddDetailLoader.getData(params);
    }
    public void onNetworkSuccess(BaseModel model) {
        productCongregation_detailActivity.cancelLoadingDialog();
        // The cast fails with ClassCastException if the loader hands back any other BaseModel
        // subtype, and by then the dialog is already cancelled.
        CourseAddDetailModel m = (CourseAddDetailModel) model;
        productCongregation_detailActivity.netCourseAddDetailSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        productCongregation_detailActivity.cancelLoadingDialog();
        Utility.showToast(productCongregation_detailActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        productCongregation_detailActivity.cancelLoadingDialog();
        Utility.showToast(productCongregation_detailActivity, "网络请求失败，请检查网络环境");
    }
}
