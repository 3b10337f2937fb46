/*
 * Logs in by mobile: it sends the caller's params to the mobileLogin endpoint and parses the reply
 * into a MobileLoginModel. On success only, it copies the returned member profile into AppInfo
 * under the application context before notifying the presenter. On failure the model is parsed and
 * forwarded without touching AppInfo. The parsed model lives in a static field that formatJson
 * reads, so parsing has to happen before formatJson.
 */
package com.lorrotix.only.model.model_loader;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.model.base.BaseLoader;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.MobileLoginModel;
import com.lorrotix.only.presenter.presenter_example.MobileLoginPresenter;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.util.Util_Network;

public class MobileLoginLoader extends BaseLoader {
    /**
     * Static; onNetworkSuccess sets it and formatJson reads it, so the model is shared through
     * this field rather than passed as an argument.
     */
    private static MobileLoginModel mobileLoginModel;
    private static String user_type;

    public MobileLoginLoader(MobileLoginPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(OkHttpClientManager.Param... params) {
        Util_Network.getModel(this, "https://www.app-host.example/api/v1/user/mobileLogin", params);
    }

    @Override
    public void onNetworkSuccess(String jsontxt) {
        // Parse here first: formatJson takes only the raw text and reads the model from this
        // field.
        mobileLoginModel = gson.fromJson(jsontxt, MobileLoginModel.class);
        formatJson(jsontxt);
        // The presenter is notified only after AppInfo holds the new profile, so anything it
        // triggers can already read the stored values.
        presenter.onNetworkSuccess(mobileLoginModel);
    }

    @Override
    public void onNetworkFail(String jsontxt) {
        mobileLoginModel = gson.fromJson(jsontxt, MobileLoginModel.class);
        presenter.onNetworkFail(mobileLoginModel);
    }

    /**
     * Requires a parsed model whose getRsp() is non-null, since every store after the login type
     * dereferences it. The login type is always stored as the constant "1" on this path.
     */
    private void formatJson(String jsontxt) {
        //存储登录类型
        AppInfo.setLogin_type(BaseApplicatoin.getApplication(), "1");
        AppInfo.setMember_id(BaseApplicatoin.getApplication(), mobileLoginModel.getRsp().getMember_id());
        AppInfo.setStatus(BaseApplicatoin.getApplication(),mobileLoginModel.getRsp().getStatus());
        AppInfo.setMember_name(BaseApplicatoin.getApplication(),mobileLoginModel.getRsp().getMember_name());
        AppInfo.setMobile(BaseApplicatoin.getApplication(),mobileLoginModel.getRsp().getMobile());
        AppInfo.setEmail(BaseApplicatoin.getApplication(),mobileLoginModel.getRsp().getEmail());
        AppInfo.setSex(BaseApplicatoin.getApplication(),mobileLoginModel.getRsp().getSex());
        AppInfo.setAddress(BaseApplicatoin.getApplication(),mobileLoginModel.getRsp().getAddress());
        AppInfo.setPortrait(BaseApplicatoin.getApplication(),mobileLoginModel.getRsp().getPortrait());
        AppInfo.setVip(BaseApplicatoin.getApplication(),mobileLoginModel.getRsp().getVip());
        AppInfo.setDepartment(BaseApplicatoin.getApplication(),mobileLoginModel.getRsp().getDepartment());
        AppInfo.setPoint(BaseApplicatoin.getApplication(),mobileLoginModel.getRsp().getPoint());
        AppInfo.setService_count(BaseApplicatoin.getApplication(),mobileLoginModel.getRsp().getService_count());
        AppInfo.setService_price(BaseApplicatoin.getApplication(),mobileLoginModel.getRsp().getService_price());
        AppInfo.setType_id(BaseApplicatoin.getApplication(),mobileLoginModel.getRsp().isType_id());
        AppInfo.setBirth(BaseApplicatoin.getApplication(),mobileLoginModel.getRsp().getBirthday());
        AppInfo.setType(BaseApplicatoin.getApplication(),mobileLoginModel.getRsp().getType());
        AppInfo.setCampusName(BaseApplicatoin.getApplication(),mobileLoginModel.getRsp().getCampus_name());
    }

}
