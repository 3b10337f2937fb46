/*
 * Loads list data for the competition activity and delivers it to one of two activity methods,
 * chosen by the type string fixed at construction. getData shows the activity's loading dialog,
 * then starts the loader built around this presenter. The error and fail paths cancel the dialog,
 * show a toast, and then call the activity's own error or fail hook.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.FindMyListModel;
import com.lorrotix.only.model.model_loader.FindMyListLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.CompetitionActivity;

public class FindMyListPresenter extends BasePresenter {

    private final FindMyListLoader findMyListLoader;
    private CompetitionActivity competitionActivity;
    private FindMyListModel findMyListModel;
    /**
     * Set once in the constructor. On success only "0" and "1" are handled; any other value,
     * including null, delivers nothing to the activity.
     */
    private String currentType;

    public FindMyListPresenter(CompetitionActivity competitionActivity, String currentType) {
        this.competitionActivity = competitionActivity;
        findMyListLoader = new FindMyListLoader(this);
        this.currentType = currentType;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        competitionActivity.showLoadingDialog();
        findMyListLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        //网络请求失败
        competitionActivity.cancelLoadingDialog();
        Utility.showToast(competitionActivity,"网络请求失败，请检查网络环境");
        competitionActivity.netFindMyListError();

    }

    @Override
    public void onNetworkFail(BaseModel model) {
        //接口请求失败
        competitionActivity.cancelLoadingDialog();
        //显示错误信息
        Utility.showToast(competitionActivity,model.getErrmsg());
        //返回错误信息
        competitionActivity.netFindMyListFail(model);

    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        //接口请求成功，将请求成功的实体类返回给界面
        findMyListModel = (FindMyListModel) model;
        // The dialog is cancelled before the type check, so it closes even when no branch matches.
        competitionActivity.cancelLoadingDialog();
        //currentType=0，返回我的列表数据
        if("0".equals(currentType)){
            // The literal-first equals stays null-safe. For example, a presenter built with "1"
            // skips this branch and calls netSignUpFindMyListSuccess, passing the type through
            // unchanged.
            competitionActivity.netFindMyListSuccess(findMyListModel,currentType);
        }
        //currentType=1，返回报名列表数据
        else if("1".equals(currentType)){
            competitionActivity.netSignUpFindMyListSuccess(findMyListModel,currentType);
        }
    }



}
