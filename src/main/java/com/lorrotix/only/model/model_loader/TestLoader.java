/*
 * Parses the JSON text handed to either callback into a TestModel kept in a static field, then
 * passes it to the presenter's matching callback.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.TestModel;
import com.lorrotix.only.presenter.presenter_example.TestPresenter;

public class TestLoader extends BaseLoader{
    private static TestModel testModel;
    public TestLoader(TestPresenter p){
        presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        // The inherited gson does the parse; empty text gives null.
        testModel = gson.fromJson(jsontxt, TestModel.class);
        presenter.onNetworkSuccess(testModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        testModel = gson.fromJson(jsontxt, TestModel.class);
        presenter.onNetworkFail(testModel);
    }
}
