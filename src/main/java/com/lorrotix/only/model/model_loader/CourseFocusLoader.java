/*
 * Sends the course/focus request and parses its JSON reply into a CourseFocusModel for the
 * presenter. Both callbacks run the same parse-then-forward sequence.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CourseFocusModel;
import com.lorrotix.only.presenter.presenter_example.CourseFocusPresenter;
import com.lorrotix.only.util.Util_Network;

public class CourseFocusLoader extends BaseLoader {

    /**
     * Static, so it holds one value for the whole class; only formatJson writes it.
     */
    private static CourseFocusModel courseFocusModel;

    public  CourseFocusLoader(CourseFocusPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "http://www.shop.example/api/v1/course/focus",
                params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(courseFocusModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(courseFocusModel);
    }

    private void formatJson(String jsontxt) {
        // Goes through the inherited gson. Null or empty text yields a null model, which is then
        // forwarded as is.
        courseFocusModel = gson.fromJson(jsontxt, CourseFocusModel.class);
    }
}
