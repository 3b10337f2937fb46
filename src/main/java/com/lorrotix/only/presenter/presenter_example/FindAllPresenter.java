/*
 * Loads the full data set for the shopping-cart fragment and reports each outcome back to it.
 * Toasts here use the application context from BaseApplicatoin rather than the view, and the error
 * and fail paths each call a dedicated fragment hook besides cancelling the loading dialog.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.FindAllModel;
import com.lorrotix.only.model.model_loader.FindAllLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.fragment_example.ShoppingCartFragment;

public class FindAllPresenter extends BasePresenter {

    private final FindAllLoader findAllLoader ;
    private ShoppingCartFragment shoppingCartFragment;

    public FindAllPresenter(ShoppingCartFragment shoppingCartFragment) {
        this.shoppingCartFragment = shoppingCartFragment;
        findAllLoader = new FindAllLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // Only starts the loader and opens no loading dialog here, though all three callbacks
        // cancel one on the fragment.
        findAllLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        //网络请求失败
        shoppingCartFragment.cancelLoadingDialog();
        shoppingCartFragment.netFindAllError();
        // A fragment is not a Context, so the toast takes the application-wide context instead.
        Utility.showToast(BaseApplicatoin.getContext(),"网络请求失败，请检查网络环境");

    }

    @Override
    public void onNetworkFail(BaseModel model) {
        //接口请求失败
        shoppingCartFragment.cancelLoadingDialog();
        //将错误信息反馈到界面
        shoppingCartFragment.netFindAllFail(model);
        //显示错误信息
        Utility.showToast(BaseApplicatoin.getContext(),model.getErrmsg());

    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // Throws ClassCastException if the model is not a FindAllModel; the dialog is cancelled
        // only after a successful cast.
        FindAllModel findAllModel = (FindAllModel) model;
        //接口请求成功，将请求成功的实体类返回给界面
        shoppingCartFragment.cancelLoadingDialog();
        shoppingCartFragment.newFindAllSuccess(findAllModel);
    }
}
