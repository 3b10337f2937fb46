/*
 * Requests download records for the file download item list screen. getData shows the loading
 * dialog and then forwards the parameters to the loader. Each result method closes that dialog
 * first, then either passes the typed records model to the screen or shows a toast.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.DownloadFindMyRecordsModel;
import com.lorrotix.only.model.model_loader.DownloadFindMyRecordsLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.FileDownload.MyFileDownload_ItemListActivity;

/**
 * Describe:获取下载记录的presenter
 */
public class DownloadFindMyRecordsPresenter extends BasePresenter {

    MyFileDownload_ItemListActivity myFileDownload_itemListActivity;
    DownloadFindMyRecordsLoader downloadFindMyRecordsLoader;

    public DownloadFindMyRecordsPresenter(MyFileDownload_ItemListActivity myFileDownload_itemListActivity){
        this.myFileDownload_itemListActivity = myFileDownload_itemListActivity;
        downloadFindMyRecordsLoader = new DownloadFindMyRecordsLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        // The dialog is shown before the request is sent, so it is up for the whole request.
        myFileDownload_itemListActivity.showLoadingDialog();
        downloadFindMyRecordsLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        myFileDownload_itemListActivity.cancelLoadingDialog();
        // Cast to DownloadFindMyRecordsModel; a different model type throws ClassCastException
        // after the dialog is closed.
        DownloadFindMyRecordsModel m = (DownloadFindMyRecordsModel)model;
        myFileDownload_itemListActivity.netDownloadFindMyRecordsSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        myFileDownload_itemListActivity.cancelLoadingDialog();
        Utility.showToast(myFileDownload_itemListActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        myFileDownload_itemListActivity.cancelLoadingDialog();
        // This callback has no model, so a fixed text asking the user to check the network is
        // shown instead of a server message.
        Utility.showToast(myFileDownload_itemListActivity, "网络请求失败，请检查网络环境");
    }
}
