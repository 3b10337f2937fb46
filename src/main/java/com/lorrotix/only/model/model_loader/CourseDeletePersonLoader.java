/*
 * Sends a request to course/deletePerson, deserializes the reply into a CourseDeletePersonModel
 * and delivers it to the presenter through onNetworkSuccess or onNetworkFail. Apart from the last
 * parsed model, nothing is kept between requests.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CourseDeletePersonModel;
import com.lorrotix.only.presenter.presenter_example.CourseDeletePersonPresenter;
import com.lorrotix.only.util.Util_Network;

public class CourseDeletePersonLoader extends BaseLoader {

    /**
     * Static field: every instance reads and writes this single reference.
     */
    private static CourseDeletePersonModel courseDeletePersonModel;

    public  CourseDeletePersonLoader(CourseDeletePersonPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "http://www.shop.example/api/v1/course/deletePerson",
                params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(courseDeletePersonModel);
    }

    /**
     * A failure reply is parsed exactly like a success reply, so the failure text must also be
     * valid JSON, or Gson throws before the presenter call.
     */
    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(courseDeletePersonModel);
    }

    private void formatJson(String jsontxt) {
        courseDeletePersonModel = gson.fromJson(jsontxt, CourseDeletePersonModel.class);
    }
}
