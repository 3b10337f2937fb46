/*
 * Loads the news list for WeidianInformation_ListActivity through a NewsNewsListLoader bound to
 * this presenter. Unlike the other presenters shown, getData only starts the loader and does not
 * open a loading dialog. Every callback still calls cancelLoadingDialog, so a dialog opened
 * elsewhere by the activity is closed on any outcome. Success casts the result to
 * NewsNewsListModel and passes it to netNewsNewsListSuccess; failure and error only show a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.NewsNewsListModel;
import com.lorrotix.only.model.model_loader.NewsNewsListLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.WeidianInformation.WeidianInformation_ListActivity;

/** 
 * @ClassName: NewsNewsListPresenter
 * @Description: 我的资讯的Presenter
 */
public class NewsNewsListPresenter extends BasePresenter {
	//新闻列表的Loader
	NewsNewsListLoader newsNewsListLoader;
	//Activity对象
	WeidianInformation_ListActivity weidianInformation_listActivity;
	
	/**
	 * The activity is stored first, then the loader is created with this presenter as its callback
	 * target.
	 */
	public NewsNewsListPresenter(WeidianInformation_ListActivity weidianInformation_listActivity) {
		this.weidianInformation_listActivity = weidianInformation_listActivity;
		newsNewsListLoader=new NewsNewsListLoader(this);
	}

	/* 
	 * <p>Title: getData</p>
	 * <p>Description: 在Presenter实现getData方法，用来请求网络，从而获得数据</p>
	 * @param params 
	 * @see com.lorrotix.only.presenter.base.BasePresenter#getData(caesar.feng.framework.net.OkHttpClientManager.Param[]) 
	 */
	@Override
	public void getData(OkHttpClientManager.Param... params) {
		// No showLoadingDialog call here; the request goes straight to the loader.
		newsNewsListLoader.getData(params);
	}

	/* 
	 * <p>Title: onNetworkSuccess</p>
	 * <p>Description: 网络请求成功所执行的操作</p>
	 * @param baseModel 
	 * @see com.lorrotix.only.presenter.base.BasePresenter#onNetworkSuccess(com.lorrotix.only.model.base.BaseModel) 
	 */
	@Override
	public void onNetworkSuccess(BaseModel baseModel) {
		// The dialog is closed before the cast, so a wrongly typed model still leaves the dialog
		// dismissed before the ClassCastException.
		weidianInformation_listActivity.cancelLoadingDialog();
		//强制转换BaseModel为NewsNewsListModel
		NewsNewsListModel newsNewsListModel=(NewsNewsListModel) baseModel;
		//调用WeidianInformation_ListActivity的netNewsNewsListSuccess方法
		weidianInformation_listActivity.netNewsNewsListSuccess(newsNewsListModel);
	}

	/* 
	 * <p>Title: onNetworkFail</p>
	 * <p>Description: 网络请求失败所执行的操作</p>
	 * @param baseModel 
	 * @see com.lorrotix.only.presenter.base.BasePresenter#onNetworkFail(com.lorrotix.only.model.base.BaseModel) 
	 */
	@Override
	public void onNetworkFail(BaseModel baseModel) {
		// Only a toast with the server's error text; the activity gets no failure callback.
		weidianInformation_listActivity.cancelLoadingDialog();
		Utility.showToast(weidianInformation_listActivity, baseModel.getErrmsg());
	}

	/* 
	 * <p>Title: onNetworkError</p>
	 * <p>Description: 网络请求错误所进行的操作</p>
	 * @see com.lorrotix.only.presenter.base.BasePresenter#onNetworkError() 
	 */
	@Override
	public void onNetworkError() {
		// A connection error has no model, so the fixed network message is shown.
		weidianInformation_listActivity.cancelLoadingDialog();
		Utility.showToast(weidianInformation_listActivity, "网络请求失败，请检查网络环境");
	}

}
