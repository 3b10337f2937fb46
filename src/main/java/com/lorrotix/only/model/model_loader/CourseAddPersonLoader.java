/*
 * Calls course/addPerson and converts the JSON reply into a CourseAddPersonModel, which goes to
 * the presenter whether the request succeeded or failed. Each callback parses first and then
 * forwards, so the presenter sees the model of the reply that triggered it.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CourseAddPersonModel;
import com.lorrotix.only.presenter.presenter_example.CourseAddPersonPresenter;
import com.lorrotix.only.util.Util_Network;

public class CourseAddPersonLoader extends BaseLoader {

    /**
     * Static, so it is shared by all CourseAddPersonLoader instances rather than kept per loader.
     */
    private static CourseAddPersonModel courseAddPersonModel;

    public  CourseAddPersonLoader(CourseAddPersonPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "http://www.shop.example/api/v1/course/addPerson",
                params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(courseAddPersonModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(courseAddPersonModel);
    }

    private void formatJson(String jsontxt) {
        // Null text gives a null model; malformed JSON throws, and the presenter is then never
        // reached.
        courseAddPersonModel = gson.fromJson(jsontxt, CourseAddPersonModel.class);
    }
}
