/*
 * Loads the idea findRanking endpoint for an IdeaFindRankingPresenter, parsing each success or
 * failure body into an IdeaFindRankingModel before passing it to the presenter.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.IdeaFindRankingModel;
import com.lorrotix.only.presenter.presenter_example.IdeaFindRankingPresenter;
import com.lorrotix.only.util.Util_Network;

public class IdeaFindRankingLoader extends BaseLoader {

    /**
     * Model
     */
    private static IdeaFindRankingModel ideaFindRankingModel;

    public IdeaFindRankingLoader(IdeaFindRankingPresenter ideaFindRankingPresenter) {
        this.presenter =ideaFindRankingPresenter;
    }
    /**
     * 获取数据
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses){
        Util_Network.getModel(this, "http://www.app.example/api/v1/idea/findRanking", paramses);
    }
    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(ideaFindRankingModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        // Failure bodies are parsed like success bodies; null text gives a null model.
        presenter.onNetworkFail(ideaFindRankingModel);
    }
    private void formatJson(String jsontxt) {
        ideaFindRankingModel =gson.fromJson(jsontxt, IdeaFindRankingModel.class);
    }

}
