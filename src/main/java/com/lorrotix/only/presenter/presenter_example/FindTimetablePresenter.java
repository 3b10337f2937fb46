/*
 * Loads timetable data for the schedule activity and hands the result back to it. getData opens
 * the activity's loading dialog and starts the loader, which the constructor built with this
 * presenter as its callback target. All three callbacks close the dialog first. Errors and
 * failures then show a toast, and success passes the cast FindTimeTableModel on.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.FindTimeTableModel;
import com.lorrotix.only.model.model_loader.FindTimetableLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.order.ScheduleActivity;

public class FindTimetablePresenter  extends BasePresenter{

    private final FindTimetableLoader findTimetableLoader;
    private ScheduleActivity scheduleActivity;
    /**
     * Keeps the last successful timetable; each success replaces it.
     */
    private FindTimeTableModel findTimeTableModel;

    public FindTimetablePresenter(ScheduleActivity scheduleActivity) {
        this.scheduleActivity = scheduleActivity;
        findTimetableLoader = new FindTimetableLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        scheduleActivity.showLoadingDialog();
        findTimetableLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        //网络请求失败
        scheduleActivity.cancelLoadingDialog();
        // No model exists on a network error, so a fixed message is shown.
        Utility.showToast(scheduleActivity,"网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        //接口请求失败
        scheduleActivity.cancelLoadingDialog();
        //显示错误信息
        Utility.showToast(scheduleActivity,model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // Throws ClassCastException if the model is not a FindTimeTableModel.
        findTimeTableModel = (FindTimeTableModel) model;
        //接口请求成功，将请求成功的实体类返回给界面
        scheduleActivity.cancelLoadingDialog();
        scheduleActivity.netFindTimeTableSuccess(findTimeTableModel);
    }

}
