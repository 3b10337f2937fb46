/*
 * Requests from the match findMyList endpoint and passes the reply, parsed as a FindMyListModel,
 * to the presenter set in the constructor.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FindMyListModel;
import com.lorrotix.only.presenter.presenter_example.FindMyListPresenter;
import com.lorrotix.only.util.Util_Network;

public class FindMyListLoader extends BaseLoader {
    /**
     * One model per loader instance, replaced on each reply.
     */
    private FindMyListModel findMyListModel;
    public FindMyListLoader(FindMyListPresenter findMyListPresenter) {
        this.presenter = findMyListPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // Request parameters come straight from the caller; nothing is added or checked here.
        Util_Network.getModel(this,"https://www.shop.example/api/v1/match/findMyList",params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        // The presenter reads the field only after formatJson has assigned it for this reply.
        presenter.onNetworkSuccess(findMyListModel);

    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(findMyListModel);
    }
    private void formatJson(String jsontxt) {
        Gson gson=new Gson();
        findMyListModel=gson.fromJson(jsontxt, FindMyListModel.class);

    }
}
