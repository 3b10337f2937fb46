/*
 * Runs the CourseFocusLoader request for the meeting-training detail screen and reports the
 * outcome to that screen. getData opens the activity's loading dialog and passes the params to the
 * loader. Each of the three network callbacks closes the dialog again. Success hands the typed
 * CourseFocusModel to the activity, while a server failure or a transport error becomes a toast
 * instead.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CourseFocusModel;
import com.lorrotix.only.model.model_loader.CourseFocusLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_DetailActivity;

public class CourseFocusPresenter extends BasePresenter {
    MeetingTraining_DetailActivity meetingTraining_detailActivity;

    CourseFocusLoader courseFocusLoader;

    public CourseFocusPresenter(MeetingTraining_DetailActivity meetingTraining_detailActivity) {
        this.meetingTraining_detailActivity = meetingTraining_detailActivity;
        // The loader is given this presenter so it can report back through the onNetwork callbacks
        // below.
        courseFocusLoader = new CourseFocusLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        meetingTraining_detailActivity.showLoadingDialog();
        courseFocusLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel m) {
        meetingTraining_detailActivity.cancelLoadingDialog();
        // The loader must return a CourseFocusModel here, or this cast throws ClassCastException.
        CourseFocusModel courseFocusModel = (CourseFocusModel) m;
        meetingTraining_detailActivity.netCourseFocusSuccess(courseFocusModel);
    }

    @Override
    public void onNetworkFail(BaseModel m) {
        meetingTraining_detailActivity.cancelLoadingDialog();
        // The toast shows the error text carried by the returned model. onNetworkError below has
        // no model parameter, so it uses a fixed message instead.
        Utility.showToast(meetingTraining_detailActivity, m.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        meetingTraining_detailActivity.cancelLoadingDialog();
        Utility.showToast(meetingTraining_detailActivity, "网络请求失败，请检查网络环境");
    }
}
