/*
 * Fetches from the user findType endpoint and reports the reply, parsed as a FindTypeModel, to the
 * presenter given at construction.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.FindTypeModel;
import com.lorrotix.only.presenter.presenter_example.FindTypePresenter;
import com.lorrotix.only.util.Util_Network;

public class FindTypeLoader extends BaseLoader {
    private FindTypeModel findTypeModel;
    public FindTypeLoader(FindTypePresenter findTypePresenter) {
        this.presenter = findTypePresenter;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {

        Util_Network.getModel(this,"https://www.shop.example/api/v1/user/findType",params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        // The presenter call follows formatJson so it sees this reply, not the previous one or
        // null.
        presenter.onNetworkSuccess(findTypeModel);

    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(findTypeModel);
    }
    private void formatJson(String jsontxt) {
        Gson gson=new Gson();
        // Gson maps JSON fields onto FindTypeModel by name; absent fields keep their defaults, and
        // malformed JSON throws.
        findTypeModel=gson.fromJson(jsontxt, FindTypeModel.class);
        
    }
}
