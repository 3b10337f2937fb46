/*
 * Requests the thumbs data for the my-gold-idea list screen and hands the typed
 * IdeaFindThumbsModel to its netIdeaFindThumbsSuccess. getData forwards the parameters to an
 * IdeaFindThumbsLoader that was created with this presenter. Each of the three callbacks closes
 * the screen's loading dialog before it delivers the model or shows a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.IdeaFindThumbsModel;
import com.lorrotix.only.model.model_loader.IdeaFindThumbsLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MyGoldIdea.MyGoldIdea_ListActivity;

public class IdeaFindThumbsPresenter extends BasePresenter {
    MyGoldIdea_ListActivity myGoldIdea_listActivity;
    /**
     * Holds the IdeaFindThumbsLoader; it is assigned once in the constructor and used only by
     * getData.
     */
    IdeaFindThumbsLoader cartAddLoader;

    public IdeaFindThumbsPresenter(MyGoldIdea_ListActivity myGoldIdea_listActivity) {
        this.myGoldIdea_listActivity = myGoldIdea_listActivity;
        cartAddLoader = new IdeaFindThumbsLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // Opens no dialog, even though every callback below cancels one on the screen.
        cartAddLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        myGoldIdea_listActivity.cancelLoadingDialog();
        // The cast assumes the loader delivers an IdeaFindThumbsModel; any other subtype throws
        // ClassCastException.
        IdeaFindThumbsModel m = (IdeaFindThumbsModel) model;
        myGoldIdea_listActivity.netIdeaFindThumbsSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        myGoldIdea_listActivity.cancelLoadingDialog();
        // Takes the toast text from the failure model, whereas onNetworkError uses a fixed
        // message.
        Utility.showToast(myGoldIdea_listActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        myGoldIdea_listActivity.cancelLoadingDialog();
        Utility.showToast(myGoldIdea_listActivity, "网络请求失败，请检查网络环境");
    }
}
