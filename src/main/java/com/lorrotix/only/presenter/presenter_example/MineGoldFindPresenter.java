/*
 * Loads gold data for MineGoldManagementActivity through a MineGoldFindLoader that calls back into
 * this presenter. getData shows the activity's loading dialog and then starts the loader; each
 * callback closes it. On error or failure the callback also stops the optional pull-to-refresh
 * view and shows a toast, and only success passes data on to the activity.
 */
package com.lorrotix.only.presenter.presenter_example;

import android.support.v4.widget.SwipeRefreshLayout;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.GoldFindModel;
import com.lorrotix.only.model.model_loader.MineGoldFindLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.MineGoldManagementActivity;

public class MineGoldFindPresenter extends BasePresenter {

	private GoldFindModel goldFindModel;
	private final MineGoldFindLoader mineGoldFindLoader;
	private MineGoldManagementActivity mineGoldManagementActivity;
	/**
	 * Optional; it stays null until setSwiperefresh is called, and both failure callbacks check
	 * for null before using it.
	 */
	private SwipeRefreshLayout swiperefreshlayout;
	
	
	public MineGoldFindPresenter(MineGoldManagementActivity mineGoldManagementActivity) {
		this.mineGoldManagementActivity = mineGoldManagementActivity;
		mineGoldFindLoader = new MineGoldFindLoader(this);
	}
	
	/**
	 * 设置下拉刷新控件
	 * @param swiperefreshlayout
	 */
	public void setSwiperefresh(SwipeRefreshLayout swiperefreshlayout) {
		this.swiperefreshlayout = swiperefreshlayout;
	}

	@Override
	public void getData(OkHttpClientManager.Param... params) {
		// The dialog goes up before the request starts; all three callbacks cancel it.
		mineGoldManagementActivity.showLoadingDialog();
		mineGoldFindLoader.getData(params);
	}

	@Override
	public void onNetworkError() {
		// Stops the refresh spinner so the user can pull again; onNetworkSuccess does not reset it
		// here.
		if(swiperefreshlayout!=null){
			swiperefreshlayout.setRefreshing(false);
		}
		mineGoldManagementActivity.cancelLoadingDialog();
		Utility.showToast(mineGoldManagementActivity, "网络请求失败，请检查网络环境");
	}

	@Override
	public void onNetworkFail(BaseModel baseModel) {
		if(swiperefreshlayout!=null){
			swiperefreshlayout.setRefreshing(false);
		}
		mineGoldManagementActivity.cancelLoadingDialog();
		Utility.showToast(mineGoldManagementActivity, baseModel.getErrmsg());
	}

	@Override
	public void onNetworkSuccess(BaseModel baseModel) {
		// The cast throws ClassCastException if the loader delivers anything other than
		// GoldFindModel.
		goldFindModel = (GoldFindModel) baseModel;
		mineGoldManagementActivity.cancelLoadingDialog();
		mineGoldManagementActivity.netMineGoldFindSuccess(goldFindModel);
	}
	
	
}
