/*
 * Calls the idea addCollection endpoint: getData sends the parameters via Util_Network, and each
 * callback parses the reply into an IdeaAddCollectionModel and forwards it to the presenter.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.IdeaAddCollectionModel;
import com.lorrotix.only.presenter.presenter_example.IdeaAddCollectionPresenter;
import com.lorrotix.only.util.Util_Network;

public class IdeaAddCollectionLoader extends BaseLoader {

    /**
     * Model
     */
    private static IdeaAddCollectionModel ideaAddCollectionModel;
    public IdeaAddCollectionLoader(IdeaAddCollectionPresenter ideaAddCollectionPresenter) {
        this.presenter =ideaAddCollectionPresenter;
    }
    /**
     * 获取数据
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses){
        Util_Network.getModel(this, "http://www.app.example/api/v1/idea/addCollection", paramses);
    }
    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(ideaAddCollectionModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        // The presenter's failure path still receives a parsed model, or null for null text.
        presenter.onNetworkFail(ideaAddCollectionModel);
    }
    private void formatJson(String jsontxt) {
        ideaAddCollectionModel =gson.fromJson(jsontxt, IdeaAddCollectionModel.class);
    }

}
