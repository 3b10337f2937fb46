/*
 * Requests the proposal data for the my-gold-idea list screen and hands the typed
 * IdeaFindProposalModel to its netIdeaFindProposalSuccess. getData forwards the parameters to an
 * IdeaFindProposalLoader created with this presenter and opens no dialog itself. Each callback
 * closes the screen's loading dialog first, then either delivers the model or shows a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.IdeaFindProposalModel;
import com.lorrotix.only.model.model_loader.IdeaFindProposalLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MyGoldIdea.MyGoldIdea_ListActivity;

public class IdeaFindProposalPresenter extends BasePresenter {
    MyGoldIdea_ListActivity myGoldIdea_listActivity;
    IdeaFindProposalLoader ideaFindProposalLoader;

    /**
     * The constructor takes the list screen and keeps it as the only target for every callback.
     */
    public IdeaFindProposalPresenter(MyGoldIdea_ListActivity productCongregation_detailActivity) {
        this.myGoldIdea_listActivity = productCongregation_detailActivity;
        ideaFindProposalLoader = new IdeaFindProposalLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        ideaFindProposalLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        myGoldIdea_listActivity.cancelLoadingDialog();
        // The cast expects an IdeaFindProposalModel; any other subtype throws ClassCastException
        // after the dialog has already been closed.
        IdeaFindProposalModel m = (IdeaFindProposalModel) model;
        myGoldIdea_listActivity.netIdeaFindProposalSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        myGoldIdea_listActivity.cancelLoadingDialog();
        // Uses the model's error message; onNetworkError below has no model and shows a fixed
        // text.
        Utility.showToast(myGoldIdea_listActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        myGoldIdea_listActivity.cancelLoadingDialog();
        Utility.showToast(myGoldIdea_listActivity, "网络请求失败，请检查网络环境");
    }
}
