/*
 * Fetches course/detail and maps the JSON reply onto a CourseDetailModel, passing it on to the
 * presenter from the success and failure callbacks alike.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CourseDetailModel;
import com.lorrotix.only.presenter.presenter_example.CourseDetailPresenter;
import com.lorrotix.only.util.Util_Network;

public class CourseDetailLoader extends BaseLoader {

    /**
     * Shared by all instances because it is static; each callback refills it just before use.
     */
    private static CourseDetailModel courseDetailModel;

    public  CourseDetailLoader(CourseDetailPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "http://www.shop.example/api/v1/course/detail",
                params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        // Without this call the presenter would get the model from an earlier reply, or null if no
        // reply has been parsed yet.
        formatJson(jsontxt);
        presenter.onNetworkSuccess(courseDetailModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(courseDetailModel);
    }

    private void formatJson(String jsontxt) {
        courseDetailModel = gson.fromJson(jsontxt, CourseDetailModel.class);
    }
}
