/*
 * Sends a request from MeetingTraining_PublishActivity through a CourseAddLoader in one of two
 * forms: parameters only, or parameters together with a File array and a matching key array. Both
 * forms open the loading dialog first. The shared callbacks close the dialog and then either pass
 * a CourseAddModel to netCourseAddSuccess or toast an error.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CourseAddModel;
import com.lorrotix.only.model.model_loader.CourseAddLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_PublishActivity;

import java.io.File;

public class CourseAddPresenter extends BasePresenter {

    MeetingTraining_PublishActivity meetingTraining_publishActivity;
    CourseAddLoader cartAddLoader ;
    public CourseAddPresenter(MeetingTraining_PublishActivity meetingTraining_publishActivity){
        this.meetingTraining_publishActivity = meetingTraining_publishActivity ;
        cartAddLoader = new CourseAddLoader(this) ;
    }
    @Override
    public void getData(OkHttpClientManager.Param... params) {
        meetingTraining_publishActivity.showLoadingDialog();
        cartAddLoader.getData(params);
    }
    /**
     * Follows the same flow as the params-only overload. fileKey and files are forwarded
     * unchanged, and the loader's three-argument getData decides how they pair up.
     */
    public void getData(String[] fileKey, File[] files, OkHttpClientManager.Param... params) {
        meetingTraining_publishActivity.showLoadingDialog();
        cartAddLoader.getData(fileKey,files,params);
    }
    public void onNetworkSuccess(BaseModel model) {
        meetingTraining_publishActivity.cancelLoadingDialog();
        // Both overloads end here, so either request must yield a CourseAddModel or the cast
        // throws.
        CourseAddModel m = (CourseAddModel) model;
        meetingTraining_publishActivity.netCourseAddSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        meetingTraining_publishActivity.cancelLoadingDialog();
        Utility.showToast(meetingTraining_publishActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        meetingTraining_publishActivity.cancelLoadingDialog();
        Utility.showToast(meetingTraining_publishActivity, "网络请求失败，请检查网络环境");
    }
}
