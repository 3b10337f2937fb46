/*
 * Queries the idea findThumbs endpoint; both network callbacks convert the response text to an
 * IdeaFindThumbsModel with formatJson and then report it to the presenter.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.IdeaFindThumbsModel;
import com.lorrotix.only.presenter.presenter_example.IdeaFindThumbsPresenter;
import com.lorrotix.only.util.Util_Network;

public class IdeaFindThumbsLoader extends BaseLoader {

    /**
     * Model
     */
    private static IdeaFindThumbsModel ideaFindThumbsModel;
    public IdeaFindThumbsLoader(IdeaFindThumbsPresenter ideaFindThumbsPresenter) {
        this.presenter =ideaFindThumbsPresenter;
    }
    /**
     * 获取数据
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses){
        // An empty parameter list still sends the request, with a zero-length array.
        Util_Network.getModel(this, "http://www.app.example/api/v1/idea/findThumbs", paramses);
    }
    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(ideaFindThumbsModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(ideaFindThumbsModel);
    }
    private void formatJson(String jsontxt) {
        // Uses the gson instance inherited from BaseLoader.
        ideaFindThumbsModel =gson.fromJson(jsontxt, IdeaFindThumbsModel.class);
    }

}
