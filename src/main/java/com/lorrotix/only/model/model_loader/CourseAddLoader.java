/*
 * Sends course/add requests, either with form parameters alone or with files attached, and parses
 * either reply into a CourseAddModel for the presenter. Both getData overloads use one URL and the
 * same two callbacks.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CourseAddModel;
import com.lorrotix.only.presenter.presenter_example.CourseAddPresenter;
import com.lorrotix.only.util.Util_Network;

import java.io.File;

public class CourseAddLoader extends BaseLoader {

    private static CourseAddModel courseAddModel;

    public  CourseAddLoader(CourseAddPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "http://www.shop.example/api/v1/course/add",
                params);

    }

    /**
     * Upload variant: the key and file arrays go to Util_Network.getModelUpFile unchanged,
     * together with the params; pairing each key with its file is left to that method.
     */
    public void getData(String[] iFileKeys,File[] iFiles, OkHttpClientManager.Param... params) {
        Util_Network.getModelUpFile(this,
                "http://www.shop.example/api/v1/course/add",
                iFileKeys,iFiles,
                params);
    }
    @Override
    public void onNetworkSuccess(String jsontxt) {
        // Parsing must come first, since the presenter receives whatever the static field holds at
        // that moment.
        formatJson(jsontxt);
        presenter.onNetworkSuccess(courseAddModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(courseAddModel);
    }

    private void formatJson(String jsontxt) {
        courseAddModel = gson.fromJson(jsontxt, CourseAddModel.class);
    }
}
