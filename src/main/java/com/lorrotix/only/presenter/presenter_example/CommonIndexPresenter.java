/*
 * Ties the main fragment to a CommonIndexLoader. getData only starts the request, while each
 * onNetwork callback closes the fragment's loading dialog and then either delivers a
 * CommonIndexModel or shows a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.CommonIndexModel;
import com.lorrotix.only.model.model_loader.CommonIndexLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.fragment_example.MainFragment;

public class CommonIndexPresenter extends BasePresenter {
    MainFragment mainFragment;
    CommonIndexLoader commonIndexLoader ;
    public CommonIndexPresenter(MainFragment  productCongregation_detailActivity){
        mainFragment = productCongregation_detailActivity ;
        commonIndexLoader = new CommonIndexLoader(this) ;
    }
    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // No loading dialog is opened here, unlike the other presenters in this package, though
        // every callback below still calls cancelLoadingDialog.
        commonIndexLoader.getData(params);
    }
    public void onNetworkSuccess(BaseModel model) {
        mainFragment.cancelLoadingDialog();
        CommonIndexModel m = (CommonIndexModel) model;
        mainFragment.netCommonIndexSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        mainFragment.cancelLoadingDialog();
        // A toast needs a Context, so the fragment's host activity is used; getActivity returns
        // null while the fragment is detached.
        Utility.showToast(mainFragment.getActivity(), model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        mainFragment.cancelLoadingDialog();
        Utility.showToast(mainFragment.getActivity(), "网络请求失败，请检查网络环境");
    }
}
