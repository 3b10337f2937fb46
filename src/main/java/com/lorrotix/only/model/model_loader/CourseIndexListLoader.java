/*
 * Loads the course index list from course/indexList, parses the JSON reply into a
 * CourseIndexListModel and forwards it to the presenter on both success and failure.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CourseIndexListModel;
import com.lorrotix.only.presenter.presenter_example.CourseIndexListPresenter;
import com.lorrotix.only.util.Util_Network;

public class CourseIndexListLoader extends BaseLoader {

    /**
     * Static: overlapping instances write the same reference, and each callback reads it right
     * after writing it.
     */
    private static CourseIndexListModel courseIndexListModel;

    public CourseIndexListLoader(CourseIndexListPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "http://www.shop.example/api/v1/course/indexList",
                params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(courseIndexListModel);
    }

    /**
     * The failure path still parses the reply text, so an error body that is not JSON makes Gson
     * throw before the presenter hears of it.
     */
    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(courseIndexListModel);
    }

    private void formatJson(String jsontxt) {
        courseIndexListModel = gson.fromJson(jsontxt, CourseIndexListModel.class);
    }
}
