/*
 * Base for loaders whose getData takes OkHttpClientManager parameters; a network error goes to the
 * presenter, so a subclass must assign it before any request, and one Gson instance is shared
 * class-wide.
 */
package com.lorrotix.only.model.base;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.squareup.okhttp.Request;

public abstract class BaseLoader<P extends BasePresenter> implements MyFramworkModel {

    protected P presenter;
    protected static Gson gson = new Gson();

    public abstract void getData(OkHttpClientManager.Param... params);

    @Override
    public void onNetworkError(Request request, Exception e) {
        presenter.onNetworkError();
    }
}
