/*
 * Shows meeting and training courses that match the text passed in the "search_txt" intent extra,
 * as a pull-to-refresh list inside a one-page pager with two sort tabs and a filter drawer.
 * setUpView builds the views, requests the drawer's category list and loads the first page of
 * courses. Each course request carries the keyword, the tab's sort value, the page number and the
 * drawer filter key[0]. netCourseIndexListSuccess replaces the list for page 1 and appends for
 * later pages. The refreshing flag of swipeRefreshLayout also blocks a second load while one is
 * pending.
 */
package com.lorrotix.only.ui.activity_example.Search;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.CourseIndexListModel;
import com.lorrotix.only.model.model_example.FundTypeListModel;
import com.lorrotix.only.presenter.presenter_example.CourseIndexListPresenter;
import com.lorrotix.only.presenter.presenter_example.FundTypeListPresenter;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_DetailActivity_;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_UpcomingRegistrationListActivity_;
import com.lorrotix.only.ui.base.BaseListActivity;
import com.lorrotix.only.util.MyPagerAdapter;
import com.lorrotix.only.util.MyUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索/会务培训
 */
@EActivity(R.layout.activity_baselist_search)
public class MeetingTraining_SearchActivity extends BaseListActivity {

    @ViewById
    View topview_search_ll;

    @ViewById
    TextView topview_search_ll_tv;
    RecyclerView recyclerView;
    CourseIndexListPresenter courseIndexListPresenter;
    SwipeRefreshLayout swipeRefreshLayout;
    View baseListLayout;
    /**
     * Drawer categories, refilled from each fund type response before being passed to setDrawer.
     */
    List<FundTypeListModel.DataEntity> ds = new ArrayList<>();
    View image;
    /**
     * Starts as "start", which matches the first tab, because adding tabs does not run the
     * selection listener.
     */
    String sort = "start";
    FundTypeListPresenter fundTypeListPresenter;
    /**
     * One-based page number sent with each course request; the server returns 20 items per page.
     */
    int page = 1;
    CommonAdapter commonAdapter;
    /**
     * Backing list of the adapter, shared by reference, so row binding and item clicks index into
     * it by position.
     */
    List<CourseIndexListModel.ListEntity> listEntitys = new ArrayList<>();

    @Override
    protected void setUpView() {
        super.setUpView();
        // Both presenters must exist before getData runs below.
        courseIndexListPresenter = new CourseIndexListPresenter(this);
        fundTypeListPresenter = new FundTypeListPresenter(this);
        setTopView();
        // setCenterView assigns swipeRefreshLayout, so it must run before the next line or that
        // call would hit a null field.
        setCenterView();
        swipeRefreshLayout.setRefreshing(true);
        // Asks for the type "1" category list; netFundTypeListSuccess turns such a response into
        // drawer entries.
        fundTypeListPresenter.getData(new OkHttpClientManager.Param("type", "1"));
        getData();
    }

    //顶部View
    private void setTopView() {
        //放大镜
        topview_search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search bar closes this screen rather than editing the query here.
                finish();
            }
        });
        // Shows the query that the results were fetched for.
        topview_search_ll_tv.setText(getIntent().getStringExtra("search_txt"));
    }

    //中间View
    private void setCenterView() {
        // Inflated without a parent because it is handed to the pager as its only page.
        baseListLayout = getLayoutInflater().inflate(R.layout.itemlayout_meetingtraininglist, null);
        image = baseListLayout.findViewById(R.id.image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAndStartIntent(MeetingTraining_UpcomingRegistrationListActivity_.class);
            }
        });
        // Taken from the inflated page, so every later use depends on setCenterView having run.
        swipeRefreshLayout = (SwipeRefreshLayout) baseListLayout.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//重新开始
                // Going back to page 1 makes the success handler clear the old rows instead of
                // appending.
                page = 1;
                getData();
            }
        });
        //创建适配器
        commonAdapter = new CommonAdapter<CourseIndexListModel.ListEntity>(MeetingTraining_SearchActivity.this, R.layout.item_project_list_large, listEntitys) {
            @Override
            protected void convert(ViewHolder holder, CourseIndexListModel.ListEntity listEntity, int position) {
                // Ignores the passed entity and rereads it from listEntitys by position.
                setCommonAdapter(holder, position);
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                //跳转详情
                Intent i = new Intent(MeetingTraining_SearchActivity.this, MeetingTraining_DetailActivity_.class);
                // Position indexes the same list the adapter displays, so the opened detail
                // matches the tapped row.
                i.putExtra("course_id", listEntitys.get(position).getCourse_id());
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
        //recyclerview
        recyclerView = (RecyclerView) baseListLayout.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(MeetingTraining_SearchActivity.this));
        recyclerView.setAdapter(commonAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The refreshing check stops repeat loads while the list stays at the bottom,
                // because only netCourseIndexListSuccess clears that flag.
                if (MyUtils.isSlideToBottom(recyclerView) && !swipeRefreshLayout.isRefreshing()) {
                    showLoadingDialog();
                    swipeRefreshLayout.setRefreshing(true);
                    // With page 1 showing 20 rows, reaching the bottom requests page 2, whose rows
                    // are appended.
                    page++;
                    getData();
                }
            }
        });
        List<View> views = new ArrayList<>();
        views.add(baseListLayout);

        TabLayout.Tab tab1 = tablayout.newTab();
        tab1.setText("按发布时间");
        tab1.setTag("1");
        tablayout.addTab(tab1);
        TabLayout.Tab tab = tablayout.newTab();
        tab.setText("按截止时间");
        tab.setTag("2");
        tablayout.addTab(tab);

        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Appending "" turns the CharSequence into a String, giving "null" rather than an
                // exception when there is no text; the switch matches on the visible label, not
                // the tag.
                switch (tab.getText()+"") {
                    case "按发布时间":
                        sort = "start"  ;
                        break;
                    case "按截止时间":
                        sort = "endtime";
                        break;
                }
                // A sort change reloads from page 1 so the rows are rebuilt in the new order.
                swipeRefreshLayout.setRefreshing(true);
                page = 1;
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // One page, with an empty title list.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views, new ArrayList<String>());
        viewpager.setAdapter(myPagerAdapter);
        // Both arguments are a quarter of half the screen width, e.g. 1080 px gives 135.
        setIndicator(this, tablayout, Utility.getScreenWidth(this) / 2 / 4, Utility.getScreenWidth(this) / 2 / 4);
    }

    private void setCommonAdapter(ViewHolder holder, int position) {
        holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.GONE);
        // Only the last row shows the footer; with 20 rows that is position 19.
        if (position == listEntitys.size() - 1) { //已滑到最底部
            holder.getView(R.id.footview).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.footview).setVisibility(View.GONE);
        }
        holder.getView(R.id.item_mainfragment_statustv).setRotation(45);

        CourseIndexListModel.ListEntity listEntity = listEntitys.get(position);
        // The server returns an image path that is appended to a fixed host.
        Glide.with(getApplicationContext()).load("http://www.shop.example" + listEntity.getCourse_img()).into((ImageView) holder.getView(R.id.item_project_list_large_good_img));
        // The status text, like the deadline text below, is fixed and does not come from the
        // entity.
        holder.setText(R.id.item_mainfragment_statustv, "报名中");
        holder.setText(R.id.item_project_list_large_good_name, listEntity.getCourse_title());
        holder.setText(R.id.item_project_list_large_good_price_name, "会务费：");
        holder.setText(R.id.item_project_list_large_good_price, listEntity.getUnit_price());
        holder.setText(R.id.item_project_list_large_good_unit, "/人");
        holder.setImageResource(R.id.item_project_list_large_iv0, R.drawable.addr);
        holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.man);
        holder.setImageResource(R.id.item_project_list_large_iv2, R.drawable.time);
        holder.setText(R.id.item_project_list_large_tv0, listEntity.getLocation());
        // Shows enrolled over capacity, e.g. 5 and 30 give "5/30".
        holder.setText(R.id.item_project_list_large_tv1, listEntity.getEnter_count() + "/" + listEntity.getCount());
        holder.setText(R.id.item_project_list_large_tv2, "10天后截止");
    }

    //toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu2, menu);
        return true;
    }

    //toolbar
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Log.i("TAG", "onMenuItemClick!!!!!!!!");
        // Only the screen item opens the right-hand drawer; every item is reported as handled by
        // returning true.
        switch (item.getItemId()) {
            case R.id.titlebar_screen:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
        return true;
    }

    public void getData() {
        // key[0] falls back to "0" when it has no value. This request sends key[0] as type_id,
        // so the drawer filter is kept across paging, refresh and tab switches.
        if (!MyUtils.hasValue(key[0])) {
            key[0] = "0";
        }
        // The category id "25" and page size "20" are fixed; the keyword is reread from the intent
        // on each call.
        courseIndexListPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)),
                new OkHttpClientManager.Param("type_id", key[0]), new OkHttpClientManager.Param("cat_id", "25"),
                new OkHttpClientManager.Param("sort", sort), new OkHttpClientManager.Param("page", page + ""),
                new OkHttpClientManager.Param("pageSize", "20"), new OkHttpClientManager.Param("keywords", getIntent().getStringExtra("search_txt")));
    }

    @Override
    protected void onSearch() {
        //刷新
        swipeRefreshLayout.setRefreshing(true);
        // Same request as getData, but it first shows the indicator and resets to page 1 so a new
        // filter replaces the list.
        if (!MyUtils.hasValue(key[0])) {
            key[0] = "0";
        }
        page = 1;
        courseIndexListPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)),
                new OkHttpClientManager.Param("type_id", key[0]), new OkHttpClientManager.Param("cat_id", "25"),
                new OkHttpClientManager.Param("sort", sort), new OkHttpClientManager.Param("page", page + ""),
                new OkHttpClientManager.Param("pageSize", "20"), new OkHttpClientManager.Param("keywords", getIntent().getStringExtra("search_txt")));
    }

    public void netCourseIndexListSuccess(CourseIndexListModel model) {
        // Clearing the flag also lets scroll loading fire again.
        swipeRefreshLayout.setRefreshing(false);
        // Page 1 replaces the rows, while later pages add to them.
        if (page == 1) {
            listEntitys.clear();
        }
        listEntitys.addAll(model.getList());
        commonAdapter.notifyDataSetChanged();
        // An empty result shows the empty-state background instead of a blank list.
        if (listEntitys.size() == 0) {
            recyclerView.setBackgroundResource(R.drawable.bg_empty);
        } else {
            recyclerView.setBackgroundResource(R.color.bg0);
        }
    }

    public void netFundTypeListSuccess(FundTypeListModel model) {
        // Replaces rather than merges, so a repeated response does not duplicate drawer entries.
        ds.clear();
        ds.addAll(model.getData());
        setDrawer(ds);
    }

}
