/*
 * Sends a cart item edit request through its loader and reports back to the cart fragment. getData
 * only forwards the parameters. Each result method closes the fragment's loading dialog, then
 * shows a toast or calls the fragment's success or fail handler.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.EditNumLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.fragment_example.ShoppingCartFragment;

/**
 * Describe:编辑购物车中商品
 */
public class EditNumPresenter extends BasePresenter {

    private ShoppingCartFragment shoppingCartFragment;
    private final EditNumLoader editNumLoader;

    public EditNumPresenter(ShoppingCartFragment shoppingCartFragment) {
        this.shoppingCartFragment = shoppingCartFragment;
        editNumLoader = new EditNumLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        editNumLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        shoppingCartFragment.cancelLoadingDialog();
        // Toasts use the application object as context, not the fragment.
        Utility.showToast(BaseApplicatoin.getApplication(), "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        shoppingCartFragment.cancelLoadingDialog();
        Utility.showToast(BaseApplicatoin.getApplication(), model.getErrmsg());
        // Failure also reaches the fragment through netEditNumFail, after the toast, so the cart
        // can respond to a rejected edit.
        shoppingCartFragment.netEditNumFail(model);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        shoppingCartFragment.cancelLoadingDialog();
        shoppingCartFragment.netEditNumSuccess(model);
    }
}
