/*
 * Runs the CourseUpdataPersonLoader request for the trainee detail screen and reports its outcome
 * there. getData opens the activity's loading dialog before it passes the params to the loader.
 * Each of the three callbacks closes that dialog again. Success passes the returned
 * CourseUpdataPersonModel to the activity, while a failure or a network error shows a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CourseUpdataPersonModel;
import com.lorrotix.only.model.model_loader.CourseUpdataPersonLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MyTrainees.MyTrainees_DetailActivity;

public class CourseUpdataPersonPresenter extends BasePresenter {
    MyTrainees_DetailActivity myTrainees_detailActivity;

    CourseUpdataPersonLoader courseUpdataPersonLoader;

    public CourseUpdataPersonPresenter(MyTrainees_DetailActivity productCongregation_detailActivity) {
        this.myTrainees_detailActivity = productCongregation_detailActivity;
        // The loader keeps this presenter so it can answer through the onNetwork callbacks below.
        courseUpdataPersonLoader = new CourseUpdataPersonLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        myTrainees_detailActivity.showLoadingDialog();
        courseUpdataPersonLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel m) {
        myTrainees_detailActivity.cancelLoadingDialog();
        // Despite its name, the local holds a CourseUpdataPersonModel. Any other model type makes
        // this cast throw ClassCastException.
        CourseUpdataPersonModel productUnSelfSupportRankListModel = (CourseUpdataPersonModel) m;
        myTrainees_detailActivity.netCourseUpdataPersonSuccess(productUnSelfSupportRankListModel);
    }

    @Override
    public void onNetworkFail(BaseModel m) {
        myTrainees_detailActivity.cancelLoadingDialog();
        Utility.showToast(myTrainees_detailActivity, m.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        myTrainees_detailActivity.cancelLoadingDialog();
        Utility.showToast(myTrainees_detailActivity, "网络请求失败，请检查网络环境");
    }
}
