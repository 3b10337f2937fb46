/*
 * Fetches the list of download types for the file download list screen and delivers the typed
 * result back to it. getData only forwards the parameters to the loader. Each of the three result
 * methods closes the screen's loading dialog before acting.
 */
package com.lorrotix.only.presenter.presenter_example;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.DownloadFindDownloadTypesModel;
import com.lorrotix.only.model.model_loader.DownloadFindDownloadTypesLoader;
import com.lorrotix.only.presenter.base.BasePresenter;
import com.lorrotix.only.ui.activity_example.FileDownload.FileDownload_ListActivity;

/**
 * Describe:获取下载类型的presenter
 */
public class DownloadFindDownloadTypesPresenter extends BasePresenter {

    FileDownload_ListActivity fileDownload_listActivity;
    DownloadFindDownloadTypesLoader downloadFindDownloadTypesLoader;

    public DownloadFindDownloadTypesPresenter(FileDownload_ListActivity fileDownload_listActivity) {
        this.fileDownload_listActivity =  fileDownload_listActivity;
        downloadFindDownloadTypesLoader = new DownloadFindDownloadTypesLoader(this);
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        downloadFindDownloadTypesLoader.getData(params);
    }

    @Override
    public void onNetworkSuccess(BaseModel model) {
        fileDownload_listActivity.cancelLoadingDialog();
        // The model is cast to DownloadFindDownloadTypesModel; a model of any other type throws
        // ClassCastException here, after the dialog has already been closed.
        DownloadFindDownloadTypesModel m = (DownloadFindDownloadTypesModel)model;
        fileDownload_listActivity.netDownloadFindDownloadSuccess(m);
    }

    @Override
    public void onNetworkFail(BaseModel model) {
        fileDownload_listActivity.cancelLoadingDialog();
        // The server's error text from the model is shown as is, with the activity as the toast
        // context.
        Utility.showToast(fileDownload_listActivity, model.getErrmsg());
    }

    @Override
    public void onNetworkError() {
        fileDownload_listActivity.cancelLoadingDialog();
        Utility.showToast(fileDownload_listActivity, "网络请求失败，请检查网络环境");
    }
}
