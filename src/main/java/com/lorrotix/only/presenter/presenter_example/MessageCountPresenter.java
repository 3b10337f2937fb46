/*
 * Fetches a message count and hands the typed model to the message fragment. No loading dialog is
 * opened or closed at any point. Failures never reach the fragment and only appear as toasts.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.MessageCountModel;
import com.lorrotix.only.model.model_loader.MessageCountLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.fragment_example.MessageFragment;

public class MessageCountPresenter extends BasePresenter {
    private MessageFragment messageFragment;
    private MessageCountModel messageCountModel;
    private final MessageCountLoader messageCountLoader;

    public MessageCountPresenter(MessageFragment messageFragment) {
        this.messageFragment = messageFragment;
        messageCountLoader = new MessageCountLoader(this);
    }


    @Override
    public void getData(OkHttpClientManager.Param... params) {
        messageCountLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        // The toast uses the application context from BaseApplicatoin rather than the fragment, so
        // it does not depend on the fragment's own context.
        Utility.showToast(BaseApplicatoin.getContext(), "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        Utility.showToast(BaseApplicatoin.getContext(), model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // The cast assumes the loader reports a MessageCountModel. The model is kept in a field
        // and then passed to the fragment.
        messageCountModel = (MessageCountModel) model;
        messageFragment.netMessageCountSuccess(messageCountModel);
    }
}
