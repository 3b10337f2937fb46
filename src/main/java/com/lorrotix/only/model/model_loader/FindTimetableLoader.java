/*
 * Loads from the course findTimetable endpoint and returns the reply to the presenter as a
 * FindTimeTableModel, through the success or the failure callback.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FindTimeTableModel;
import com.lorrotix.only.presenter.presenter_example.FindTimetablePresenter;
import com.lorrotix.only.util.Util_Network;

public class FindTimetableLoader extends BaseLoader {
    /**
     * Replaced on every reply; the presenter keeps whichever object it was handed, since later
     * parses assign a new object rather than changing it.
     */
    private FindTimeTableModel findTimeTableModel;
    public FindTimetableLoader(FindTimetablePresenter findTimetablePresenter) {
        // The presenter stored here is the only receiver of parsed models.
        this.presenter = findTimetablePresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        Util_Network.getModel(this,"https://www.shop.example/api/v1/course/findTimetable",params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(findTimeTableModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(findTimeTableModel);
    }

    private void formatJson(String jsontxt) {
        Gson gson=new Gson();
        findTimeTableModel=gson.fromJson(jsontxt, FindTimeTableModel.class);
    }
}
