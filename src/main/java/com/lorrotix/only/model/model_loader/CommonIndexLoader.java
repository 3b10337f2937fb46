/*
 * Loads common/indexNew once and keeps the parsed CommonIndexModel in a static field. Later
 * getData calls from any instance are answered from that field without a request, and only the
 * first successful result is ever returned from then on.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.CommonIndexModel;
import com.lorrotix.only.presenter.presenter_example.CommonIndexPresenter;
import com.lorrotix.only.util.Util_Network;

public class CommonIndexLoader extends BaseLoader {


    /**
     * Null until a successful reply is parsed. Nothing in this class resets it, so it stays set as
     * long as the class is loaded.
     */
    private static CommonIndexModel commonIndexModel;

    public CommonIndexLoader(CommonIndexPresenter commonIndexPresenter) {
        presenter = commonIndexPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... paramsArray) {

        // 已有缓存的数据时直接返回，不再请求网络
        if (commonIndexModel != null) {

            // paramsArray is ignored on this path: a call with params A followed by a call with
            // params B returns the model from A's reply.
            presenter.onNetworkSuccess(commonIndexModel);

        } else {
            Util_Network.getModel(this, "https://api.shop.example/api/v1/common/indexNew", paramsArray);
        }
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(commonIndexModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        CommonIndexModel failModel = gson.fromJson(jsontxt, CommonIndexModel.class);
        // The failure body is not kept in the static field, so a later getData call requests the
        // network again.
        presenter.onNetworkFail(failModel);
    }

    private void formatJson(String jsontxt) {
        // An empty success body makes fromJson return null, so the cache stays null and the next
        // getData call requests again.
        commonIndexModel = gson.fromJson(jsontxt, CommonIndexModel.class);
    }
}
