/*
 * Sends a password-change request for MineSettingPswActivity through a ModifyPasswordLoader that
 * reports back to this presenter. getData shows the loading dialog and starts the loader; each
 * callback closes the dialog first. Failure logs and then toasts the server's message, error
 * toasts a fixed message, and success forwards the raw BaseModel to the activity without casting
 * it to a subtype.
 */
package com.lorrotix.only.presenter.presenter_example;

import android.util.Log;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.ModifyPasswordLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineSettingPswActivity;

/**
 * @ClassName: ModifyPasswordPresenter
 * @Description: 修改密码的Presenter
 */
public class ModifyPasswordPresenter extends BasePresenter {

	//Loader对象
	ModifyPasswordLoader modifyPasswordLoader;
	//Activity对象
	private MineSettingPswActivity mineSettingPswActivity;
	
	/**
	 * 构造函数
	 * @param mineSettingPswActivity
	 */
	public ModifyPasswordPresenter(MineSettingPswActivity mineSettingPswActivity) {
		// The activity must be stored before the loader is built, since the callbacks use it.
		this.mineSettingPswActivity = mineSettingPswActivity;
		// Binds the loader to this presenter so its results arrive in the callbacks below.
		modifyPasswordLoader = new ModifyPasswordLoader(this);
	}

	/*
	 * <p>Title: getData</p>
	 * <p>Description: 在Presenter实现getData方法，用来请求网络，从而获得数据</p>
	 * @see
	 * com.lorrotix.only.presenter.base.BasePresenter#getData(caesar.feng.framework
	 * .net.OkHttpClientManager.Param[])
	 */
	@Override
	public void getData(OkHttpClientManager.Param... params) {
		// The dialog goes up first; each of the three callbacks cancels it.
		mineSettingPswActivity.showLoadingDialog();
		//在getData方法调用loader的getData方法，表示执行修改密码请求
		modifyPasswordLoader.getData(params);
	}

	/*
	 * <p>Title: onNetworkError</p>
	 * <p>Description: 网络请求错误所进行的操作</p>
	 * @see com.lorrotix.only.presenter.base.BasePresenter#onNetworkError()
	 */
	@Override
	public void onNetworkError() {
		//网络请求错误，进行的界面处理
		mineSettingPswActivity.cancelLoadingDialog();
		// No log is written on this path, unlike onNetworkFail.
		Utility.showToast(mineSettingPswActivity, "网络请求失败，请检查网络环境");
	}

	/*
	 * <p>Title: onNetworkFail</p>
	 * <p>Description: 网络请求失败所执行的操作</p>
	 * @see
	 * com.lorrotix.only.presenter.base.BasePresenter#onNetworkFail(com.lorrotix
	 * .only.model.base.BaseModel)
	 */
	@Override
	public void onNetworkFail(BaseModel baseModel) {
		//网络请求失败，进行的界面处理
		mineSettingPswActivity.cancelLoadingDialog();
		// Logged at error level under the tag ModifyPasswordPresenter before the server's message
		// is shown.
		Log.e("ModifyPasswordPresenter", "onNetworkFail");
		Utility.showToast(mineSettingPswActivity, baseModel.getErrmsg());
	}

	/*
	 * <p>Title: onNetworkSuccess</p>
	 * <p>Description: 网络请求成功所执行的操作</p>
	 * @see
	 * com.lorrotix.only.presenter.base.BasePresenter#onNetworkSuccess(com.lorrotix
	 * .only.model.base.BaseModel)
	 */
	@Override
	public void onNetworkSuccess(BaseModel baseModel) {
		//网络请求成功所进行的界面处理
		mineSettingPswActivity.cancelLoadingDialog();
		// Passes baseModel on uncast, so any BaseModel the loader returns is accepted here and no
		// ClassCastException can arise.
		mineSettingPswActivity.netGetTokenSuccess(baseModel);
	}

}
