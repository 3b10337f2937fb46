/*
 * Submits a settlement request from the shopping cart and reports the outcome to the cart
 * fragment. getData shows the fragment's loading dialog before handing the parameters to a
 * SetTlementLoader built with this presenter. Each result callback closes that dialog again.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.SetTlementLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.fragment_example.ShoppingCartFragment;

public class SetTlementPresenter extends BasePresenter {
    private ShoppingCartFragment shoppingCartFragment;
    private final SetTlementLoader setTlementLoader;

    public SetTlementPresenter(ShoppingCartFragment shoppingCartFragment) {
        this.shoppingCartFragment = shoppingCartFragment;
        setTlementLoader = new SetTlementLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        shoppingCartFragment.showLoadingDialog();
        setTlementLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        shoppingCartFragment.cancelLoadingDialog();
        // The toast goes through the application context from BaseApplicatoin rather than the
        // fragment, so it does not depend on the fragment's own context.
        Utility.showToast(BaseApplicatoin.getContext(), "网络请求失败，请检查网络环境");
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        shoppingCartFragment.cancelLoadingDialog();
        Utility.showToast(BaseApplicatoin.getContext(), model.getErrmsg());
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        shoppingCartFragment.cancelLoadingDialog();
        // Passes the BaseModel uncast; the fragment decides how to read it.
        shoppingCartFragment.netSetTlementSuccess(model);
    }
}
