/*
 * Edits the member's name: the field is prefilled from an optional "memberName" extra, and the
 * trimmed input is sent through UpdatePresenter. On success, netSaveSuccess caches the name in
 * AppInfo, sets MineFragment's name flag and returns the name to the caller with result code
 * BACKNAME.
 */
package com.lorrotix.only.ui.activity_example.SettingDetail;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.presenter.presenter_example.UpdatePresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.fragment_example.MineFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_data_name)
public class MineDataNameActivity extends BaseActivity {
    @ViewById
    EditText mine_data_name_et;
    @ViewById
    CardView mine_commit_et;
    @ViewById
    AppCompatTextView toolbar_centertv;
    private UpdatePresenter updatePresenter;

    private String memberName;

    @Override
    public void setUp() {
        // MineDataActivity starts this screen with no extras, so from there the extra is null and
        // the field starts empty.
        memberName = getIntent().getStringExtra("memberName");
        if (memberName != null) {
            mine_data_name_et.setText(memberName);
        }
        toolbar_centertv.setText("设置姓名");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Click(R.id.mine_commit_et)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_commit_et:
                // Trimming makes input made only of spaces count as empty, which triggers the
                // prompt toast instead of a request.
                memberName = mine_data_name_et.getText().toString().trim();
                if ("".equals(memberName) || memberName == null) {
                    Utility.showToast(this, "请输入姓名");
                } else {
                    updatePresenter = new UpdatePresenter(this);
                    updatePresenter.getData(new OkHttpClientManager.Param("id", AppInfo.getMember_id(this)),
                            new OkHttpClientManager.Param("memberName", memberName));
                }
                break;
        }

    }

    /**
     * memberName holds the trimmed value from the last submit, so the name cached and returned is
     * exactly the one that was sent.
     */
    public void netSaveSuccess(BaseModel baseModel) {
        MineFragment.nameChange = true;
        AppInfo.setMember_name(this, memberName);
        Intent intent=new Intent();
        intent.putExtra("memberName",memberName);
        setResult(MineDataActivity.BACKNAME,intent);
        finish();
    }

}
