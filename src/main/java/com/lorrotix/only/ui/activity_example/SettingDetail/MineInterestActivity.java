/*
 * Lets the member choose interest types from a list fetched from the server and shown in a
 * three-column grid. Types whose ids appear in AppInfo's stored comma-separated list start out
 * selected. While the member taps, the selection is kept in temList, keyed by list position.
 * Saving joins the selected ids with commas into typeId; on success that string is cached in
 * AppInfo, and if the screen was opened with isLogin, MainActivity_ is started before this screen
 * finishes.
 */
package com.lorrotix.only.ui.activity_example.SettingDetail;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.FindTypeModel;
import com.lorrotix.only.presenter.presenter_example.FindTypePresenter;
import com.lorrotix.only.presenter.presenter_example.UpdatePresenter;
import com.lorrotix.only.ui.activity_example.MainActivity_;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.view.CircleImageView;
import com.lorrotix.only.util.Li_Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_interest)
public class MineInterestActivity extends BaseActivity {
    @ViewById
    RecyclerView mine_interest_rcv;
    @ViewById
    CardView cdv;
    @ViewById
    CardView mine_interest_save_cv;
    @ViewById
    AppCompatTextView toolbar_centertv;
    @ViewById
    RelativeLayout toolbar_back_rl;

    private FindTypePresenter findTypePresenter;
    /**
     * Read from the "isLogin" extra, false when absent; it decides whether a successful save goes
     * on to MainActivity_.
     */
    private boolean isLogin;
    private FindTypeModel findTypeModel;
    private List<FindTypeModel.RspBean> rsp;
    private CommonAdapter<FindTypeModel.RspBean> commonAdapter;
    /**
     * Maps a position in rsp to that type's id, so a deselect removes exactly that position's
     * entry; because it is a HashMap, the order of ids in the saved string need not follow the
     * grid order.
     */
    Map<Integer, String> temList = new HashMap<>();
    /**
     * Keeps the exact string that was sent, so netSaveSuccess caches the same value the server
     * received.
     */
    private String temSaveId;
    private UpdatePresenter updatePresenter;

    @Override
    public void setUp() {
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        toolbar_centertv.setText("兴趣关注");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mine_interest_rcv.setLayoutManager(new GridLayoutManager(this, 3));
        findTypePresenter = new FindTypePresenter(this);
        updatePresenter =new UpdatePresenter(this);
        // netGetTokenSuccess casts the result it is given to FindTypeModel and builds the grid
        // from it.
        findTypePresenter.getData();

        AppInfo.getType_id(this);
    }

    @Click({R.id.mine_interest_save_cv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_interest_save_cv:
                // With nothing selected, only a toast is shown and no request is sent.
                if(temList.size()>0){
                    StringBuilder temStr = new StringBuilder();
                    for (String s : temList.values()) {
                        temStr.append(s +",");
                    }
                    // Drops the trailing comma: values "3" and "7" build "3,7," and become "3,7";
                    // the size check above ensures at least one comma exists.
                    temStr. replace(temStr.length() - 1, temStr.length(), "");
                    temSaveId = temStr.toString();
                    updatePresenter.getData(new OkHttpClientManager.Param("id", AppInfo.getMember_id(this)), new OkHttpClientManager.Param("typeId", temSaveId));
                }else{
                    Li_Utils.showToast("请至少选择一个兴趣");
                }
                break;
        }
    }

    public void netGetTokenSuccess(BaseModel baseModel) {
        findTypeModel = (FindTypeModel) baseModel;
        rsp = findTypeModel.getRsp();
        // A null or empty list shows a toast and leaves the grid without an adapter.
        if (rsp != null && rsp.size() != 0) {
            // Preselection runs before the adapter is built, so the first bind already shows the
            // saved choices and temList already holds them.
            setIsSelect(rsp);
            commonAdapter = new CommonAdapter<FindTypeModel.RspBean>(this, R.layout.item_mine_interest, rsp) {
                @Override
                protected void convert(ViewHolder holder, FindTypeModel.RspBean
                        findTypeModel, final int position) {

                    RelativeLayout sMine_interest_rl = holder.getView(R.id.mine_interest_rl);
                    CircleImageView sMine_interest_iv = holder.getView(R.id.mine_interest_iv);
                    ImageView sMine_interest_select_iv = holder.getView(R.id.mine_interest_select_iv);
                    TextView sMine_interest_tv = holder.getView(R.id.mine_interest_tv);

                    // A selected item (isSelect 1) shows the check mark; any other value hides it.
                    if (rsp.get(position).getIsSelect() == 1) {
                        sMine_interest_select_iv.setVisibility(View.VISIBLE);
                    } else {
                        sMine_interest_select_iv.setVisibility(View.GONE);
                    }

                    // The type image path is relative and gets the host prefix; the test drawable
                    // is shown if loading fails.
                    Glide.with(MineInterestActivity.this).load("http://www.shop.example" + rsp.get(position).getType_img()).error(Li_Utils.getResource().getDrawable(R.drawable.test)).into(sMine_interest_iv);

                    sMine_interest_tv.setText(rsp.get(position).getType_name());
                    sMine_interest_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The state is read when the item is clicked rather than when it is
                            // bound, so repeated taps toggle correctly until the next redraw.
                            int isSelect = rsp.get(position).getIsSelect();
                            String role_id = rsp.get(position).getType_id();
                            // 1 deselects and removes the position from temList, 0 selects and
                            // adds it, and any other value is ignored.
                            if (isSelect == 1) {
                                temList.remove(position);
                                rsp.get(position).setIsSelect(0);
                            } else if (isSelect == 0) {
                                temList.put(position, role_id);
                                rsp.get(position).setIsSelect(1);
                            }
                            // A full refresh redraws every check mark after the toggle.
                            commonAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            mine_interest_rcv.setAdapter(commonAdapter);
        } else {
            Li_Utils.showToast("网络错误");
        }
    }

    /**
     * 根据AppInfo中已记录的兴趣list，设置原来记录的isSelect
     * 设置temList
     */
    private void setIsSelect(List<FindTypeModel.RspBean> rsp) {
        // The stored list, for example "3,7", splits into "3" and "7"; each id is matched against
        // rsp, and a matching item is marked and its position recorded, while ids missing from rsp
        // are skipped.
        String[] split = AppInfo.getType(this).split(",");
        for (int i = 0; i < split.length; i++) {
            for (int j = 0; j < rsp.size(); j++) {
                String type_id = rsp.get(j).getType_id();
                boolean equals = split[i].equals(rsp.get(j).getType_id());
                if (equals) {
                    rsp.get(j).setIsSelect(1);
                    temList.put(j, type_id);
                    // The inner loop stops at the first match, so if rsp has the same type id
                    // twice, only the first of them is preselected.
                    break;
                }
            }
        }
    }

    /**
     * The cache is replaced with the joined ids that were just sent, so the next visit preselects
     * this selection.
     */
    public void netSaveSuccess(BaseModel baseModel) {
        AppInfo.setType(this, temSaveId);
        Utility.showToast(this, "修改成功");
        if (isLogin) {
            setAndStartIntent(MainActivity_.class);
        }
        finish();
    }
}
