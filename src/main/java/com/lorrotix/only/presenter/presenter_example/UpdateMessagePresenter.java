/*
 * Sends a message update request for one of five message screens and routes the outcome back to
 * that screen. Each constructor fills one view field and builds a loader with this presenter.
 * Every method walks the same if-else chain, so the first non-null view in the order notice,
 * order, pay, suggest, market fragment is the one served. A caller may store a record with setData
 * before getData. That record is not read here but is handed unchanged to the screen on success,
 * together with the cast response.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.marketService.fragment.MarketMessageFragment;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.MessageFindModel;
import com.lorrotix.only.model.model_example.UpdateMessageModel;
import com.lorrotix.only.model.model_loader.UpdateMessageLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Message.MessageListNoticeActivity;
import com.lorrotix.only.ui.activity_example.Message.MessageListOrderActivity;
import com.lorrotix.only.ui.activity_example.Message.MessageListPayActivity;
import com.lorrotix.only.ui.activity_example.Message.MessageListSuggestActivity;

public class UpdateMessagePresenter extends BasePresenter {
    /**
     * Rebuilt in each constructor with this presenter, so each presenter instance owns its own
     * loader.
     */
    private UpdateMessageLoader updateMessageLoader;
    private MessageListNoticeActivity messageListNoticeActivity;
    private MessageListOrderActivity messageListOrderActivity;
    private MessageListPayActivity messageListPayActivity;
    private MessageListSuggestActivity messageListSuggestActivity;
    private MarketMessageFragment marketMessageFragment;

    /**
     * Holds the last successful response; it is overwritten on each success and only read when
     * passing it to the view.
     */
    private UpdateMessageModel updateMessageModel;
    /**
     * Set only by setData and passed back on success; it stays null if setData was never called,
     * so the screen then receives null.
     */
    private MessageFindModel.RspBean rspBean;

    public UpdateMessagePresenter(MessageListNoticeActivity messageListNoticeActivity) {
        this.messageListNoticeActivity = messageListNoticeActivity;
        this.updateMessageLoader = new UpdateMessageLoader(this);
    }

    public UpdateMessagePresenter(MessageListOrderActivity messageListOrderActivity) {
        this.messageListOrderActivity = messageListOrderActivity;
        this.updateMessageLoader = new UpdateMessageLoader(this);
    }

    public UpdateMessagePresenter(MessageListPayActivity messageListPayActivity) {
        this.messageListPayActivity = messageListPayActivity;
        this.updateMessageLoader = new UpdateMessageLoader(this);
    }

    public UpdateMessagePresenter(MessageListSuggestActivity messageListSuggestActivity) {
        this.messageListSuggestActivity = messageListSuggestActivity;
        this.updateMessageLoader = new UpdateMessageLoader(this);
    }

    public UpdateMessagePresenter(MarketMessageFragment marketMessageFragment) {
        this.marketMessageFragment = marketMessageFragment;
        this.updateMessageLoader = new UpdateMessageLoader(this);
    }

    /**
     * Call this before getData so the response can be delivered with this record. A later call
     * replaces it, and because the field is read at success time, overlapping requests all get
     * whichever record was set last.
     */
    public void setData(MessageFindModel.RspBean rspBean){
        this.rspBean=rspBean;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // Each branch shows its own dialog and starts the request; if all view fields are null, no
        // dialog shows and no request is sent.
        if (messageListNoticeActivity != null) {
            messageListNoticeActivity.showLoadingDialog();
            updateMessageLoader.getData(params);
        } else if (messageListOrderActivity != null) {
            messageListOrderActivity.showLoadingDialog();
            updateMessageLoader.getData(params);
        } else if (messageListPayActivity != null) {
            messageListPayActivity.showLoadingDialog();
            updateMessageLoader.getData(params);
        } else if (messageListSuggestActivity != null) {
            messageListSuggestActivity.showLoadingDialog();
            updateMessageLoader.getData(params);
        } else if (marketMessageFragment!=null){
            marketMessageFragment.showLoadingDialog();
            updateMessageLoader.getData(params);
        }
    }

    @Override
    public void onNetworkError() {
        // Activities are passed directly as the toast context.
        if (messageListNoticeActivity != null) {
            messageListNoticeActivity.cancelLoadingDialog();
            Utility.showToast(messageListNoticeActivity,
                    "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u73af\u5883");
        } else if (messageListOrderActivity != null) {
            messageListOrderActivity.cancelLoadingDialog();
            Utility.showToast(messageListOrderActivity,
                    "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u73af\u5883");
        } else if (messageListPayActivity != null) {
            messageListPayActivity.cancelLoadingDialog();
            Utility.showToast(messageListPayActivity,
                    "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u73af\u5883");
        } else if (messageListSuggestActivity != null) {
            messageListSuggestActivity.cancelLoadingDialog();
            Utility.showToast(messageListSuggestActivity,
                    "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u73af\u5883");
        }else if (marketMessageFragment!=null){
            marketMessageFragment.cancelLoadingDialog();
            // The fragment branch takes its toast context from getmActivity() instead of passing
            // the fragment itself.
            Utility.showToast(marketMessageFragment.getmActivity(),
                    "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u73af\u5883");
        }
    }

    @Override
    public void onNetworkFail(BaseModel baseModel) {
        if (messageListNoticeActivity != null) {
            messageListNoticeActivity.cancelLoadingDialog();
            // baseModel must be non-null, because its error message is read with no check.
            Utility.showToast(messageListNoticeActivity, baseModel.getErrmsg());
        } else if (messageListOrderActivity != null) {
            messageListOrderActivity.cancelLoadingDialog();
            Utility.showToast(messageListOrderActivity, baseModel.getErrmsg());
        } else if (messageListPayActivity != null) {
            messageListPayActivity.cancelLoadingDialog();
            Utility.showToast(messageListPayActivity, baseModel.getErrmsg());
        } else if (messageListSuggestActivity != null) {
            messageListSuggestActivity.cancelLoadingDialog();
            Utility.showToast(messageListSuggestActivity, baseModel.getErrmsg());
        }else if (marketMessageFragment!=null){
            marketMessageFragment.cancelLoadingDialog();
            Utility.showToast(marketMessageFragment.getmActivity(), baseModel.getErrmsg());
        }
    }

    @Override
    public void onNetworkSuccess(BaseModel baseModel) {
        // The cast runs before any branch, so a response that is not an UpdateMessageModel throws
        // ClassCastException even when no view is set; a null response passes the cast and reaches
        // the view as null.
        updateMessageModel = ((UpdateMessageModel) baseModel);
        if (messageListNoticeActivity != null) {
            messageListNoticeActivity.cancelLoadingDialog();
            // Each branch closes the dialog before handing both the response and the record from
            // setData to the screen.
            messageListNoticeActivity.netUpdateMessageSuccess(updateMessageModel,rspBean);
        } else if (messageListOrderActivity != null) {
            messageListOrderActivity.cancelLoadingDialog();
            messageListOrderActivity.netUpdateMessageSuccess(updateMessageModel,rspBean);
        } else if (messageListPayActivity != null) {
            messageListPayActivity.cancelLoadingDialog();
            messageListPayActivity.netUpdateMessageSuccess(updateMessageModel,rspBean);
        } else if (messageListSuggestActivity != null) {
            messageListSuggestActivity.cancelLoadingDialog();
            messageListSuggestActivity.netUpdateMessageSuccess(updateMessageModel,rspBean);
        }else if (marketMessageFragment!=null){
            marketMessageFragment.cancelLoadingDialog();
            marketMessageFragment.netUpdateMessageSuccess(updateMessageModel,rspBean);
        }
    }
}
