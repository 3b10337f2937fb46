/*
 * Requests course/addDetail, parses the JSON reply into a CourseAddDetailModel and passes it to
 * the presenter from both the success and the failure callback. The parsed model lives in a static
 * field, so every instance of this loader shares one slot.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CourseAddDetailModel;
import com.lorrotix.only.presenter.presenter_example.CourseAddDetailPresenter;
import com.lorrotix.only.util.Util_Network;

public class CourseAddDetailLoader extends BaseLoader {

    /**
     * Written by formatJson and read straight after it in the same callback; another instance's
     * callback writes it too.
     */
    private static CourseAddDetailModel courseAddDetailModel;

    public  CourseAddDetailLoader(CourseAddDetailPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "http://www.shop.example/api/v1/course/addDetail",
                params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(courseAddDetailModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(courseAddDetailModel);
    }

    private void formatJson(String jsontxt) {
        // Uses the gson field inherited from BaseLoader instead of building a new Gson.
        courseAddDetailModel = gson.fromJson(jsontxt, CourseAddDetailModel.class);
    }
}
