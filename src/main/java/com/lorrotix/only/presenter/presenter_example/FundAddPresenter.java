/*
 * Publishes a new fund entry from the product-congregation publish activity, sending files
 * alongside form parameters. Callers must use the overload that takes keys and files, because the
 * inherited varargs getData is a no-op that shows no dialog and sends nothing. The upload overload
 * opens the loading dialog and passes all three arguments to the loader. The callbacks close the
 * dialog, then either forward the raw model or show a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.FundAddLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_PublishActivity;

import java.io.File;

public class FundAddPresenter extends BasePresenter {

    ProductCongregation_PublishActivity productCongregation_publishActivity;
    FundAddLoader fundAddLoader;

    public FundAddPresenter(ProductCongregation_PublishActivity productCongregation_publishActivity) {
        this.productCongregation_publishActivity = productCongregation_publishActivity;
        fundAddLoader = new FundAddLoader(this);
    }

    /**
     *    空实现，请调用带文件参数的getData
     */
    @Override
    public void getData(OkHttpClientManager.Param... params) {

    }


    /**
     * keys and files are forwarded as given, with no length or null check here.
     */
    public void getData(String[] keys, File[] files, OkHttpClientManager.Param... params) {

        productCongregation_publishActivity.showLoadingDialog();
        fundAddLoader.getData(keys,files,params);

    }

    @Override
    public void onNetworkSuccess(BaseModel model) {

        productCongregation_publishActivity.cancelLoadingDialog();
        // The model is forwarded uncast as a BaseModel, so the activity decides how to read it.
        productCongregation_publishActivity.netFundAddSuccess(model);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        productCongregation_publishActivity.cancelLoadingDialog();
        // model must be non-null, because its error message is read for the toast.
        Utility.showToast(productCongregation_publishActivity,model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        productCongregation_publishActivity. cancelLoadingDialog();
        Utility.showToast(productCongregation_publishActivity, "网络请求失败，请检查网络环境");
    }
}
