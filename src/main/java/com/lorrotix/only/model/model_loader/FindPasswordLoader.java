/*
 * Sends the caller's params to the user findPassword endpoint and forwards the reply, parsed as a
 * FindPasswordModel, to the presenter.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FindPasswordModel;
import com.lorrotix.only.presenter.presenter_example.FindPasswordPresenter;
import com.lorrotix.only.util.Util_Network;

public class FindPasswordLoader extends BaseLoader {
    /**
     * Static, so every FindPasswordLoader instance shares this one field; a reply handled by any
     * instance replaces what the others read.
     */
    private static FindPasswordModel findPasswordModel;
    
    public FindPasswordLoader(FindPasswordPresenter findPasswordPresenter) {
        this.presenter = findPasswordPresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.shop.example/api/v1/user/findPassword", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(findPasswordModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(findPasswordModel);
    }

    private void formatJson(String jsontxt) {
        // Uses the inherited gson field instead of building a new Gson per call.
        findPasswordModel=gson.fromJson(jsontxt, FindPasswordModel.class);
    }
}
