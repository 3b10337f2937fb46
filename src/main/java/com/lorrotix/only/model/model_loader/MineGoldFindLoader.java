/*
 * Queries the point find endpoint and passes the reply, parsed as a GoldFindModel, to the
 * presenter. Both callbacks parse first and then forward, so the presenter gets the model of the
 * current reply.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.GoldFindModel;
import com.lorrotix.only.presenter.presenter_example.MineGoldFindPresenter;
import com.lorrotix.only.util.Util_Network;

public class MineGoldFindLoader extends BaseLoader {
    /**
     * One per loader instance; it is replaced on every reply and stays null until the first one.
     */
    private GoldFindModel goldFindModel;

    public MineGoldFindLoader(MineGoldFindPresenter mineGoldFindPresenter) {
        this.presenter = mineGoldFindPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.app-host.example/api/v1/point/find", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(goldFindModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(goldFindModel);
    }

    private void formatJson(String jsontxt) {
        // A fresh Gson for each call, shadowing the inherited field; the parse result is otherwise
        // the same as with the shared one.
        Gson gson = new Gson();
        goldFindModel = gson.fromJson(jsontxt, GoldFindModel.class);
    }
}
