/*
 * Sends registration params to user/register and parses the JSON reply into a RegisterModel for
 * the presenter. On success it also copies the fields of the reply's rsp object into AppInfo
 * settings for the application context. On failure it only parses and forwards, leaving stored
 * settings untouched. The parsed model sits in a static field that formatJson reads, so parsing
 * has to happen before formatJson runs.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.RegisterModel;
import com.lorrotix.only.presenter.presenter_example.RegisterPresenter;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.util.Util_Network;

public class RegisterLoader extends BaseLoader{
    /**
     * Static, so it is shared by all RegisterLoader instances, and it is the only way formatJson
     * sees the parsed reply.
     */
    private static RegisterModel registerModel;
    public RegisterLoader(RegisterPresenter p){
        presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this,
                "https://www.shop.example/api/v1/user/register",
                params);
    }

    /**
     * Order matters here: the model is parsed first, then saved to AppInfo, then passed on, so the
     * presenter is called only after the profile is stored.
     */
    @Override
    public void onNetworkSuccess(String jsontxt) {
        registerModel = gson.fromJson(jsontxt, RegisterModel.class);
        // Despite its name this does no parsing; it ignores jsontxt and reads the model parsed on
        // the line above.
        formatJson(jsontxt);
        presenter.onNetworkSuccess(registerModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        registerModel = gson.fromJson(jsontxt, RegisterModel.class);
        presenter.onNetworkFail(registerModel);
    }

    // Stores the registered member's profile in the app settings
    private void formatJson(String jsontxt){
        // Login type is written as the literal "1" rather than taken from the reply; every other
        // setting below comes from getRsp().
        AppInfo.setLogin_type(BaseApplicatoin.getApplication(), "1");
        AppInfo.setMember_id(BaseApplicatoin.getApplication(), registerModel.getRsp().getMember_id());
        AppInfo.setStatus(BaseApplicatoin.getApplication(), registerModel.getRsp().getStatus());
        AppInfo.setMember_name(BaseApplicatoin.getApplication(), registerModel.getRsp().getMember_name());
        AppInfo.setMobile(BaseApplicatoin.getApplication(), registerModel.getRsp().getMobile());
        AppInfo.setEmail(BaseApplicatoin.getApplication(), registerModel.getRsp().getEmail());
        AppInfo.setSex(BaseApplicatoin.getApplication(), registerModel.getRsp().getSex());
        AppInfo.setAddress(BaseApplicatoin.getApplication(), registerModel.getRsp().getAddress());
        AppInfo.setPortrait(BaseApplicatoin.getApplication(), registerModel.getRsp().getPortrait());
        AppInfo.setVip(BaseApplicatoin.getApplication(), registerModel.getRsp().getVip());
        AppInfo.setDepartment(BaseApplicatoin.getApplication(), registerModel.getRsp().getDepartment());
        AppInfo.setPoint(BaseApplicatoin.getApplication(), registerModel.getRsp().getPoint());
        AppInfo.setService_count(BaseApplicatoin.getApplication(), registerModel.getRsp().getService_count());
        AppInfo.setService_price(BaseApplicatoin.getApplication(), registerModel.getRsp().getService_price());
    }
}
