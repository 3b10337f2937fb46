/*
 * Base for loaders whose getData takes one content String; a network error is handed to the
 * presenter, which a subclass must set first.
 */
package com.lorrotix.only.model.base;

import com.google.gson.Gson;
import com.lorrotix.only.presenter.base.BaseBodyPresenter;
import com.squareup.okhttp.Request;

public abstract class BaseBodyLoader<P extends BaseBodyPresenter> implements MyFramworkModel {

    protected P presenter;
    protected static Gson gson = new Gson();
    public abstract void getData(String content);

    @Override
    public void onNetworkError(Request request, Exception e) {
        presenter.onNetworkError();
    }
}
