/*
 * Runs the CourseSoonListLoader request for the upcoming-registration list activity. getData only
 * forwards the params to the loader and opens no loading dialog. Each of the three callbacks
 * cancels a dialog on the activity, then either delivers the CourseSoonListModel or shows a toast.
 * The single activity comes in through the constructor and is used with no null check anywhere.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CourseSoonListModel;
import com.lorrotix.only.model.model_loader.CourseSoonListLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_UpcomingRegistrationListActivity;

public class CourseSoonListPresenter extends BasePresenter {
    MeetingTraining_UpcomingRegistrationListActivity meetingTraining_upcomingRegistrationListActivity;

    CourseSoonListLoader courseSoonListLoader;

    public CourseSoonListPresenter(MeetingTraining_UpcomingRegistrationListActivity productCongregation_detailActivity) {
        // The activity is stored without a null check, and every callback dereferences it, so a
        // null activity throws NullPointerException on the first response.
        this.meetingTraining_upcomingRegistrationListActivity = productCongregation_detailActivity;
        courseSoonListLoader = new CourseSoonListLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        courseSoonListLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel m) {
        meetingTraining_upcomingRegistrationListActivity.cancelLoadingDialog();
        // The loader must hand back a CourseSoonListModel, or this cast throws ClassCastException.
        CourseSoonListModel courseSoonListModel = (CourseSoonListModel) m;
        meetingTraining_upcomingRegistrationListActivity.netCourseSoonListSuccess(courseSoonListModel);
    }

    @Override
    public void onNetworkFail(BaseModel m) {
        meetingTraining_upcomingRegistrationListActivity.cancelLoadingDialog();
        Utility.showToast(meetingTraining_upcomingRegistrationListActivity, m.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        meetingTraining_upcomingRegistrationListActivity.cancelLoadingDialog();
        Utility.showToast(meetingTraining_upcomingRegistrationListActivity, "网络请求失败，请检查网络环境");
    }
}
