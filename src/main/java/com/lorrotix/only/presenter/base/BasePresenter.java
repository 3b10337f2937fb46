/*
 * Contract for presenters that start a request from form parameters in getData and receive the
 * outcome through the success, failure or error callback.
 */
package com.lorrotix.only.presenter.base;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.base.BaseModel;

public abstract class BasePresenter<L extends BaseLoader>{
    public abstract void getData(OkHttpClientManager.Param... params);



    /**
     * Subclasses extending the raw type see this method erased to a BaseModel parameter.
     */
    public abstract <M extends BaseModel> void onNetworkSuccess(M model);

    public abstract <M extends BaseModel> void onNetworkFail(M model);

    public abstract void onNetworkError();
}
