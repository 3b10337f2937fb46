/*
 * Shows a member's gold coin total and a list of gold records, which MineGoldFindPresenter
 * requests with the member id on setup and again on every pull-to-refresh. netMineGoldFindSuccess
 * takes a result, stops the refresh spinner, shows the total and binds the records to a new
 * adapter. The rules button shows only a not-yet-available toast.
 */
package com.lorrotix.only.ui.activity_example.Mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.GoldFindModel;
import com.lorrotix.only.presenter.presenter_example.MineGoldFindPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.view.FullyManager;
import com.lorrotix.only.util.CalendarFormatUtils;
import com.lorrotix.only.util.Li_Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_gold_management)
public class MineGoldManagementActivity extends BaseActivity {

    @ViewById
    AppCompatTextView toolbar_centertv, toolbar_righttv;
    private String member_id;
    @ViewById
    SwipeRefreshLayout swiperefreshlayout;
    @ViewById
    TextView mine_gold_management_allprices_tv;

    //recyclerview
    @ViewById
    RecyclerView recyclerview;
    private CommonAdapter<GoldFindModel.RspBean> commonAdapter;
    private List<GoldFindModel.RspBean> rsp;
    //preseter
    private MineGoldFindPresenter mineGoldFindPresenter;
    List<String> testList = new ArrayList<>();

    @Override
    public void setUp() {
        toolbar_centertv.setText("金币管理");
        toolbar_righttv.setText("规则说明");
        toolbar_righttv.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        member_id = AppInfo.getMember_id(this);
        // The refresh spinner uses the app's primary color.
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerview.setLayoutManager(new FullyManager(MineGoldManagementActivity.this, LinearLayoutManager.VERTICAL, false));

        mineGoldFindPresenter = new MineGoldFindPresenter(this);
        mineGoldFindPresenter.setSwiperefresh(swiperefreshlayout);
        mineGoldFindPresenter.getData(new OkHttpClientManager.Param("member_id", member_id));

        // A refresh repeats the initial request with the same member id; the spinner is stopped in
        // netMineGoldFindSuccess.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mineGoldFindPresenter.getData(new OkHttpClientManager.Param("member_id", member_id));
            }
        });
    }

    @Click({R.id.toolbar_righttv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.toolbar_righttv:
                // The rules page is not available, so a tap only shows a toast.
                Li_Utils.showToast("暂未开放");
                break;
        }
    }

    /**
     * Every response replaces rsp and creates a fresh adapter, so a refresh redraws the whole list
     * instead of appending to it.
     */
    public void netMineGoldFindSuccess(GoldFindModel goldFindModel){
        swiperefreshlayout.setRefreshing(false);
        rsp = goldFindModel.getRsp();
        // The total is displayed as the string the server returns, with no formatting.
        String pointAll = goldFindModel.getPoint().getPointAll();//总金币


        mine_gold_management_allprices_tv.setText(pointAll);
        commonAdapter = new CommonAdapter<GoldFindModel.RspBean>(MineGoldManagementActivity.this, R.layout.item_gold_management, rsp) {
            @Override
            protected void convert(ViewHolder holder, GoldFindModel.RspBean s, int x) {
                TextView sItem_gold_management_name_tv = holder.getView(R.id.item_gold_management_name_tv);
                TextView sItem_gold_management_date_tv = holder.getView(R.id.item_gold_management_date_tv);
                TextView sItem_gold_management_count_tv = holder.getView(R.id.item_gold_management_count_tv);
                View line = holder.getView(R.id.item_gold_management_line);

                sItem_gold_management_name_tv.setText(s.getAction());
                // add_time is converted to a date string by CalendarFormatUtils before it is
                // displayed.
                sItem_gold_management_date_tv.setText(CalendarFormatUtils.getMillisToDate(s.getAdd_time())); //date
                // A plus sign is always added in front, so a point value of 5 shows as +5.
                sItem_gold_management_count_tv.setText("+" + s.getPoint());

                // The divider is hidden only under the last row; with three records, rows 0 and 1
                // show it and row 2 does not.
                if (x == rsp.size()-1){
                    line.setVisibility(View.GONE);
                }else{
                    line.setVisibility(View.VISIBLE);
                }
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }
}
