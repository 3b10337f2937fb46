/*
 * Requests the idea collection data for the my-gold-idea list screen and hands the typed
 * IdeaFindCollectionModel to its netIdeaFindCollectionSuccess. getData only passes the parameters
 * to the loader and opens no dialog. Each callback closes the screen's loading dialog before it
 * either passes on the result or shows a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.IdeaFindCollectionModel;
import com.lorrotix.only.model.model_loader.IdeaFindCollectionLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.MyGoldIdea.MyGoldIdea_ListActivity;

public class IdeaFindCollectionPresenter extends BasePresenter {
    MyGoldIdea_ListActivity myGoldIdea_listActivity;
    /**
     * Holds the IdeaFindCollectionLoader that getData delegates to; it is created in the
     * constructor with this presenter.
     */
    IdeaFindCollectionLoader cartAddLoader;

    public IdeaFindCollectionPresenter(MyGoldIdea_ListActivity myGoldIdea_listActivity) {
        this.myGoldIdea_listActivity = myGoldIdea_listActivity;
        cartAddLoader = new IdeaFindCollectionLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        cartAddLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        myGoldIdea_listActivity.cancelLoadingDialog();
        // A model of any other type throws ClassCastException here, after the dialog has already
        // been closed.
        IdeaFindCollectionModel m = (IdeaFindCollectionModel) model;
        myGoldIdea_listActivity.netIdeaFindCollectionSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        myGoldIdea_listActivity.cancelLoadingDialog();
        // The failure model supplies the toast text; onNetworkError below uses a fixed message
        // instead.
        Utility.showToast(myGoldIdea_listActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        myGoldIdea_listActivity.cancelLoadingDialog();
        Utility.showToast(myGoldIdea_listActivity, "网络请求失败，请检查网络环境");
    }
}
