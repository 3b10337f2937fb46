/*
 * Fetches data from the idea findProposal endpoint; the reply, on either outcome, is parsed by
 * formatJson into an IdeaFindProposalModel and then given to the presenter method of the same name
 * as the callback.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.IdeaFindProposalModel;
import com.lorrotix.only.presenter.presenter_example.IdeaFindProposalPresenter;
import com.lorrotix.only.util.Util_Network;

public class IdeaFindProposalLoader extends BaseLoader {

    /**
     * Model
     */
    private static IdeaFindProposalModel ideaFindProposalModel;

    public IdeaFindProposalLoader(IdeaFindProposalPresenter ideaFindProposalPresenter) {
        this.presenter =ideaFindProposalPresenter;
    }
    /**
     * 获取数据
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses){
        Util_Network.getModel(this, "http://www.app.example/api/v1/idea/findProposal", paramses);
    }
    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(ideaFindProposalModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(ideaFindProposalModel);
    }
    private void formatJson(String jsontxt) {
        // Non-JSON text makes Gson throw, and no presenter call follows.
        ideaFindProposalModel =gson.fromJson(jsontxt, IdeaFindProposalModel.class);
    }

}
