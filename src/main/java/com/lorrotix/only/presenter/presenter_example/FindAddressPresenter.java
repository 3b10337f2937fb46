/*
 * Fetches address data for one of two screens, the address-management activity or the cart-order
 * activity, and sends the outcome back to whichever screen built the presenter. Each constructor
 * sets one view field and leaves the other null, so every method picks its target by null checks,
 * trying the address-management screen first. getData opens that screen's loading dialog before
 * starting the loader. Each of the three callbacks closes the dialog, then either shows a toast or
 * hands over the parsed model.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.FindAdressModel;
import com.lorrotix.only.model.model_loader.FindAdressLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.GoodsCart.GoodsCartOrderActivity;
import com.lorrotix.only.ui.activity_example.SettingDetail.MineAdressManageActivity;

public class FindAddressPresenter extends BasePresenter {

    private FindAdressLoader findAdressLoader;
    /**
     * Holds the last successful result, cast from the loader's model; each success overwrites it.
     */
    private FindAdressModel findAdressModel;
    private MineAdressManageActivity mineAdressManageActivity;
    private GoodsCartOrderActivity goodsCartOrderActivity;

    public FindAddressPresenter(MineAdressManageActivity mineAdressManageActivity) {
        this.mineAdressManageActivity = mineAdressManageActivity;
        // The loader is handed this presenter so outcomes can come back through the onNetwork
        // callbacks below; both constructors build it the same way.
        findAdressLoader= new FindAdressLoader(this);
    }
    public FindAddressPresenter(GoodsCartOrderActivity goodsCartOrderActivity){
        this.goodsCartOrderActivity = goodsCartOrderActivity;
        findAdressLoader= new FindAdressLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        if (mineAdressManageActivity!= null ){
            mineAdressManageActivity.showLoadingDialog();
        }else if (goodsCartOrderActivity != null){
            goodsCartOrderActivity.showLoadingDialog();
        }
        // The request starts only after the dialog is shown, so any callback finds a dialog to
        // cancel. If neither view field is set, the load still runs but no callback reaches a
        // screen.
        findAdressLoader.getData(params);

    }

    @Override
    public void onNetworkError() {
        if (mineAdressManageActivity!= null ){
            mineAdressManageActivity.cancelLoadingDialog() ;
            Utility.showToast(mineAdressManageActivity, "网络请求失败，请检查网络环境");
        }else if (goodsCartOrderActivity != null){
            goodsCartOrderActivity.cancelLoadingDialog();
            Utility.showToast(goodsCartOrderActivity, "网络请求失败，请检查网络环境");
        }
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        if (mineAdressManageActivity!= null ){
            mineAdressManageActivity.cancelLoadingDialog();
            // model must be non-null here, because its error text is read directly for the toast.
            Utility.showToast(mineAdressManageActivity, model.getErrmsg());
        }else if (goodsCartOrderActivity != null){
            goodsCartOrderActivity.cancelLoadingDialog();
            Utility.showToast(goodsCartOrderActivity, model.getErrmsg());
        }
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // Throws ClassCastException if the loader delivers any model other than FindAdressModel.
        findAdressModel = (FindAdressModel) model;

        if (mineAdressManageActivity!= null ){
            mineAdressManageActivity.cancelLoadingDialog() ;
            mineAdressManageActivity.netFindAddressSuccess(findAdressModel);
        }else if (goodsCartOrderActivity != null){
            goodsCartOrderActivity.cancelLoadingDialog();
            goodsCartOrderActivity.netFindAddressSuccess(findAdressModel);
        }
    }
}
