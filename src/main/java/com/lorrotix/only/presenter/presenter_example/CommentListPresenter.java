/*
 * Connects the evaluate-list activity to a CommentListLoader. getData opens the activity's loading
 * dialog and starts the request. The three onNetwork methods close that dialog and then either
 * hand a CommentListModel to the activity or show a toast. The loader is built in the constructor
 * with this presenter, so each instance serves one activity.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CommentListModel;
import com.lorrotix.only.model.model_loader.CommentListLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongergation_EvaluateListActivity;

public class CommentListPresenter extends BasePresenter {
    ProductCongergation_EvaluateListActivity productCongergation_evaluateListActivity;
    CommentListLoader commentListLoader ;
    public CommentListPresenter(ProductCongergation_EvaluateListActivity productCongergation_evaluateListActivity){
        this.productCongergation_evaluateListActivity = productCongergation_evaluateListActivity ;
        commentListLoader = new CommentListLoader(this) ;
    }
    @Override
    public void getData(OkHttpClientManager.Param... params) {
        productCongergation_evaluateListActivity.showLoadingDialog();
        commentListLoader.getData(params);
    }
    /**
     * The model must be a CommentListModel, or the cast throws ClassCastException after the dialog
     * has already been closed.
     */
    public void onNetworkSuccess(BaseModel model) {
        productCongergation_evaluateListActivity.cancelLoadingDialog();
        CommentListModel m = (CommentListModel) model;
        productCongergation_evaluateListActivity.netCommentListSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        productCongergation_evaluateListActivity.cancelLoadingDialog();
        // getErrmsg is called on the model directly, so a null model throws here.
        Utility.showToast(productCongergation_evaluateListActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        productCongergation_evaluateListActivity.cancelLoadingDialog();
        Utility.showToast(productCongergation_evaluateListActivity, "网络请求失败，请检查网络环境");
    }
}
