/*
 * Fetches the course person list for one of two screens: the my-trainees list or the
 * meeting-training order confirmation. The constructor that is used sets one activity field and
 * leaves the other null, and every method branches on those null checks. Only the trainees screen
 * gets a loading dialog from getData, but all three callbacks cancel a dialog on whichever screen
 * is set. On success the typed model reaches that screen; on a failure or a transport error a
 * toast is shown instead.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CoursePersonListModel;
import com.lorrotix.only.model.model_loader.CoursePersonListLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_ConfirmOrderActivity;
import com.lorrotix.only.ui.activity_example.MyTrainees.MyTrainees_ListActivity;

public class CoursePersonListPresenter extends BasePresenter {
    /**
     * Non-null only when the presenter is built by the first constructor.
     */
    MyTrainees_ListActivity myTrainees_listActivity;
    /**
     * Non-null only when the presenter is built by the second constructor.
     */
    MeetingTraining_ConfirmOrderActivity meetingTraining_confirmOrderActivity;

    CoursePersonListLoader coursePersonListLoader;

    public CoursePersonListPresenter(MyTrainees_ListActivity myTrainees_listActivity) {
        this.myTrainees_listActivity = myTrainees_listActivity;
        coursePersonListLoader = new CoursePersonListLoader(this);
    }

    public CoursePersonListPresenter(MeetingTraining_ConfirmOrderActivity meetingTraining_confirmOrderActivity) {
        this.meetingTraining_confirmOrderActivity = meetingTraining_confirmOrderActivity;
        coursePersonListLoader = new CoursePersonListLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // The dialog is opened only for the trainees screen, so the confirm-order request starts
        // without one.
        if (myTrainees_listActivity != null) {
            myTrainees_listActivity.showLoadingDialog();
        }
        coursePersonListLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel m) {
        if (myTrainees_listActivity != null) {
            myTrainees_listActivity.cancelLoadingDialog();
            // The cast happens inside each branch, so a result that is not a CoursePersonListModel
            // throws ClassCastException for whichever screen is set.
            CoursePersonListModel coursePersonListModel = (CoursePersonListModel) m;
            myTrainees_listActivity.netCoursePersonListSuccess(coursePersonListModel);
        }
        if (meetingTraining_confirmOrderActivity != null) {
            meetingTraining_confirmOrderActivity.cancelLoadingDialog();
            CoursePersonListModel coursePersonListModel = (CoursePersonListModel) m;
            meetingTraining_confirmOrderActivity.netCoursePersonListSuccess(coursePersonListModel);
        }
    }

    @Override
    public void onNetworkFail(BaseModel m) {
        if (myTrainees_listActivity != null) {
            myTrainees_listActivity.cancelLoadingDialog();
            // The toast shows the error text carried by the model. The transport-error path below
            // has no model, so it uses a fixed message.
            Utility.showToast(myTrainees_listActivity, m.getErrmsg());
        }
        if (meetingTraining_confirmOrderActivity != null) {
            meetingTraining_confirmOrderActivity.cancelLoadingDialog();
            Utility.showToast(meetingTraining_confirmOrderActivity, m.getErrmsg());
        }
    }

    @Override
    public void onNetworkError() {
        if (myTrainees_listActivity != null) {
            myTrainees_listActivity.cancelLoadingDialog();
            Utility.showToast(myTrainees_listActivity, "网络请求失败，请检查网络环境");
        }
        if (meetingTraining_confirmOrderActivity != null) {
            meetingTraining_confirmOrderActivity.cancelLoadingDialog();
            Utility.showToast(meetingTraining_confirmOrderActivity, "网络请求失败，请检查网络环境");
        }
    }
}
