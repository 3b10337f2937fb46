/*
 * Sends a delete-order request for one of six order screens and routes the loading dialog, toasts
 * and result back to that screen. Each constructor stores exactly one screen in its field and
 * leaves the other five null. Every method below therefore picks its branch by testing the fields
 * in the same fixed order and acting on the first non-null one. List screens also pass a row
 * position, which is handed back on success. Detail screens leave position at its default 0 and
 * get only the model. getData opens the dialog before sending, and the three onNetwork overrides
 * each close it before reporting.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_loader.DeleteOrderLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.order.MineCrowdFundingDetailActivity;
import com.lorrotix.only.ui.activity_example.Mine.order.MineCrowdFundingOrderActivity;
import com.lorrotix.only.ui.activity_example.Mine.order.MineOrderServicesDetailActivity;
import com.lorrotix.only.ui.activity_example.Mine.order.MineServiceOrderActivity;
import com.lorrotix.only.ui.activity_example.Mine.order.MineTrainOrderActivity;
import com.lorrotix.only.ui.activity_example.Mine.order.MineTrainOrderDetailActivity;

/**
 * Describe:删除订单的Presenter
 */
public class DeleteOrderPresenter extends BasePresenter {
    /**
     * Screen fields: only the one set by the chosen constructor is non-null, and that single
     * non-null field decides which branch runs in every method of this class.
     */
    private MineCrowdFundingOrderActivity mineCrowdFundingOrderActivity;
    private MineCrowdFundingDetailActivity mineCrowdFundingDetailActivity;
    private MineServiceOrderActivity mineServiceOrderActivity;
    private MineOrderServicesDetailActivity mineOrderServicesDetailActivity;
    private MineTrainOrderActivity mineTrainOrderActivity;
    private MineTrainOrderDetailActivity mineTrainOrderDetailActivity;
    /**
     * Created in every constructor with this presenter, so it is never null; getData hands it the
     * request parameters unchanged.
     */
    private final DeleteOrderLoader deleteOrderLoader;
    /**
     * Row index in the list screen, returned unchanged to netDeleteOrderSuccess so the list screen
     * can match the result to the row it passed in. Stays 0 for the three detail-screen
     * constructors, where it is never read.
     */
    private int position;

    /**
     * 构造方法用于删除我的众包订单
     *
     * @param mineCrowdFundingOrderActivity
     */
    public DeleteOrderPresenter(MineCrowdFundingOrderActivity mineCrowdFundingOrderActivity, int position) {
        // Position is not checked: any int, including a negative one, is stored and later passed
        // back as is.
        this.mineCrowdFundingOrderActivity = mineCrowdFundingOrderActivity;
        deleteOrderLoader = new DeleteOrderLoader(this);
        this.position = position;
    }

    /**
     * 构造方法用于删除我的服务订单列表
     *
     * @param mineServiceOrderActivity
     */
    public DeleteOrderPresenter(MineServiceOrderActivity mineServiceOrderActivity, int position) {
        this.mineServiceOrderActivity = mineServiceOrderActivity;
        deleteOrderLoader = new DeleteOrderLoader(this);
        this.position = position;
    }

    /**
     * 构造方法用于删除我的众包订单详情
     *
     * @param mineCrowdFundingDetailActivity
     */
    public DeleteOrderPresenter(MineCrowdFundingDetailActivity mineCrowdFundingDetailActivity) {
        // Detail constructors take no position because the detail screens' success method takes
        // only the model.
        this.mineCrowdFundingDetailActivity = mineCrowdFundingDetailActivity;
        deleteOrderLoader = new DeleteOrderLoader(this);
    }

    /**
     * 构造方法用于删除我的服务订单详情
     *
     * @param mineOrderServicesDetailActivity
     */
    public DeleteOrderPresenter(MineOrderServicesDetailActivity mineOrderServicesDetailActivity) {
        this.mineOrderServicesDetailActivity = mineOrderServicesDetailActivity;
        deleteOrderLoader = new DeleteOrderLoader(this);
    }

    /**
     * 构造方法用于删除我的预定订单列表
     *
     * @param mineTrainOrderActivity
     */
    public DeleteOrderPresenter(MineTrainOrderActivity mineTrainOrderActivity, int position) {
        this.mineTrainOrderActivity = mineTrainOrderActivity;
        deleteOrderLoader = new DeleteOrderLoader(this);
        this.position = position;
    }

    /**
     * 构造方法用于删除我的预定订单详情
     *
     * @param mineTrainOrderDetailActivity
     */
    public DeleteOrderPresenter(MineTrainOrderDetailActivity mineTrainOrderDetailActivity) {
        this.mineTrainOrderDetailActivity = mineTrainOrderDetailActivity;
        deleteOrderLoader = new DeleteOrderLoader(this);
    }

    /**
     * Shows the loading dialog on the one stored screen before sending, so the dialog is up while
     * the request runs. If the constructor was given a null screen, all six fields are null: no
     * dialog is shown, but the request is still sent.
     */
    @Override
    public void getData(OkHttpClientManager.Param... params) {
        if (mineCrowdFundingOrderActivity != null) {
            mineCrowdFundingOrderActivity.showLoadingDialog();
        } else if (mineServiceOrderActivity != null) {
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
        deleteOrderLoader.getData(params);
    }

    /**
     * Closes the dialog on the stored screen and shows a fixed message asking the user to check
     * the network, with the screen itself as the toast context.
     */
    @Override
    public void onNetworkError() {
        if (mineCrowdFundingOrderActivity != null) {
            mineCrowdFundingOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineCrowdFundingOrderActivity, "网络请求失败，请检查网络环境");
        } else if (mineServiceOrderActivity != null) {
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

    /**
     * Same branch choice as onNetworkError, but the toast text is the server's error message from
     * model.getErrmsg(). A null model throws after the dialog has already been closed.
     */
    @Override
    public void onNetworkFail(BaseModel model) {
        if (mineCrowdFundingOrderActivity != null) {
            mineCrowdFundingOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineCrowdFundingOrderActivity, model.getErrmsg());
        } else if (mineServiceOrderActivity != null) {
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

    /**
     * Closes the dialog, then hands the model to the screen. Example: built with the train order
     * list and position 4, this calls mineTrainOrderActivity.netDeleteOrderSuccess(model, 4).
     * Built with the train order detail screen, it calls netDeleteOrderSuccess(model) with no
     * position.
     */
    @Override
    public void onNetworkSuccess(BaseModel model) {
        if (mineCrowdFundingOrderActivity != null) {
            // The dialog is closed before the success handler runs, so the handler starts with no
            // dialog showing.
            mineCrowdFundingOrderActivity.cancelLoadingDialog();
            mineCrowdFundingOrderActivity.netDeleteOrderSuccess(model, position);
        } else if (mineServiceOrderActivity != null) {
            mineServiceOrderActivity.cancelLoadingDialog();
            mineServiceOrderActivity.netDeleteOrderSuccess(model, position);
        } else if (mineCrowdFundingDetailActivity != null) {
            mineCrowdFundingDetailActivity.cancelLoadingDialog();
            mineCrowdFundingDetailActivity.netDeleteOrderSuccess(model);
        } else if (mineOrderServicesDetailActivity != null) {
            mineOrderServicesDetailActivity.cancelLoadingDialog();
            mineOrderServicesDetailActivity.netDeleteOrderSuccess(model);
        } else if (mineTrainOrderActivity != null) {
            mineTrainOrderActivity.cancelLoadingDialog();
            mineTrainOrderActivity.netDeleteOrderSuccess(model, position);
        } else if (mineTrainOrderDetailActivity != null) {
            mineTrainOrderDetailActivity.cancelLoadingDialog();
            mineTrainOrderDetailActivity.netDeleteOrderSuccess(model);
        }
    }
}
