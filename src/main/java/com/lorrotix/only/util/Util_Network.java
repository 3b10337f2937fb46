package com.lorrotix.only.util;

import android.content.Context;

import caesar.feng.framework.net.OkHttpClientManager;

import com.google.gson.Gson;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.base.MyFramworkModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.TestModel;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.squareup.okhttp.Request;

import java.io.File;

/**
 * Sends the loaders' requests and reports back on the main thread: errcode 0 goes to
 * onNetworkSuccess, any other JSON object to onNetworkFail (both with the raw body), and a
 * transport error or a body that is not a JSON object to onNetworkError.
 */
public class Util_Network {
    private static Gson gson = new Gson();

    public interface OnGetToken {
        void OnGetTokenSuccess();

        void OnGetTokenFail();

        void OnGetTokenError();
    }

    private static Context getContext() {
        return BaseApplicatoin.getContext();
    }

    // The token the server issued is appended to every request.
    private static String withToken(String url) {
        return url + "?access_token=" + AppInfo.getAccess_Token(getContext());
    }

    public static void getModel(MyFramworkModel model, String url, OkHttpClientManager.Param... params) {
        OkHttpClientManager.postAsyn(withToken(url), params, new ModelCallback(model));
    }

    /**
     * fileKeys[i] is the multipart field name of files[i].
     */
    public static void getModelUpFile(MyFramworkModel model, String url, String[] fileKeys, File[] files, OkHttpClientManager.Param... params) {
        OkHttpClientManager.getUploadDelegate().postAsyn(withToken(url), fileKeys, files, params, new ModelCallback(model), "");
    }

    /**
     * Fetches a token and stores it in AppInfo. The only caller passes null for model, url and
     * params; they are not used.
     */
    public static void getTokenModel(MyFramworkModel model, String url, OkHttpClientManager.Param[] params, final OnGetToken onGetToken) {
        OkHttpClientManager.postAsyn(NetworkAddress.SERVER_HOST + "/api/v1/common/getToken", new OkHttpClientManager.Param[0], new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                onGetToken.OnGetTokenError();
            }

            @Override
            public void onResponse(String response) {
                TestModel testModel;
                try {
                    testModel = gson.fromJson(response, TestModel.class);
                } catch (RuntimeException e) {
                    testModel = null;
                }
                if (testModel == null) {
                    onGetToken.OnGetTokenError();
                } else if (testModel.getErrcode() != 0) {
                    onGetToken.OnGetTokenFail();
                } else {
                    AppInfo.setAccess_Token(getContext(), testModel.getAccess_token());
                    onGetToken.OnGetTokenSuccess();
                }
            }
        });
    }

    private static class ModelCallback extends OkHttpClientManager.ResultCallback<String> {
        private final MyFramworkModel model;

        ModelCallback(MyFramworkModel model) {
            this.model = model;
        }

        @Override
        public void onError(Request request, Exception e) {
            model.onNetworkError(request, e);
        }

        @Override
        public void onResponse(String response) {
            BaseModel baseModel;
            try {
                baseModel = gson.fromJson(response, BaseModel.class);
            } catch (RuntimeException e) {
                model.onNetworkError(null, e);
                return;
            }
            if (baseModel == null) {
                model.onNetworkError(null, new IllegalStateException("empty response"));
            } else if (baseModel.getErrcode() == 0) {
                model.onNetworkSuccess(response);
            } else {
                model.onNetworkFail(response);
            }
        }
    }
}
