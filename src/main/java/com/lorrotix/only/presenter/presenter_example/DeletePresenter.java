/*
 * Deletes items from the shopping cart through its loader while the cart fragment shows a loading
 * dialog. Afterwards it closes the dialog and either shows a toast or passes the result to the
 * fragment's delete handler.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.DeleteLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.fragment_example.ShoppingCartFragment;

/**
 * Describe:删除购物车中商品
 */
public class DeletePresenter extends BasePresenter {

    private ShoppingCartFragment shoppingCartFragment;
    private final DeleteLoader deleteLoader;

    /**
     * The fragment is stored without a null check, so a null fragment throws on the first call to
     * any method.
     */
    public DeletePresenter(ShoppingCartFragment shoppingCartFragment) {
        this.shoppingCartFragment = shoppingCartFragment;
        deleteLoader = new DeleteLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        shoppingCartFragment.showLoadingDialog();
        deleteLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        shoppingCartFragment.cancelLoadingDialog();
        // Toasts use the application object as context rather than the fragment.
        Utility.showToast(BaseApplicatoin.getApplication(), "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        shoppingCartFragment.cancelLoadingDialog();
        Utility.showToast(BaseApplicatoin.getApplication(), model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        shoppingCartFragment.cancelLoadingDialog();
        shoppingCartFragment.netDeleteSuccess(model);
    }
}
