/*
 * Edits or adds one delivery address. When is_edit is true, setUp fills the form from the
 * FindAdressModel.RspBean extra; in both modes it starts loading the area data behind a loading
 * dialog. The area field opens a province/city/area picker built from that data. The save button
 * checks the form and sends it to EditAdressPresenter or SaveAddressPresenter, and both answer in
 * netSaveAddress, which finishes with RESULT_OK on success, the signal MineAdressManageActivity
 * waits for before reloading its list.
 */
package com.lorrotix.only.ui.activity_example.SettingDetail;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.AreaModel;
import com.lorrotix.only.model.model_example.FindAdressModel;
import com.lorrotix.only.presenter.presenter_example.EditAdressPresenter;
import com.lorrotix.only.presenter.presenter_example.SaveAddressPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.MyUtils;
import com.lorrotix.only.util.Util_PopupWindow;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置 / 收货地址管理 / 新增、编辑地址
 * With is_add a new address is saved; with is_edit the rspBean extra is shown and updated. The
 * screen closes with RESULT_OK once the server took the address.
 */
@EActivity(R.layout.activity_mine_adress_edit)
public class MineAdressEditActivity extends BaseActivity {
    @ViewById(R.id.toolbar_centertv)
    TextView toolbar_centertv;
    @ViewById
    EditText adress_edit_name_et, adress_edit_tel_et, adress_edit_detail_et;
    @ViewById
    TextView adress_edit_area_tv;
    @ViewById
    CheckBox adress_edit_default_cb;

    /**
     * Read once in setUp from the intent, then used again in save to choose the presenter and to
     * add the address id.
     */
    private boolean is_edit;
    private FindAdressModel.RspBean rspBean;
    /**
     * These stay null until an area is picked or an edited address is loaded; save takes a null
     * province_name as the sign that no area was chosen.
     */
    private String province_name, city_name, area_name;
    private AreaModel areaModel;

    @Override
    public void setUp() {
        is_edit = getIntent().getBooleanExtra("is_edit", false);
        toolbar_centertv.setText(is_edit ? "编辑地址" : "新增地址");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (is_edit) {
            // In edit mode the rspBean extra is required, because every following line reads from
            // it.
            rspBean = getIntent().getParcelableExtra("rspBean");
            adress_edit_name_et.setText(rspBean.getConsignee());
            adress_edit_tel_et.setText(rspBean.getContact_phone());
            adress_edit_detail_et.setText(rspBean.getAddress());
            province_name = rspBean.getProvince_name();
            city_name = rspBean.getCity_name();
            area_name = rspBean.getArea_name();
            adress_edit_area_tv.setText(province_name + " " + city_name + " " + area_name);
            // Only is_status "1" checks the default box; any other value, null included, leaves it
            // unchecked.
            adress_edit_default_cb.setChecked("1".equals(rspBean.getIs_status()));
        }

        // The dialog stays up until a message reaches this handler. areaModel is whatever
        // formatAreaJson returns, and it is later handed to the city picker.
        showLoadingDialog();
        areaModel = MyUtils.formatAreaJson(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                cancelLoadingDialog();
            }
        });
    }

    @Click({R.id.adress_edit_area_tv, R.id.adress_edit_save_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.adress_edit_area_tv:
                Util_PopupWindow.show(Util_PopupWindow.setCityPopupWindow(this, areaModel, new Util_PopupWindow.OnCityCallBack() {
                    @Override
                    public void onCityCallBack(String address, String city, String area) {
                        // The picker's three values replace the stored ones, so save sends the
                        // latest choice.
                        province_name = address;
                        city_name = city;
                        area_name = area;
                        adress_edit_area_tv.setText(address + " " + city + " " + area);
                    }
                }, "所在地区"), this);
                break;
            case R.id.adress_edit_save_btn:
                save();
                break;
        }
    }

    private void save() {
        String consignee = adress_edit_name_et.getText().toString().trim();
        String contact_phone = adress_edit_tel_et.getText().toString().trim();
        String address = adress_edit_detail_et.getText().toString().trim();
        // The three texts are trimmed first, so input made only of spaces counts as empty; the
        // area is checked only through province_name.
        if (consignee.isEmpty() || contact_phone.isEmpty() || address.isEmpty() || province_name == null) {
            Utility.showToast(this, "请填写完整的地址信息");
            return;
        }
        // Arrays.asList alone is fixed-size, so it is copied into an ArrayList to let the edit
        // branch add member_address_id.
        List<OkHttpClientManager.Param> params = new ArrayList<>(Arrays.asList(
                new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)),
                new OkHttpClientManager.Param("consignee", consignee),
                new OkHttpClientManager.Param("contact_phone", contact_phone),
                new OkHttpClientManager.Param("province_name", province_name),
                new OkHttpClientManager.Param("city_name", city_name),
                new OkHttpClientManager.Param("area_name", area_name),
                new OkHttpClientManager.Param("address", address),
                new OkHttpClientManager.Param("is_status", adress_edit_default_cb.isChecked() ? "1" : "0")));
        // An update needs the id of the address being edited, taken from the rspBean read in
        // setUp; a new address is sent without one.
        if (is_edit) {
            params.add(new OkHttpClientManager.Param("member_address_id", rspBean.getMember_address_id()));
            new EditAdressPresenter(this).getData(params.toArray(new OkHttpClientManager.Param[0]));
        } else {
            new SaveAddressPresenter(this).getData(params.toArray(new OkHttpClientManager.Param[0]));
        }
    }

    /**
     * Answer of both the save and the update request.
     */
    public void netSaveAddress(BaseModel model) {
        // A null model or any errcode other than 0 counts as failure. The toast shows the server's
        // errmsg, or 保存失败 when there is no model, and the screen stays open for another try.
        if (model == null || model.getErrcode() != 0) {
            Utility.showToast(this, model == null ? "保存失败" : model.getErrmsg());
            return;
        }
        Utility.showToast(this, "保存成功");
        // RESULT_OK is what MineAdressManageActivity checks before it reloads the list.
        setResult(RESULT_OK);
        finish();
    }
}
