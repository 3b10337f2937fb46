/*
 * Requests course/personList and turns the JSON reply into a CoursePersonListModel, which both
 * callbacks pass to the presenter after parsing.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CoursePersonListModel;
import com.lorrotix.only.presenter.presenter_example.CoursePersonListPresenter;
import com.lorrotix.only.util.Util_Network;

public class CoursePersonListLoader extends BaseLoader {

    /**
     * Class-wide because static; holds only the latest parsed reply.
     */
    private static CoursePersonListModel coursePersonListModel;

    public  CoursePersonListLoader(CoursePersonListPresenter p) {
        this.presenter = p;
    }

    /**
     * The params go through untouched; the caller decides which fields the request carries.
     */
    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "http://www.shop.example/api/v1/course/personList",
                params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(coursePersonListModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(coursePersonListModel);
    }

    private void formatJson(String jsontxt) {
        // Malformed JSON throws JsonSyntaxException out of the callback, so neither presenter
        // method is called for that reply.
        coursePersonListModel = gson.fromJson(jsontxt, CoursePersonListModel.class);
    }
}
