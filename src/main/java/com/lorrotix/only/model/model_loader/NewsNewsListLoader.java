/*
 * Fetches the news list with the given params and forwards the reply, parsed into a
 * NewsNewsListModel, to the presenter from both callbacks.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.NewsNewsListModel;
import com.lorrotix.only.presenter.presenter_example.NewsNewsListPresenter;
import com.lorrotix.only.util.Util_Network;

public class NewsNewsListLoader extends BaseLoader {

    /**
     * Static, so it is shared by every instance and replaced by whichever reply is parsed last.
     */
    private static NewsNewsListModel newsNewsListModel;

    public NewsNewsListLoader(NewsNewsListPresenter p) {
        presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.app-host.example/api/v1/news/newsList", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        // Must come before the presenter call, which reads the static field just set.
        formatJson(jsontxt);
        presenter.onNetworkSuccess(newsNewsListModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(newsNewsListModel);
    }

    private void formatJson(String jsontxt) {
        newsNewsListModel = gson.fromJson(jsontxt, NewsNewsListModel.class);
    }
}
