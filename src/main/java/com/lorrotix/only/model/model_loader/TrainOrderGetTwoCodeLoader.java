/*
 * Requests a generated image from the createImg endpoint and hands the parsed reply to the
 * presenter given at construction. getData passes this loader, the fixed URL and the caller's
 * parameters to Util_Network.getModel. The reply text later comes back through onNetworkSuccess or
 * onNetworkFail. Each of these parses it into the shared model field before forwarding it.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.TrainOrderGetTwoCodeModel;
import com.lorrotix.only.presenter.presenter_example.TrainOrderGetTwoCodePresener;
import com.lorrotix.only.util.Util_Network;

/**
 * 生成二维码Loder
 */

public class TrainOrderGetTwoCodeLoader  extends BaseLoader {
    /**
     * Holds only the most recent parsed reply, since each callback overwrites it before
     * forwarding.
     */
    private TrainOrderGetTwoCodeModel trainOrderGetTwoCodeModel;
    public TrainOrderGetTwoCodeLoader(TrainOrderGetTwoCodePresener trainOrderGetTwoCodePresener) {
        presenter = trainOrderGetTwoCodePresener;
    }


    @Override
    public void getData(OkHttpClientManager.Param... params) {

        String actionUrl = "http://www.shopapp.example/api/v1/phpqrcode/createImg";
        Util_Network.getModel(this,actionUrl,params);

    }

    @Override
    public void onNetworkSuccess(String jsontxt) {

        formatJson(jsontxt);
        presenter.onNetworkSuccess(trainOrderGetTwoCodeModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {

        // The failure body is parsed too, so the presenter receives a model on failure as well.
        formatJson(jsontxt);
        presenter.onNetworkFail(trainOrderGetTwoCodeModel);
    }


    private void formatJson(String jsontxt){
        Gson gson = new Gson();
        // Gson throws if the text is not valid JSON for this model type, and then the presenter
        // call after formatJson is never reached.
        trainOrderGetTwoCodeModel= gson.fromJson(jsontxt, TrainOrderGetTwoCodeModel.class);
    }
}
