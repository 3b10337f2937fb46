/*
 * Asks course/soonList for data, converts the JSON reply into a CourseSoonListModel and hands the
 * result to the presenter whether the call succeeded or failed.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CourseSoonListModel;
import com.lorrotix.only.presenter.presenter_example.CourseSoonListPresenter;
import com.lorrotix.only.util.Util_Network;

public class CourseSoonListLoader extends BaseLoader {

    /**
     * Static, so every instance shares this one reference.
     */
    private static CourseSoonListModel courseSoonListModel;

    public  CourseSoonListLoader(CourseSoonListPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "http://www.shop.example/api/v1/course/soonList",
                params);

    }

    /**
     * Parse, then forward: reversing the two steps would pass the previous reply's model, or null
     * on the first call.
     */
    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(courseSoonListModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(courseSoonListModel);
    }

    private void formatJson(String jsontxt) {
        // Uses the gson field from BaseLoader.
        courseSoonListModel = gson.fromJson(jsontxt, CourseSoonListModel.class);
    }
}
