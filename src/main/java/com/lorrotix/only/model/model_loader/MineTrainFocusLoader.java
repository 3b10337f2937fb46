/*
 * Requests the course focus list and passes the JSON reply, converted into a MineTrainFocusModel,
 * to the presenter from both callbacks.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.MineTrainFocusModel;
import com.lorrotix.only.presenter.presenter_example.MineTrainFocusPresenter;
import com.lorrotix.only.util.Util_Network;

public class MineTrainFocusLoader extends BaseLoader {

    /**
     * Per-instance field, replaced on each reply and null before the first.
     */
    private MineTrainFocusModel mineTrainFocusModel;

    public MineTrainFocusLoader(MineTrainFocusPresenter mineTrainFocusPresenter) {
        this.presenter = mineTrainFocusPresenter;
    }


    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.app-host.example/api/v1/course/focusList", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        // Order matters: the field is read on the next line, right after formatJson fills it.
        formatJson(jsontxt);
        presenter.onNetworkSuccess(mineTrainFocusModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(mineTrainFocusModel);
    }

    private void formatJson(String jsontxt) {
        Gson gson = new Gson();
        mineTrainFocusModel = gson.fromJson(jsontxt, MineTrainFocusModel.class);
    }
}
