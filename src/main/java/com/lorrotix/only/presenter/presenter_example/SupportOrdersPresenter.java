/*
 * Loads service orders for one of two screens: an order screen that filters by a status code, or a
 * support service list. getData shows the chosen screen's loading dialog and sends the parameters
 * through a SupportOrdersLoader built with this presenter. On a result, each callback closes that
 * dialog. The order screen also gets its own fail or error hook, and on success it receives the
 * model through one of four methods picked by the status given to the constructor.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.SupportOrderModel;
import com.lorrotix.only.model.model_loader.SupportOrdersLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.Mine.order.MineServiceOrderActivity;
import com.lorrotix.only.ui.activity_example.MySupportService.MySupportService_ListActivity;

public class SupportOrdersPresenter extends BasePresenter {

    private MineServiceOrderActivity mineServiceOrderActivity;
    MySupportService_ListActivity mySupportService_listActivity;
    private SupportOrderModel supportOrderModel;
    /**
     * Fixed for the life of the presenter; only the order-screen constructor sets it, so it stays
     * null for the list screen.
     */
    private String order_status;
    private final SupportOrdersLoader supportOrdersLoader;

    public SupportOrdersPresenter(MineServiceOrderActivity mineServiceOrderActivity, String order_status) {
        this.mineServiceOrderActivity = mineServiceOrderActivity;
        supportOrdersLoader = new SupportOrdersLoader(this);
        this.order_status = order_status;
    }

    /**
     * Leaves mineServiceOrderActivity and order_status null, so only the list-screen branches run.
     */
    public SupportOrdersPresenter(MySupportService_ListActivity mySupportService_listActivity) {
        this.mySupportService_listActivity = mySupportService_listActivity;
        supportOrdersLoader = new SupportOrdersLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        // Each constructor sets one screen, so the loader is normally called once; if neither
        // field were set, no request would be sent.
        if (mineServiceOrderActivity != null) {
            mineServiceOrderActivity.showLoadingDialog();
            supportOrdersLoader.getData(params);
        }

        if(mySupportService_listActivity !=null){
            mySupportService_listActivity.showLoadingDialog();
            supportOrdersLoader.getData(params);

        }
    }

    @Override
    public void onNetworkError() {
        if (mineServiceOrderActivity != null) {
            mineServiceOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineServiceOrderActivity, "网络请求失败，请检查网络环境");
            mineServiceOrderActivity.netSupportOrderError();
        }

        if (mySupportService_listActivity != null) {
            mySupportService_listActivity.cancelLoadingDialog();
            Utility.showToast(mySupportService_listActivity, "网络请求失败，请检查网络环境");
        }
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        if (mineServiceOrderActivity != null) {
            mineServiceOrderActivity.cancelLoadingDialog();
            Utility.showToast(mineServiceOrderActivity, model.getErrmsg());
            mineServiceOrderActivity.netSupportOrderFail();
        }

        if (mySupportService_listActivity != null) {
            mySupportService_listActivity.cancelLoadingDialog();
            Utility.showToast(mySupportService_listActivity, model.getErrmsg());
        }
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        // The cast happens before either branch, so a wrong model type throws ClassCastException
        // with the dialog still open.
        supportOrderModel = (SupportOrderModel) model;

        if (mineServiceOrderActivity != null) {
            mineServiceOrderActivity.cancelLoadingDialog();
            // Status "999" calls netSupportOrderSuccess1, "0" calls Success2, "1" calls Success3
            // and "6" calls Success4; any other value, or null, closes the dialog but delivers
            // nothing. For example, a presenter built with "6" routes every success to
            // netSupportOrderSuccess4.
            if ("999".equals(order_status)) {
                mineServiceOrderActivity.netSupportOrderSuccess1(supportOrderModel);
            } else if ("0".equals(order_status)) {
                mineServiceOrderActivity.netSupportOrderSuccess2(supportOrderModel);
            } else if ("1".equals(order_status)) {
                mineServiceOrderActivity.netSupportOrderSuccess3(supportOrderModel);
            } else if ("6".equals(order_status)) {
                mineServiceOrderActivity.netSupportOrderSuccess4(supportOrderModel);
            }
        }

        if (mySupportService_listActivity != null) {
            mySupportService_listActivity.cancelLoadingDialog();
            mySupportService_listActivity.netSupportOrderSuccess(supportOrderModel);
        }
    }
}
