/*
 * Loads detail data for MineTaineesDetailActivity through a MineTaineesDetailLoader bound to this
 * presenter. getData shows the loading dialog first, and each of the three callbacks closes it.
 * Error and failure only show a toast and do not notify the activity; success casts the result and
 * passes it to netMineTaineesDetailSuccess.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.MineTaineesDetailModel;
import com.lorrotix.only.model.model_loader.MineTaineesDetailLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MineTrainessMeet.MineTaineesDetailActivity;

/** 
 * @ClassName: MineTaineesDetailPresenter
 * @Description: 我要培训子页面的Presenter
 */
public class MineTaineesDetailPresenter extends BasePresenter {
	private MineTaineesDetailModel mineTaineesDetailModel;
	private final MineTaineesDetailLoader mineTaineesDetailLoader;
	private MineTaineesDetailActivity mineTaineesDetailActivity;
	
	public MineTaineesDetailPresenter(MineTaineesDetailActivity mineTaineesDetailActivity) {
		this.mineTaineesDetailActivity = mineTaineesDetailActivity;
		mineTaineesDetailLoader = new MineTaineesDetailLoader(this);
	}

	@Override
	public void getData(OkHttpClientManager.Param... params) {
		// Shows the dialog before the request so every callback has a dialog to cancel.
		mineTaineesDetailActivity.showLoadingDialog();
		mineTaineesDetailLoader.getData(params);
	}

	@Override
	public void onNetworkError() {
		mineTaineesDetailActivity.cancelLoadingDialog();
		Utility.showToast(mineTaineesDetailActivity, "网络请求失败，请检查网络环境");
	}

	@Override
	public void onNetworkFail(BaseModel baseModel) {
		mineTaineesDetailActivity.cancelLoadingDialog();
		// The text comes from the server's error model; nothing else on the activity learns of the
		// failure.
		Utility.showToast(mineTaineesDetailActivity, baseModel.getErrmsg());
	}

	@Override
	public void onNetworkSuccess(BaseModel baseModel) {
		// The cast comes before cancelLoadingDialog, so a model of the wrong type throws before
		// the dialog is closed.
		mineTaineesDetailModel = (MineTaineesDetailModel) baseModel;
		mineTaineesDetailActivity.cancelLoadingDialog();
		mineTaineesDetailActivity.netMineTaineesDetailSuccess(mineTaineesDetailModel);
		
	}

}
