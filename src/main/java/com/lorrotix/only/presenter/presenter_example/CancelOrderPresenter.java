/*
 * Sends an order-cancel request for whichever one of six order screens created it, and reports the
 * outcome back to that same screen. Each constructor stores only its own activity and leaves the
 * other five fields null. Every method then finds its target by testing the fields in a fixed
 * order and acting on the first one that is not null. getData shows that screen's loading dialog
 * before handing the parameters to the CancelOrderLoader. The failure callbacks dismiss the dialog
 * and show a toast, and a success passes the model to the screen's netCancelOrderSuccess.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.CancelOrderLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.order.MineCrowdFundingDetailActivity;
import com.lorrotix.only.ui.activity_example.Mine.order.MineCrowdFundingOrderActivity;
import com.lorrotix.only.ui.activity_example.Mine.order.MineOrderServicesDetailActivity;
import com.lorrotix.only.ui.activity_example.Mine.order.MineServiceOrderActivity;
import com.lorrotix.only.ui.activity_example.Mine.order.MineTrainOrderActivity;
import com.lorrotix.only.ui.activity_example.Mine.order.MineTrainOrderDetailActivity;

public class CancelOrderPresenter extends BasePresenter{

    /**
     * Final and built in every constructor with this presenter, so the loader exists whichever
     * screen created the instance.
     */
    private final CancelOrderLoader cancelOrderLoader;
    /**
     * Only one of these six fields is set per instance, chosen by the constructor overload. The
     * rest stay null for the object's whole life, because nothing else assigns them.
     */
    private MineCrowdFundingOrderActivity mineCrowdFundingOrderActivity;
    private MineTrainOrderActivity mineTrainOrderActivity;
    private MineTrainOrderDetailActivity mineTrainOrderDetailActivity;
    private MineServiceOrderActivity mineServiceOrderActivity;
    private MineCrowdFundingDetailActivity mineCrowdFundingDetailActivity;
    private MineOrderServicesDetailActivity mineOrderServicesDetailActivity;


    /**
     * Each overload takes one screen type and repeats the same two steps. A new order screen needs
     * its own field, its own constructor and a branch in all four methods below; without the
     * branch its calls match nothing and do nothing for that screen.
     */
    public CancelOrderPresenter(MineCrowdFundingOrderActivity mineCrowdFundingOrderActivity) {
        this.mineCrowdFundingOrderActivity = mineCrowdFundingOrderActivity;
        cancelOrderLoader = new CancelOrderLoader(this);
    }
    public CancelOrderPresenter(MineServiceOrderActivity mineServiceOrderActivity) {
        this.mineServiceOrderActivity = mineServiceOrderActivity;
        cancelOrderLoader = new CancelOrderLoader(this);
    }
    public CancelOrderPresenter(MineCrowdFundingDetailActivity mineCrowdFundingDetailActivity) {
        this.mineCrowdFundingDetailActivity = mineCrowdFundingDetailActivity;
        cancelOrderLoader = new CancelOrderLoader(this);
    }
    public CancelOrderPresenter(MineOrderServicesDetailActivity mineOrderServicesDetailActivity) {
        this.mineOrderServicesDetailActivity = mineOrderServicesDetailActivity;
        cancelOrderLoader = new CancelOrderLoader(this);
    }
    /**
     * The order of the constructors has no effect: Java picks the overload from the static type of
     * the argument.
     */
    public CancelOrderPresenter(MineTrainOrderActivity mineTrainOrderActivity) {
        this.mineTrainOrderActivity = mineTrainOrderActivity;
        cancelOrderLoader = new CancelOrderLoader(this);
    }
    public CancelOrderPresenter(MineTrainOrderDetailActivity mineTrainOrderDetailActivity) {
        this.mineTrainOrderDetailActivity = mineTrainOrderDetailActivity;
        cancelOrderLoader = new CancelOrderLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // The chain order would only matter if more than one field were set, and the constructors
        // never do that. If the activity passed in was null, no branch runs and the request still
        // goes out without a dialog.
        if (mineCrowdFundingOrderActivity != null) {
            mineCrowdFundingOrderActivity.showLoadingDialog();
        } else if (mineServiceOrderActivity != null){
            mineServiceOrderActivity.showLoadingDialog();
        } else if (mineCrowdFundingDetailActivity != null) {
            mineCrowdFundingDetailActivity.showLoadingDialog();
        } else if (mineOrderServicesDetailActivity != null) {
            mineOrderServicesDetailActivity.showLoadingDialog();
        } else if (mineTrainOrderActivity != null) {
            mineTrainOrderActivity.showLoadingDialog();
        } else if (mineTrainOrderDetailActivity != null) {
            mineTrainOrderDetailActivity.showLoadingDialog();
        }
        // Runs after the dialog branch, whichever screen matched or even if none did.
        cancelOrderLoader.getData(params);
    }

    @Override
    public void onNetworkError() {
        // Uses the same test order as getData, so the screen that opened the dialog is the one
        // that closes it and gets the fixed network-failure toast.
        if (mineCrowdFundingOrderActivity != null) {
            mineCrowdFundingOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineCrowdFundingOrderActivity, "网络请求失败，请检查网络环境");
        } else if (mineServiceOrderActivity != null){
            mineServiceOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineServiceOrderActivity, "网络请求失败，请检查网络环境");
        } else if (mineCrowdFundingDetailActivity != null) {
            mineCrowdFundingDetailActivity.cancelLoadingDialog();
            Utility.showToast(mineCrowdFundingDetailActivity, "网络请求失败，请检查网络环境");
        } else if (mineOrderServicesDetailActivity != null) {
            mineOrderServicesDetailActivity.cancelLoadingDialog();
            Utility.showToast(mineOrderServicesDetailActivity, "网络请求失败，请检查网络环境");
        } else if (mineTrainOrderActivity != null) {
            mineTrainOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineTrainOrderActivity, "网络请求失败，请检查网络环境");
        } else if (mineTrainOrderDetailActivity != null) {
            mineTrainOrderDetailActivity.cancelLoadingDialog();
            Utility.showToast(mineTrainOrderDetailActivity, "网络请求失败，请检查网络环境");
        }
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        // The toast shows the server's error text from the returned model; model.getErrmsg() is
        // only called inside a matching branch.
        if (mineCrowdFundingOrderActivity != null) {
            mineCrowdFundingOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineCrowdFundingOrderActivity, model.getErrmsg());
        } else if (mineServiceOrderActivity != null){
            mineServiceOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineServiceOrderActivity, model.getErrmsg());
        } else if (mineCrowdFundingDetailActivity != null) {
            mineCrowdFundingDetailActivity.cancelLoadingDialog();
            Utility.showToast(mineCrowdFundingDetailActivity, model.getErrmsg());
        } else if (mineOrderServicesDetailActivity != null) {
            mineOrderServicesDetailActivity.cancelLoadingDialog();
            Utility.showToast(mineOrderServicesDetailActivity, model.getErrmsg());
        } else if (mineTrainOrderActivity != null) {
            mineTrainOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineTrainOrderActivity, model.getErrmsg());
        } else if (mineTrainOrderDetailActivity != null) {
            mineTrainOrderDetailActivity.cancelLoadingDialog();
            Utility.showToast(mineTrainOrderDetailActivity, model.getErrmsg());
        }
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // Passes the model through without a cast, so each screen decides how to read the cancel
        // result.
        if (mineCrowdFundingOrderActivity != null) {
            mineCrowdFundingOrderActivity.netCancelOrderSuccess(model);
        } else if (mineServiceOrderActivity != null){
            mineServiceOrderActivity.netCancelOrderSuccess(model);
        } else if (mineCrowdFundingDetailActivity != null) {
            mineCrowdFundingDetailActivity.netCancelOrderSuccess(model);
        } else if (mineOrderServicesDetailActivity != null) {
            mineOrderServicesDetailActivity.netCancelOrderSuccess(model);
        } else if (mineTrainOrderActivity != null) {
            mineTrainOrderActivity.netCancelOrderSuccess(model);
        } else if (mineTrainOrderDetailActivity != null) {
            mineTrainOrderDetailActivity.netCancelOrderSuccess(model);
        }
    }
}
