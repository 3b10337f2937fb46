/*
 * Fetches the find-all-apply data for either the gold-idea list screen or the gold-idea search
 * screen, depending on which one constructed this presenter. Each constructor fills exactly one of
 * the two screen fields and leaves the other null. Every callback checks both fields, so only the
 * branch for the constructing screen runs. getData passes the parameters straight to the loader
 * and opens no loading dialog, yet each callback still calls cancelLoadingDialog on the screen.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.IdeaFindAllApplyModel;
import com.lorrotix.only.model.model_loader.IdeaFindAllApplyLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_ListActivity;
import com.lorrotix.only.ui.activity_example.Search.GoldIdea_SearchActivity;

public class IdeaFindAllApplyPresenter extends BasePresenter {
    /**
     * Null unless the list-screen constructor was used.
     */
    GoldIdea_ListActivity goldIdea_listActivity;
    /**
     * Null unless the search-screen constructor was used.
     */
    GoldIdea_SearchActivity goldIdea_searchActivity;
    IdeaFindAllApplyLoader ideaFindAllApplyLoader;
    public IdeaFindAllApplyPresenter(GoldIdea_ListActivity goldIdea_listActivity){
        this.goldIdea_listActivity=goldIdea_listActivity;
        // Both constructors build the loader the same way, passing this presenter, whose callbacks
        // below handle the outcome.
        ideaFindAllApplyLoader=new IdeaFindAllApplyLoader(this);
    }
    public IdeaFindAllApplyPresenter(GoldIdea_SearchActivity goldIdea_searchActivity){
        this.goldIdea_searchActivity=goldIdea_searchActivity;
        ideaFindAllApplyLoader=new IdeaFindAllApplyLoader(this);
    }
    @Override
    public void getData(OkHttpClientManager.Param... params) {
        ideaFindAllApplyLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        if(goldIdea_listActivity!=null){
            goldIdea_listActivity.cancelLoadingDialog();
            // The cast sits inside the null check, so a presenter with neither screen set never
            // casts the model.
            IdeaFindAllApplyModel m=(IdeaFindAllApplyModel)model;
            goldIdea_listActivity.netIdeaFindAllApplySuccess(m);
        }
        if(goldIdea_searchActivity!=null){
            goldIdea_searchActivity.cancelLoadingDialog();
            IdeaFindAllApplyModel m=(IdeaFindAllApplyModel)model;
            goldIdea_searchActivity.netIdeaFindAllApplySuccess(m);
        }
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        if(goldIdea_listActivity!=null) {
            goldIdea_listActivity.cancelLoadingDialog();
            // The model's error message is shown here, whereas onNetworkError below has no model
            // and falls back to a fixed text.
            Utility.showToast(goldIdea_listActivity, model.getErrmsg());
        }
        if(goldIdea_searchActivity!=null){
            goldIdea_searchActivity.cancelLoadingDialog();
            Utility.showToast(goldIdea_searchActivity, model.getErrmsg());
        }
    }

    @Override
    public void onNetworkError() {
        if(goldIdea_listActivity!=null){
            goldIdea_listActivity.cancelLoadingDialog();
            // A fixed network-failure message is used here because no model is available in this
            // callback.
            Utility.showToast(goldIdea_listActivity, "网络请求失败，请检查网络环境");
        }
        if(goldIdea_searchActivity!=null){
            goldIdea_searchActivity.cancelLoadingDialog();
            Utility.showToast(goldIdea_searchActivity, "网络请求失败，请检查网络环境");
        }

    }
}
