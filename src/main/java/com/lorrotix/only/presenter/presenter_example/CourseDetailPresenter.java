/*
 * Serves two meeting-training screens with one CourseDetailLoader, picking the screen by which
 * constructor ran. Each constructor fills only its own activity field, so the other field stays
 * null, and every method runs a separate null-checked block for each field. getData shows that
 * screen's loading dialog and sends the request. The callbacks close the dialog and deliver either
 * a CourseDetailModel or a toast to the same screen.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CourseDetailModel;
import com.lorrotix.only.model.model_loader.CourseDetailLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_DetailActivity;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_UpcomingRegistrationDetailActivity;

public class CourseDetailPresenter extends BasePresenter {
    MeetingTraining_DetailActivity meetingTraining_detailActivity;
    CourseDetailLoader courseDetailLoader ;
    /**
     * This field is null unless the second constructor was used, and in that case the other
     * activity field is null instead.
     */
    MeetingTraining_UpcomingRegistrationDetailActivity meetingTraining_upcomingRegistrationDetailActivity;
    public CourseDetailPresenter(MeetingTraining_DetailActivity  productCongregation_detailActivity){
        meetingTraining_detailActivity = productCongregation_detailActivity ;
        courseDetailLoader = new CourseDetailLoader(this) ;
    }
    public CourseDetailPresenter(MeetingTraining_UpcomingRegistrationDetailActivity meetingTraining_upcomingRegistrationDetailActivity){
        this.meetingTraining_upcomingRegistrationDetailActivity =meetingTraining_upcomingRegistrationDetailActivity ;
        courseDetailLoader = new CourseDetailLoader(this) ;
    }
    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // The loader call sits inside each block, so a presenter built by either constructor with
        // a non-null activity sends exactly one request. With a null argument, nothing is sent at
        // all.
        if(meetingTraining_detailActivity!= null){
            meetingTraining_detailActivity.showLoadingDialog();
            courseDetailLoader.getData(params);
        }
        // This is a separate if rather than an else-if, but with only one field set, at most one
        // block runs.
        if (meetingTraining_upcomingRegistrationDetailActivity!= null){
            meetingTraining_upcomingRegistrationDetailActivity.showLoadingDialog();
            courseDetailLoader.getData(params);
        }

    }
    public void onNetworkSuccess(BaseModel model) {
        if(meetingTraining_detailActivity!= null){
            meetingTraining_detailActivity.cancelLoadingDialog();
            // The cast sits inside each block, so a mismatched model type throws only when a
            // screen is attached.
            CourseDetailModel m = (CourseDetailModel) model;
            meetingTraining_detailActivity.netCourseDetailSuccess(m);
        }
        if (meetingTraining_upcomingRegistrationDetailActivity!= null){
            meetingTraining_upcomingRegistrationDetailActivity.cancelLoadingDialog();
            CourseDetailModel m = (CourseDetailModel) model;
            meetingTraining_upcomingRegistrationDetailActivity.netCourseDetailSuccess(m);
        }

    }

    @Override
    public void onNetworkFail(BaseModel model) {
        // The fail and error callbacks mirror getData: only the attached screen closes its dialog
        // and shows the toast, which here uses the server's errmsg.
        if(meetingTraining_detailActivity!= null){
            meetingTraining_detailActivity.cancelLoadingDialog();
            Utility.showToast(meetingTraining_detailActivity, model.getErrmsg());
        }
        if (meetingTraining_upcomingRegistrationDetailActivity!= null){
            meetingTraining_upcomingRegistrationDetailActivity.cancelLoadingDialog();
            Utility.showToast(meetingTraining_upcomingRegistrationDetailActivity, model.getErrmsg());
        }


    }

    @Override
    public void onNetworkError() {
        // A network error carries no model, so a fixed message is shown on whichever screen is
        // attached.
        if(meetingTraining_detailActivity!= null){
            meetingTraining_detailActivity.cancelLoadingDialog();
            Utility.showToast(meetingTraining_detailActivity, "网络请求失败，请检查网络环境");
        }
        if (meetingTraining_upcomingRegistrationDetailActivity!= null){
            meetingTraining_upcomingRegistrationDetailActivity.cancelLoadingDialog();
            Utility.showToast(meetingTraining_upcomingRegistrationDetailActivity, "网络请求失败，请检查网络环境");
        }

    }
}
