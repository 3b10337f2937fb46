/*
 * Fetches the followed-courses data for MineTrainees_ListActivity through a MineTrainFocusLoader
 * that calls back into this presenter. The flow matches MineProposalTrainPresenter on the same
 * activity, but it uses its own refresh view, swipeRefreshLayout1, and the netMineTrainFocus
 * hooks. getData opens the loading dialog and every callback closes it. Error and failure also
 * stop the refresh spinner when one was set, tell the activity, and then show a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import android.support.v4.widget.SwipeRefreshLayout;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.MineTrainFocusModel;
import com.lorrotix.only.model.model_loader.MineTrainFocusLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MineTrainessMeet.MineTrainees_ListActivity;

/** 
 * @ClassName: MineTrainFocusPresenter
 * @Description: 我要培训我的关注课程的Presenter
 */
public class MineTrainFocusPresenter extends BasePresenter {
	private MineTrainFocusModel mineTrainFocusModel;
	private final MineTrainFocusLoader mineTrainFocusLoader;
	private MineTrainees_ListActivity mineTrainees_listActivity;
	/**
	 * Kept apart from MineProposalTrainPresenter's swipeRefreshLayout2 so each list's spinner is
	 * stopped only by its own request; null until setSwipeRefresh is called.
	 */
	private SwipeRefreshLayout swipeRefreshLayout1;
	
	public MineTrainFocusPresenter(MineTrainees_ListActivity mineTrainees_listActivity) {
		this.mineTrainees_listActivity = mineTrainees_listActivity;
		mineTrainFocusLoader = new MineTrainFocusLoader(this);
	}
	

	public void setSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout1) {
		this.swipeRefreshLayout1 = swipeRefreshLayout1;
	}


	@Override
	public void getData(OkHttpClientManager.Param... params) {
		mineTrainees_listActivity.showLoadingDialog();
		mineTrainFocusLoader.getData(params);
	}

	@Override
	public void onNetworkError() {
		// The null check lets the presenter work when no refresh view was ever set.
		if(swipeRefreshLayout1!=null){
			swipeRefreshLayout1.setRefreshing(false);
		}
		
		mineTrainees_listActivity.cancelLoadingDialog();
		// The activity is told of the failure before the fixed connection message appears.
		mineTrainees_listActivity.netMineTrainFocusError();
		Utility.showToast(mineTrainees_listActivity, "网络请求失败，请检查网络环境");
	}

	@Override
	public void onNetworkFail(BaseModel baseModel) {
		if(swipeRefreshLayout1!=null){
			swipeRefreshLayout1.setRefreshing(false);
		}
		
		mineTrainees_listActivity.cancelLoadingDialog();
		// This hook gets no model; only the toast below reads baseModel.getErrmsg().
		mineTrainees_listActivity.netMineTrainFocusFail();
		Utility.showToast(mineTrainees_listActivity, baseModel.getErrmsg());
	}

	@Override
	public void onNetworkSuccess(BaseModel baseModel) {
		// On success the refresh view is not touched here; the cast assumes MineTrainFocusModel.
		mineTrainFocusModel = (MineTrainFocusModel) baseModel;
		mineTrainees_listActivity.cancelLoadingDialog();
		mineTrainees_listActivity.netMineTrainFocusSuccess(mineTrainFocusModel);
	}

}
