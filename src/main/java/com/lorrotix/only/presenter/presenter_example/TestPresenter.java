/*
 * Requests a token for the main screen through a TestLoader built with this presenter. Only a
 * successful result reaches the screen, as a TestModel passed to netGetTokenSuccess. The fail and
 * error callbacks do nothing, and no loading dialog is shown or closed.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.TestModel;
import com.lorrotix.only.model.model_loader.TestLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MainActivity;

public class TestPresenter extends BasePresenter {

    TestLoader testLoader;
    MainActivity mainActivity;

    public TestPresenter(MainActivity mainActivity) {
        this.mainActivity =mainActivity;
        testLoader =new TestLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        testLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // Throws ClassCastException if the model is of any other type.
        TestModel testModel = (TestModel) model;
        mainActivity.netGetTokenSuccess(testModel);


    }

    @Override
    public void onNetworkFail(BaseModel model) {

    }

    @Override
    public void onNetworkError() {

    }
}
