/*
 * Calls the idea find endpoint and forwards an IdeaFindModel built from the response to the
 * matching IdeaFindPresenter callback, success or failure.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.IdeaFindModel;
import com.lorrotix.only.presenter.presenter_example.IdeaFindPresenter;
import com.lorrotix.only.util.Util_Network;

public class IdeaFindLoader extends BaseLoader {


    /**
     * Model
     */
    private static IdeaFindModel ideaFindModel;

    public IdeaFindLoader(IdeaFindPresenter ideaFindPresenter) {
        this.presenter =ideaFindPresenter;
    }
    /**
     * 获取数据
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses){
        // Parameters pass through unchanged to Util_Network.
        Util_Network.getModel(this, "http://www.app.example/api/v1/idea/find", paramses);
    }
    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(ideaFindModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(ideaFindModel);
    }
    private void formatJson(String jsontxt) {
        // Gson returns null for null text, and the presenter then receives null.
        ideaFindModel =gson.fromJson(jsontxt, IdeaFindModel.class);
    }

}
