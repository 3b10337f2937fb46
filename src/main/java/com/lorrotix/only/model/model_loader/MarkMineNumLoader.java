/*
 * Requests the user service endpoint and passes a MarkMineNumModel parsed from each reply to the
 * presenter's success or failure callback.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.MarkMineNumModel;
import com.lorrotix.only.presenter.presenter_example.MarkMineNumPresenter;
import com.lorrotix.only.util.Util_Network;

public class MarkMineNumLoader extends BaseLoader {

    /**
     * Instance field, so each loader keeps its own last model.
     */
    private MarkMineNumModel markMineNumModel;

    public MarkMineNumLoader(MarkMineNumPresenter markMineNumPresenter) {
        presenter = markMineNumPresenter;
    }

    /**
     * 获取数据
     * @param paramses
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses) {
        Util_Network.getModel(this,"http://www.app.example/api/v1/user/service",paramses);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(markMineNumModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        // Failure text is parsed as a MarkMineNumModel too; null text gives null.
        presenter.onNetworkFail(markMineNumModel);
    }

    private void formatJson(String jsontxt) {
        // A fresh Gson is built per call, and the result replaces the previous model before the
        // presenter reads it.
        Gson gson = new Gson();
        markMineNumModel = gson.fromJson(jsontxt,MarkMineNumModel.class);
    }
}
