/*
 * Loads the course index list for one of two screens: the meeting-training list or the
 * meeting-training search activity. Each constructor sets only its own activity field and leaves
 * the other null, so every callback tests both fields and only one branch runs. getData forwards
 * the params straight to the loader without opening a loading dialog. The callbacks still cancel
 * one on the owning activity before they deliver the list or show a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CourseIndexListModel;
import com.lorrotix.only.model.model_loader.CourseIndexListLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_ListActivity;
import com.lorrotix.only.ui.activity_example.Search.MeetingTraining_SearchActivity;

public class CourseIndexListPresenter extends BasePresenter {
    /**
     * Set only by the list-screen constructor, and null when the presenter was built for search.
     */
    MeetingTraining_ListActivity meetingTraining_listActivity;
    /**
     * Set only by the search-screen constructor, and null when the presenter was built for the
     * list screen.
     */
    MeetingTraining_SearchActivity meetingTraining_searchActivity;

    CourseIndexListLoader courseIndexListLoader;

    public CourseIndexListPresenter(MeetingTraining_ListActivity productCongregation_detailActivity) {
        this.meetingTraining_listActivity = productCongregation_detailActivity;
        courseIndexListLoader = new CourseIndexListLoader(this);
    }

    public CourseIndexListPresenter(MeetingTraining_SearchActivity meetingTraining_searchActivity) {
        this.meetingTraining_searchActivity = meetingTraining_searchActivity;
        courseIndexListLoader = new CourseIndexListLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // Unlike most presenters in this package, this one opens no loading dialog before the
        // request.
        courseIndexListLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel m) {
        if (meetingTraining_listActivity != null) {
            meetingTraining_listActivity.cancelLoadingDialog();
            // Both branches cast the same model, so the loader must return a CourseIndexListModel
            // or the cast throws ClassCastException.
            CourseIndexListModel courseIndexListModel = (CourseIndexListModel) m;
            meetingTraining_listActivity.netCourseIndexListSuccess(courseIndexListModel);
        }
        if (meetingTraining_searchActivity != null) {
            meetingTraining_searchActivity.cancelLoadingDialog();
            CourseIndexListModel courseIndexListModel = (CourseIndexListModel) m;
            meetingTraining_searchActivity.netCourseIndexListSuccess(courseIndexListModel);
        }
    }

    @Override
    public void onNetworkFail(BaseModel m) {
        if (meetingTraining_listActivity != null) {
            meetingTraining_listActivity.cancelLoadingDialog();
            // The failure toast uses the model's error text, while the transport-error path below
            // shows a fixed message because it receives no model.
            Utility.showToast(meetingTraining_listActivity, m.getErrmsg());
        }
        if (meetingTraining_searchActivity != null) {
            meetingTraining_searchActivity.cancelLoadingDialog();
            Utility.showToast(meetingTraining_searchActivity, m.getErrmsg());
        }
    }

    @Override
    public void onNetworkError() {
        if (meetingTraining_listActivity != null) {
            meetingTraining_listActivity.cancelLoadingDialog();
            Utility.showToast(meetingTraining_listActivity, "网络请求失败，请检查网络环境");
        }
        if (meetingTraining_searchActivity != null) {
            meetingTraining_searchActivity.cancelLoadingDialog();
            Utility.showToast(meetingTraining_searchActivity, "网络请求失败，请检查网络环境");
        }
    }
}
