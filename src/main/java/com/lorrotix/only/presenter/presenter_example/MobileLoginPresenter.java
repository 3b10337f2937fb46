/*
 * Drives login by phone number for LoginActivity. The constructor binds a MobileLoginLoader to
 * this presenter, and getData shows the loading dialog before handing the request parameters to
 * the loader. The loader answers through one of three callbacks, each of which closes the dialog
 * first. Success casts the result to MobileLoginModel and passes it to netLoginSuccess; failure
 * and error only show a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.MobileLoginModel;
import com.lorrotix.only.model.model_loader.MobileLoginLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.LoginActivity;

/** 
 * @ClassName: MobileLoginPresenter
 * @Description: 使用手机号登录的Presenter
 */
public class MobileLoginPresenter extends BasePresenter {
	//Loader对象
	MobileLoginLoader mobileLoginLoader;
	//LoginActivity对象
	LoginActivity loginActivity;
	
	/**
	 * The loader is given this presenter so that it can call the three network callbacks below.
	 */
	public MobileLoginPresenter(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
		mobileLoginLoader=new MobileLoginLoader(this);
	}

	/* 
	 * <p>Title: getData</p>
	 * <p>Description: 在Presenter实现getData方法，用来请求网络，从而获得数据</p>
	 * @param params 
	 * @see com.lorrotix.only.presenter.base.BasePresenter#getData(caesar.feng.framework.net.OkHttpClientManager.Param[]) 
	 */
	@Override
	public void getData(OkHttpClientManager.Param... params) {
		// Opened before the loader runs; every outcome below cancels it.
		loginActivity.showLoadingDialog();
		//在getData方法调用loader的getData方法，表示执行登录方法
		mobileLoginLoader.getData(params);
	}

	/* 
	 * <p>Title: onNetworkSuccess</p>
	 * <p>Description: 网络请求成功所执行的操作</p>
	 * @param baseModel 
	 * @see com.lorrotix.only.presenter.base.BasePresenter#onNetworkSuccess(com.lorrotix.only.model.base.BaseModel) 
	 */
	@Override
	public void onNetworkSuccess(BaseModel baseModel) {
		//网络请求成功，进行的界面处理
		loginActivity.cancelLoadingDialog();
		//强制转换BaseModel为MobileLoginModel
		MobileLoginModel mobileLoginModel=(MobileLoginModel) baseModel;
		//调用LoginActivity的netLoginSuccess方法
		loginActivity.netLoginSuccess(mobileLoginModel);
	}

	@Override
	public void onNetworkFail(BaseModel baseModel) {
		//网络请求失败，进行的界面处理
		loginActivity.cancelLoadingDialog();
		// The server's error text is shown; LoginActivity gets no other failure callback.
		Utility.showToast(loginActivity, baseModel.getErrmsg());
	}

	@Override
	public void onNetworkError() {
		//网络请求错误，进行的界面处理
		loginActivity.cancelLoadingDialog();
		// A connection-level error carries no model, so a fixed message is used.
		Utility.showToast(loginActivity, "网络请求失败，请检查网络环境");
	}

}
