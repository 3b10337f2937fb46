/*
 * Fetches course-suggestion data for MineTrainees_ListActivity with a MineProposalTrainLoader that
 * reports back to this presenter. getData shows the loading dialog and starts the loader, and
 * every outcome closes that dialog. Error and failure also stop an optional swipe-refresh view and
 * call the activity's own error or fail hook before the toast. MineTrainFocusPresenter serves the
 * same activity, so each presenter keeps its own refresh view and calls its own set of activity
 * hooks.
 */
package com.lorrotix.only.presenter.presenter_example;

import android.support.v4.widget.SwipeRefreshLayout;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.MineProposalTrainModel;
import com.lorrotix.only.model.model_loader.MineProposalTrainLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MineTrainessMeet.MineTrainees_ListActivity;

/** 
 * @ClassName: MineProposalTrainPresenter
 * @Description: 课程建议的Presenter
 */
public class MineProposalTrainPresenter extends BasePresenter {
	private MineProposalTrainModel mineProposalTrainModel;
	private final MineProposalTrainLoader mineProposalTrainLoader;
	private MineTrainees_ListActivity mineTrainees_listActivity;
	/**
	 * Set through setSwipeRefresh and null until then, which both failure paths allow for.
	 */
	private SwipeRefreshLayout swipeRefreshLayout2;
	
	public MineProposalTrainPresenter(MineTrainees_ListActivity mineTrainees_listActivity) {
		this.mineTrainees_listActivity = mineTrainees_listActivity;
		mineProposalTrainLoader = new MineProposalTrainLoader(this);
	}
	

	public void setSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout2) {
		this.swipeRefreshLayout2 = swipeRefreshLayout2;
	}


	@Override
	public void getData(OkHttpClientManager.Param... params) {
		mineTrainees_listActivity.showLoadingDialog();
		mineProposalTrainLoader.getData(params);
	}

	@Override
	public void onNetworkError() {
		if(swipeRefreshLayout2!=null){
			swipeRefreshLayout2.setRefreshing(false);
		}
		mineTrainees_listActivity.cancelLoadingDialog();
		// The activity hook is called with no data, before the toast; onNetworkFail uses a
		// separate hook that also gets no model.
		mineTrainees_listActivity.netMineProposalTrainError();
		Utility.showToast(mineTrainees_listActivity, "网络请求失败，请检查网络环境");
	}

	@Override
	public void onNetworkFail(BaseModel baseModel) {
		if(swipeRefreshLayout2!=null){
			swipeRefreshLayout2.setRefreshing(false);
		}
		mineTrainees_listActivity.cancelLoadingDialog();
		mineTrainees_listActivity.netMineProposalTrainFail();
		// The server's error text is shown after the activity has been told of the failure.
		Utility.showToast(mineTrainees_listActivity, baseModel.getErrmsg());
	}

	@Override
	public void onNetworkSuccess(BaseModel baseModel) {
		// Success leaves swipeRefreshLayout2 as it is; the cast assumes the loader delivers
		// MineProposalTrainModel.
		mineProposalTrainModel = (MineProposalTrainModel) baseModel;
		mineTrainees_listActivity.cancelLoadingDialog();
		mineTrainees_listActivity.netMineProposalTrainSuccess(mineProposalTrainModel);
	}

}
