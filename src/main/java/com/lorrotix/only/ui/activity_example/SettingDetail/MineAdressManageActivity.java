/*
 * Shows the member's delivery addresses in a RecyclerView through MineAdressManageAdapter, which
 * shares the rspBeans list with this screen. FindAddressPresenter loads the list into
 * netFindAddressSuccess. Delete (after a confirm dialog) and set-default go through their own
 * presenters and, on success, reload the whole list; a RESULT_OK from the editor reloads it too.
 * In order mode the chosen or default address goes back with the result code
 * GoodsCartOrderActivity.ADRESSBACKORDER.
 */
package com.lorrotix.only.ui.activity_example.SettingDetail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.FindAdressModel;
import com.lorrotix.only.presenter.presenter_example.DeleteAddressPresenter;
import com.lorrotix.only.presenter.presenter_example.FindAddressPresenter;
import com.lorrotix.only.presenter.presenter_example.UpdateStatusPresenter;
import com.lorrotix.only.ui.activity_example.GoodsCart.GoodsCartOrderActivity;
import com.lorrotix.only.ui.adapter.MineAdressManageAdapter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.Dialog_Utils;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置 / 收货地址管理
 * Lists the member's addresses; rows can be edited, deleted or made the default, and the footer
 * adds one. Started with is_order (from the order screen), a tapped row is handed back as the
 * result extra default_adress; leaving without a pick hands back the default address (null when
 * there is none any more).
 */
@EActivity(R.layout.activity_mine_adress_manage)
public class MineAdressManageActivity extends BaseActivity {
    @ViewById(R.id.toolbar_centertv)
    TextView toolbar_centertv;
    @ViewById(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Request code of the editor, the one the adapter starts it with.
     */
    private static final int GOTOEDIT = 101;

    private boolean is_order;
    /**
     * Set once the list has arrived; before that a back press hands nothing back.
     */
    private boolean loaded;
    private String member_id;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never replaced;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<FindAdressModel.RspBean> rspBeans = new ArrayList<>();
    private MineAdressManageAdapter adapter;
    private FindAddressPresenter findAddressPresenter;
    private DeleteAddressPresenter deleteAddressPresenter;
    private UpdateStatusPresenter updateStatusPresenter;

    @Override
    public void setUp() {
        is_order = getIntent().getBooleanExtra("is_order", false);
        member_id = AppInfo.getMember_id(this);

        toolbar_centertv.setText(is_order ? "选择收货地址" : "收货地址管理");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow takes the same path as the back key, so in order mode it also
                // hands back the default address.
                onBackPressed();
            }
        });

        findAddressPresenter = new FindAddressPresenter(this);
        deleteAddressPresenter = new DeleteAddressPresenter(this);
        updateStatusPresenter = new UpdateStatusPresenter(this);

        adapter = new MineAdressManageAdapter(this, rspBeans);
        adapter.setOnDeleteListening(new MineAdressManageAdapter.OnDeleteListening() {
            @Override
            public void deleteListening(int position, final String adressId) {
                Dialog_Utils.showComfigDialog(MineAdressManageActivity.this, "确定删除该地址？");
                Dialog_Utils.setDialogConfirmListener(new Dialog_Utils.DialogConfirmListener() {
                    @Override
                    public void dialogConfirm() {
                        // Sent only when the dialog is confirmed; the address id is captured from
                        // the tapped row.
                        deleteAddressPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                                new OkHttpClientManager.Param("member_address_id", adressId));
                    }
                });
            }
        });
        adapter.setOnStatusListening(new MineAdressManageAdapter.OnStatusListening() {
            @Override
            public void StatusListening(int position, String adressId) {
                // There is no confirmation here: the request goes out at once, and the reload
                // afterwards shows which row is now the default.
                updateStatusPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                        new OkHttpClientManager.Param("member_address_id", adressId));
            }
        });
        adapter.setOnItemClickListening(new MineAdressManageAdapter.OnItemClickListening() {
            @Override
            public void itemClickListening(int position, String adressId) {
                // Outside order mode a row tap does nothing here.
                if (is_order) {
                    backToOrder(rspBeans.get(position));
                }
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        getData();
    }

    private void getData() {
        // This request sends the member id under the key id, while the delete and set-default
        // requests send it as member_id.
        findAddressPresenter.getData(new OkHttpClientManager.Param("id", member_id));
    }

    private void backToOrder(FindAdressModel.RspBean rspBean) {
        Intent intent = new Intent();
        intent.putExtra("default_adress", rspBean);
        // The result code is ADRESSBACKORDER, not RESULT_OK, and the extra may be null, so a
        // receiver that checks for RESULT_OK would not see this answer.
        setResult(GoodsCartOrderActivity.ADRESSBACKORDER, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // A plain back is used outside order mode and also before the list arrives, so an empty
        // list is never read as having no default.
        if (!is_order || !loaded) {
            super.onBackPressed();
            return;
        }
        FindAdressModel.RspBean defaultAdress = null;
        // There is no break, so if several rows have is_status "1" the last one wins: statuses 0,
        // 1, 1 hand back the third row. With none, null is handed back.
        for (FindAdressModel.RspBean rspBean : rspBeans) {
            if ("1".equals(rspBean.getIs_status())) {
                defaultAdress = rspBean;
            }
        }
        backToOrder(defaultAdress);
    }

    public void netFindAddressSuccess(FindAdressModel model) {
        loaded = true;
        // A null model or a null rsp still clears the list and marks it loaded, so the screen then
        // shows no rows and back hands back null.
        rspBeans.clear();
        if (model != null && model.getRsp() != null) {
            rspBeans.addAll(model.getRsp());
        }
        adapter.notifyDataSetChanged();
    }

    public void netDeleteAdressSuccess(BaseModel model) {
        Utility.showToast(this, "删除成功");
        // Reloading instead of removing the row locally keeps the list and its default flag as the
        // server has them.
        getData();
    }

    public void netUpdateStatusSuccess(BaseModel model) {
        Utility.showToast(this, "已设为默认地址");
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so that BaseActivity still handles image, video and invoice results.
        super.onActivityResult(requestCode, resultCode, data);
        // The editor answers RESULT_OK once an address was saved.
        if (requestCode == GOTOEDIT && resultCode == RESULT_OK) {
            getData();
        }
    }
}
