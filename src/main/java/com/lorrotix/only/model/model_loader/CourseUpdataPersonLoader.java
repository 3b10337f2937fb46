/*
 * Sends a request to course/updatePerson, parses the JSON reply into a CourseUpdataPersonModel and
 * passes it to the presenter from both callbacks.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CourseUpdataPersonModel;
import com.lorrotix.only.presenter.presenter_example.CourseUpdataPersonPresenter;
import com.lorrotix.only.util.Util_Network;

public class CourseUpdataPersonLoader extends BaseLoader {

    /**
     * Static field shared across instances; formatJson is its only writer.
     */
    private static CourseUpdataPersonModel courseUpdataPersonModel;

    public  CourseUpdataPersonLoader(CourseUpdataPersonPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "http://www.shop.example/api/v1/course/updatePerson",
                params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(courseUpdataPersonModel);
    }

    /**
     * Handled like success apart from which presenter method runs; the reply is still parsed as a
     * CourseUpdataPersonModel.
     */
    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(courseUpdataPersonModel);
    }

    private void formatJson(String jsontxt) {
        // Null text gives a null model; malformed text throws before the presenter is reached.
        courseUpdataPersonModel = gson.fromJson(jsontxt, CourseUpdataPersonModel.class);
    }
}
