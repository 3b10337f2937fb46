/*
 * Routes one message-lookup request, and whichever of its three outcomes occurs, to whichever of
 * five screens created the presenter. Each constructor stores one view reference and builds a
 * MessageFindLoader bound to this presenter, so the loader reports back through onNetworkSuccess,
 * onNetworkFail or onNetworkError. Every method walks the same if/else chain in the same field
 * order and acts on the first non-null view, which is the one the constructor set. getData shows
 * that view's loading dialog before starting the loader, and each callback closes the dialog
 * before handing the result or error to the view.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.marketService.fragment.MarketMessageFragment;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.MessageFindModel;
import com.lorrotix.only.model.model_loader.MessageFindLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Message.MessageListNoticeActivity;
import com.lorrotix.only.ui.activity_example.Message.MessageListOrderActivity;
import com.lorrotix.only.ui.activity_example.Message.MessageListPayActivity;
import com.lorrotix.only.ui.activity_example.Message.MessageListSuggestActivity;
import com.lorrotix.only.ui.base.BaseApplicatoin;

public class MessageFindPresenter extends BasePresenter {

	/**
	 * Holds the last successful result; it is overwritten on every success and read only inside
	 * onNetworkSuccess.
	 */
	private MessageFindModel messageFindModel;
	/**
	 * Final and created in every constructor after the view field is set, so one presenter drives
	 * one loader for its whole life.
	 */
	private final MessageFindLoader messageFindLoader;
	/**
	 * Only one of these five view fields is set, by whichever constructor ran; the others stay
	 * null and decide which branch of each if/else chain runs.
	 */
	private MessageListOrderActivity messageListOrderActivity;
	private MessageListPayActivity messageListPayActivity;
	private MessageListSuggestActivity messageListSuggestActivity;
	private MessageListNoticeActivity messageListNoticeActivity;
	private MarketMessageFragment marketMessageFragment;

	public MessageFindPresenter(MessageListOrderActivity messageListOrderActivity) {
		this.messageListOrderActivity = messageListOrderActivity;
		messageFindLoader = new MessageFindLoader(this);
	}

	public MessageFindPresenter(MessageListPayActivity messageListPayActivity) {
		this.messageListPayActivity = messageListPayActivity;
		messageFindLoader = new MessageFindLoader(this);
	}

	public MessageFindPresenter(MessageListSuggestActivity messageListSuggestActivity) {
		this.messageListSuggestActivity = messageListSuggestActivity;
		messageFindLoader = new MessageFindLoader(this);
	}

	public MessageFindPresenter(MessageListNoticeActivity messageListNoticeActivity) {
		this.messageListNoticeActivity = messageListNoticeActivity;
		messageFindLoader = new MessageFindLoader(this);
	}
	/**
	 * Unlike the activities, the fragment is never passed to showToast; the callbacks use the
	 * application object instead.
	 */
	public MessageFindPresenter(MarketMessageFragment marketMessageFragment) {
		this.marketMessageFragment = marketMessageFragment;
		messageFindLoader = new MessageFindLoader(this);
	}

	@Override
	public void getData(OkHttpClientManager.Param... params) {
		// With the constructors as written only one branch can match; if a null view was passed
		// in, no branch matches and the request still starts with no dialog shown.
		if (messageListOrderActivity!=null){
			messageListOrderActivity.showLoadingDialog();
		}else if (messageListPayActivity!=null){
			messageListPayActivity.showLoadingDialog();
		}else if (messageListSuggestActivity!=null){
			messageListSuggestActivity.showLoadingDialog();
		}else if (messageListNoticeActivity!=null){
			messageListNoticeActivity.showLoadingDialog();
		}else if (marketMessageFragment!=null){
			marketMessageFragment.showLoadingDialog();
		}
		// The loader starts whichever branch ran above, and its outcome comes back through exactly
		// one of the three callbacks below.
		messageFindLoader.getData(params);
	}

	@Override
	public void onNetworkError() {
		// Network-level failure with no model: close the dialog, show a fixed connection message,
		// then call netMessageFindError so the view can react without any data.
		if (messageListOrderActivity != null) {
			messageListOrderActivity.cancelLoadingDialog();
			Utility.showToast(messageListOrderActivity, "网络请求失败，请检查网络环境");
			messageListOrderActivity.netMessageFindError();
		} else if (messageListPayActivity != null) {
			messageListPayActivity.cancelLoadingDialog();
			Utility.showToast(messageListPayActivity, "网络请求失败，请检查网络环境");
			messageListPayActivity.netMessageFindError();
		} else if (messageListSuggestActivity != null) {
			messageListSuggestActivity.cancelLoadingDialog();
			Utility.showToast(messageListSuggestActivity, "网络请求失败，请检查网络环境");
			messageListSuggestActivity.netMessageFindError();
		} else if (messageListNoticeActivity != null) {
			messageListNoticeActivity.cancelLoadingDialog();
			Utility.showToast(messageListNoticeActivity, "网络请求失败，请检查网络环境");
			messageListNoticeActivity.netMessageFindError();
		} else if (marketMessageFragment != null) {
			marketMessageFragment.cancelLoadingDialog();
			// A Fragment is not a Context, so the toast uses the application object from
			// BaseApplicatoin.
			Utility.showToast(BaseApplicatoin.getApplication(), "网络请求失败，请检查网络环境");
			marketMessageFragment.netMessageFindError();
		} 
	}

	@Override
	public void onNetworkFail(BaseModel baseModel) {
		// Server-side failure: the toast text comes from baseModel.getErrmsg() and the same model
		// is forwarded to the view, so baseModel must not be null here.
		if (messageListOrderActivity != null) {
			messageListOrderActivity.cancelLoadingDialog();
			Utility.showToast(messageListOrderActivity, baseModel.getErrmsg());
			messageListOrderActivity.netMessageFindFail(baseModel);
		} else if (messageListPayActivity != null) {
			messageListPayActivity.cancelLoadingDialog();
			Utility.showToast(messageListPayActivity, baseModel.getErrmsg());
			messageListPayActivity.netMessageFindFail(baseModel);
		} else if (messageListSuggestActivity != null) {
			messageListSuggestActivity.cancelLoadingDialog();
			Utility.showToast(messageListSuggestActivity, baseModel.getErrmsg());
			messageListSuggestActivity.netMessageFindFail(baseModel);
		} else if (messageListNoticeActivity != null) {
			messageListNoticeActivity.cancelLoadingDialog();
			Utility.showToast(messageListNoticeActivity, baseModel.getErrmsg());
			messageListNoticeActivity.netMessageFindFail(baseModel);
		} else if (marketMessageFragment != null) {
			marketMessageFragment.cancelLoadingDialog();
			Utility.showToast(BaseApplicatoin.getApplication(), baseModel.getErrmsg());
			marketMessageFragment.netMessageFindFail(baseModel);
		} 
	}

	@Override
	public void onNetworkSuccess(BaseModel baseModel) {
		// The cast runs before any dialog is closed, so a model of another type throws
		// ClassCastException and no branch below runs.
		messageFindModel = (MessageFindModel) baseModel;
		if (messageListOrderActivity != null) {
			messageListOrderActivity.cancelLoadingDialog();
			messageListOrderActivity.netMessageFindSuccess(messageFindModel);
		} else if (messageListPayActivity != null) {
			messageListPayActivity.cancelLoadingDialog();
			messageListPayActivity.netMessageFindSuccess(messageFindModel);
		} else if (messageListSuggestActivity != null) {
			messageListSuggestActivity.cancelLoadingDialog();
			messageListSuggestActivity.netMessageFindSuccess(messageFindModel);
		} else if (messageListNoticeActivity != null) {
			messageListNoticeActivity.cancelLoadingDialog();
			messageListNoticeActivity.netMessageFindSuccess(messageFindModel);
		} else if (marketMessageFragment != null) {
			marketMessageFragment.cancelLoadingDialog();
			marketMessageFragment.netMessageFindSuccess(messageFindModel);
		} 
	}
}
