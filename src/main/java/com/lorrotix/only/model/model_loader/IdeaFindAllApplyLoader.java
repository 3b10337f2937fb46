/*
 * Queries the idea findAllApply endpoint for an IdeaFindAllApplyPresenter; getData starts the
 * request through Util_Network and each outcome callback parses the body with formatJson, then
 * passes the resulting model on.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.IdeaFindAllApplyModel;
import com.lorrotix.only.presenter.presenter_example.IdeaFindAllApplyPresenter;
import com.lorrotix.only.util.Util_Network;

public class IdeaFindAllApplyLoader extends BaseLoader {

    /**
     * Model
     */
    private static IdeaFindAllApplyModel ideaFindAllApplyModel;

    public IdeaFindAllApplyLoader(IdeaFindAllApplyPresenter ideaFindAllApplyPresenter) {
        this.presenter =ideaFindAllApplyPresenter;
    }
    /**
     * 获取数据
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses){
        Util_Network.getModel(this, "http://www.app.example/api/v1/idea/findAllApply", paramses);
    }
    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(ideaFindAllApplyModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        // Failure replies are parsed as the same model type as successes.
        presenter.onNetworkFail(ideaFindAllApplyModel);
    }
    private void formatJson(String jsontxt) {
        ideaFindAllApplyModel =gson.fromJson(jsontxt, IdeaFindAllApplyModel.class);
    }

}
