/*
 * Calls the idea addThumbs endpoint with the given parameters and converts each response into an
 * IdeaAddThumbsModel, which goes to the presenter's success or fail handler according to the
 * callback that ran.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.IdeaAddThumbsModel;
import com.lorrotix.only.presenter.presenter_example.IdeaAddThumbsPresenter;
import com.lorrotix.only.util.Util_Network;

public class IdeaAddThumbsLoader extends BaseLoader {


    /**
     * Model
     */
    private static IdeaAddThumbsModel ideaAddThumbsModel;
    public IdeaAddThumbsLoader(IdeaAddThumbsPresenter ideaAddThumbsPresenter) {
        this.presenter = ideaAddThumbsPresenter;
    }
    /**
     * 获取数据
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses){
        Util_Network.getModel(this, "http://www.app.example/api/v1/idea/addThumbs", paramses);
    }
    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(ideaAddThumbsModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(ideaAddThumbsModel);
    }
    private void formatJson(String jsontxt) {
        // Malformed JSON makes Gson throw here, so the presenter call that follows is skipped.
        ideaAddThumbsModel =gson.fromJson(jsontxt, IdeaAddThumbsModel.class);
    }

}
