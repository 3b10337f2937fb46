/*
 * Requests the idea findCollection endpoint and hands the presenter an IdeaFindCollectionModel
 * parsed from the reply text, whether the network layer reports success or failure.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.IdeaFindCollectionModel;
import com.lorrotix.only.presenter.presenter_example.IdeaFindCollectionPresenter;
import com.lorrotix.only.util.Util_Network;

public class IdeaFindCollectionLoader extends BaseLoader {

    /**
     * Model
     */
    private static IdeaFindCollectionModel ideaFindCollectionModel;

    public IdeaFindCollectionLoader(IdeaFindCollectionPresenter ideaFindCollectionPresenter) {
        this.presenter =ideaFindCollectionPresenter;
    }
    /**
     * 获取数据
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses){
        Util_Network.getModel(this, "http://www.app.example/api/v1/idea/findCollection", paramses);
    }
    @Override
    public void onNetworkSuccess(String jsontxt) {
        // Parsing must precede the presenter call, otherwise the presenter would get the previous
        // reply's model, or null on the first.
        formatJson(jsontxt);
        presenter.onNetworkSuccess(ideaFindCollectionModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(ideaFindCollectionModel);
    }
    private void formatJson(String jsontxt) {
        ideaFindCollectionModel =gson.fromJson(jsontxt, IdeaFindCollectionModel.class);
    }

}
