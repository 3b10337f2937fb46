/*
 * Lists matches page by page in a single swipe-refresh list inside the base class's view pager,
 * with two sort tabs and a right-hand filter drawer. setUpView builds the list page, then requests
 * the drawer's category list and the first page of matches. Tab changes, pull-to-refresh and
 * drawer searches reset page to 1 and reload; scrolling to the bottom increments page and loads
 * more. Every load sends the current type, key[0] filter, page and pageSize through
 * MatchFindListPresenter. Its answer arrives in netMatchFindListSuccess, which either replaces or
 * extends rspEntities, the list the adapter renders. Tapping a row opens the detail screen with
 * that entry.
 */
package com.lorrotix.only.ui.activity_example.DualMeet;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.FundTypeListModel;
import com.lorrotix.only.model.model_example.MatchFindListModel;
import com.lorrotix.only.presenter.presenter_example.FundTypeListPresenter;
import com.lorrotix.only.presenter.presenter_example.MatchFindListPresenter;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.base.BaseListActivity;
import com.lorrotix.only.util.MyPagerAdapter;
import com.lorrotix.only.util.MyUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_baselist)
public class DualMeet_ListActivity extends BaseListActivity {
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    /**
     * Built in setCenterView by inflating a layout rather than by injection, so it stays null
     * until then.
     */
    View layout_baselist0;
    SwipeRefreshLayout swipeRefreshLayout0;
    RecyclerView recyclerView0;
    CommonAdapter commonAdapter0;

    MatchFindListPresenter matchFindListPresenter;
    FundTypeListPresenter fundTypeListPresenter;
    List<View> views = new ArrayList<>();
    /**
     * Shared by the adapter and the response handler. The adapter holds this same list, so it must
     * be cleared and filled in place, not reassigned.
     */
    List<MatchFindListModel.DataEntity.ListEntity> rspEntities = new ArrayList<>();
    /**
     * Sort order sent as "type": 0 for the first tab, 1 for the second.
     */
    int type = 0;
    /**
     * 1-based page number; when it is 1, the next response replaces the list.
     */
    int page = 1;
    int pageSize = 20;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");

    @Override
    protected void setUpView() {
        matchFindListPresenter = new MatchFindListPresenter(this);
        fundTypeListPresenter = new FundTypeListPresenter(this);
        super.setUpView();
        setTopView();
        setCenterView();
        // Only valid after setCenterView, which creates swipeRefreshLayout0.
        swipeRefreshLayout0.setRefreshing(true);
        showLoadingDialog();
        // Asks for the drawer's categories with type "4"; the result comes back in
        // netFundTypeListSuccess.
        fundTypeListPresenter.getData(new OkHttpClientManager.Param("type", "4"));
        getData();
    }

    //初始化ToolBar
    private void setTopView() {
        center_tv.setText("大比拼");
        tablayout.addTab(tablayout.newTab().setText("人气最高"));
        tablayout.addTab(tablayout.newTab().setText("最新上线"));
        // Both indicator arguments are a sixth of the screen width, e.g. 1080 px / 2 / 3 = 180 px.
        setIndicator(this, tablayout, Utility.getScreenWidth(this) / 2 / 3, Utility.getScreenWidth(this) / 2 / 3);
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matches the tab by its label text, so these labels must equal the ones added
                // above; any other label leaves type unchanged.
                switch (tab.getText() + "") {
                    case "人气最高":
                        type = 0;
                        break;
                    case "最新上线":
                        type = 1;
                        break;
                }
                // A new sort order starts again from the first page.
                page = 1;
                swipeRefreshLayout0.setRefreshing(true);
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //初始化CenterView
    private void setCenterView() {

        layout_baselist0 = getLayoutInflater().inflate(R.layout.itemlayout_dualmeetlist, null);
        swipeRefreshLayout0 = (SwipeRefreshLayout) layout_baselist0.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout0.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1, so the response replaces the list.
                page = 1;
                getData();
            }
        });
        recyclerView0 = (RecyclerView) layout_baselist0.findViewById(R.id.recyclerview);
        commonAdapter0 = new CommonAdapter<MatchFindListModel.DataEntity.ListEntity>(this, R.layout.item_project_list_large, rspEntities) {
            @Override
            protected void convert(ViewHolder holder, MatchFindListModel.DataEntity.ListEntity s, int position) {
                // Binds from rspEntities by position rather than from the item passed in; both
                // come from the same list.
                setCommonAdapter(holder, position, rspEntities);
            }
        };
        commonAdapter0.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(DualMeet_ListActivity.this, DualMeet_DetailActivity_.class);
                // Passes the whole entry as a Serializable extra, which the detail screen reads
                // back under the same key.
                i.putExtra("rspEntity", rspEntities.get(position));
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView0.setLayoutManager(new LinearLayoutManager(this));
        recyclerView0.setAdapter(commonAdapter0);
        recyclerView0.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The isRefreshing check stops repeat loads while one is in flight: getData turns
                // the spinner on and netMatchFindListSuccess turns it off.
                if (MyUtils.isSlideToBottom(recyclerView) && !swipeRefreshLayout0.isRefreshing()) {
                    showLoadingDialog();
                    page++;
                    getData();
                }
            }
        });
        List<View> views = new ArrayList<>();
        views.add(layout_baselist0);
        // A single page holding the swipe-refresh list.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views, new ArrayList<>());
        viewpager.setAdapter(myPagerAdapter);
    }

    private void setCommonAdapter(ViewHolder holder, int position, List<MatchFindListModel.DataEntity.ListEntity> rspEntities) {
        MatchFindListModel.DataEntity.ListEntity rspEntity = rspEntities.get(position);
        // Rows whose sign-up deadline (seconds, scaled by 1000) has passed get the ended label;
        // the others get the in-progress label.
        if (System.currentTimeMillis() > Long.parseLong(rspEntity.getEnter_end_time()) * 1000L) {
            holder.setText(R.id.item_mainfragment_statustv, "已结束");
        } else {
            holder.setText(R.id.item_mainfragment_statustv, "进行中");
        }
        ((TextView) holder.getView(R.id.item_mainfragment_statustv)).setRotation(45);
        // The shared large item layout is reused, so the parts this list doesn't fill are hidden
        // on every bind.
        holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_ll2).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_iv1).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_tv1).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_iv2).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_tv2).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_ll22).setVisibility(View.GONE);
        holder.getView(R.id.des_tv).setVisibility(View.GONE);
        Glide.with(BaseApplicatoin.getApplication()).load("http://www.matchhub.example" + rspEntity.getMatch_img()).into((ImageView) holder.getView(R.id.item_project_list_large_good_img));
        holder.setText(R.id.item_project_list_large_good_name, rspEntity.getMatch_name());
        holder.setImageResource(R.id.item_project_list_large_iv0, R.drawable.time);
        // Shows the sign-up deadline, not the start time, formatted as yyyy.MM.dd.
        holder.setText(R.id.item_project_list_large_tv0, "活动结束时间：" + simpleDateFormat.format(new Date(Long.parseLong(rspEntity.getEnter_end_time()) * 1000L)));

    }

    //右抽屉
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu2, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Log.i("TAG", "onMenuItemClick!!!!!!!!");
        switch (item.getItemId()) {
            case R.id.titlebar_screen:
                // 5 is the value of Gravity.RIGHT, so this opens the right-edge drawer.
                drawerLayout.openDrawer(5);
                break;
        }
        return true;
    }

    public void netMatchFindListSuccess(MatchFindListModel m) {
        swipeRefreshLayout0.setRefreshing(false);
        // Page 1 replaces the list and later pages append. An empty page shows the toast and
        // steps page back, so the next scroll asks for the same page again.
        if (page == 1) {
            rspEntities.clear();
        }
        if (m.getData().getList() == null || m.getData().getList().size() == 0) {
            Utility.showToast(this, "没有更多了");
            if (page > 1) page--;
        } else {
            rspEntities.addAll(m.getData().getList());
        }
        commonAdapter0.notifyDataSetChanged();
        // If the list is empty after the update, the recycler view shows the empty background; any
        // rows restore the normal colour.
        if (rspEntities.size() == 0) {
            recyclerView0.setBackgroundResource(R.drawable.bg_empty);
        } else {
            recyclerView0.setBackgroundResource(R.color.bg0);
        }
    }

    public void getData() {
        // key[0] is the filter from the base class's drawer; with no value it is sent as "0".
        if (!MyUtils.hasValue(key[0])) key[0] = "0";
        swipeRefreshLayout0.setRefreshing(true);
        matchFindListPresenter.getData(new OkHttpClientManager.Param("type", "" + type), new OkHttpClientManager.Param("type_id", "" + key[0]), new OkHttpClientManager.Param("page", "" + page), new OkHttpClientManager.Param("pageSize", "" + pageSize));
    }

    public void netFundTypeListSuccess(FundTypeListModel m) {
        // Fills the filter drawer with the categories fetched in setUpView.
        setDrawer(m.getData());
    }

    @Override
    protected void onSearch() {
        super.onSearch();
        if (!MyUtils.hasValue(key[0])) key[0] = "0";
        page = 1;
        swipeRefreshLayout0.setRefreshing(true);
        // Same request as getData after moving back to page 1, so the filtered result replaces the
        // list.
        matchFindListPresenter.getData(new OkHttpClientManager.Param("type", "" + type), new OkHttpClientManager.Param("type_id", "" + key[0]), new OkHttpClientManager.Param("page", "" + page), new OkHttpClientManager.Param("pageSize", "" + pageSize));
    }
}
