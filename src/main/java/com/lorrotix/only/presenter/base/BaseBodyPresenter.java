/*
 * Contract for presenters whose getData takes one JSON string instead of form parameters. They
 * keep the same success, failure and error callbacks.
 */
package com.lorrotix.only.presenter.base;

import com.lorrotix.only.model.base.BaseBodyLoader;
import com.lorrotix.only.model.base.BaseModel;

public abstract class BaseBodyPresenter<L extends BaseBodyLoader>{
    public abstract void getData(String json);



    public abstract <M extends BaseModel> void onNetworkSuccess(M model);

    public abstract <M extends BaseModel> void onNetworkFail(M model);

    public abstract void onNetworkError();
}
