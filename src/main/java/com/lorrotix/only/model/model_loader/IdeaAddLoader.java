/*
 * Submits to the idea add endpoint, either as a plain parameter request or, when file keys are
 * given, as a file upload; both routes end in formatJson and a presenter callback carrying an
 * IdeaAddModel.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.IdeaAddModel;
import com.lorrotix.only.presenter.presenter_example.IdeaAddPresenter;
import com.lorrotix.only.util.Util_Network;

import java.io.File;

public class IdeaAddLoader extends BaseLoader {

    /**
     * Model
     */
    private static IdeaAddModel ideaAddModel;
    public IdeaAddLoader(IdeaAddPresenter ideaAddPresenter) {
        this.presenter =ideaAddPresenter;
    }
    /**
     * 获取数据
     */
    @Override
    public void getData(OkHttpClientManager.Param... paramses){
        Util_Network.getModel(this, "http://www.app.example/api/v1/idea/add", paramses);
    }
    /**
     * Chooses the route by fileKey length: for example two keys send the upload through
     * getModelUpFile, while an empty array falls back to getModel and files is ignored; fileKey
     * must not be null.
     */
    public void getData(String[] fileKey,File[] files, OkHttpClientManager.Param... paramses){
        if(fileKey.length != 0 ){
            Util_Network.getModelUpFile(this, "http://www.app.example/api/v1/idea/add", fileKey, files , paramses);
        }else{
            Util_Network.getModel(this, "http://www.app.example/api/v1/idea/add", paramses);
        }

    }
    @Override
    public void onNetworkSuccess(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkSuccess(ideaAddModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        formatJson(jsontxt);
        presenter.onNetworkFail(ideaAddModel);
    }
    private void formatJson(String jsontxt) {
        ideaAddModel =gson.fromJson(jsontxt, IdeaAddModel.class);
    }

}
