/*
 * Shows a paged, sortable list of meeting-training courses and lets the user refresh, load more,
 * filter and open details. setUpView builds the toolbar and one page holding a SwipeRefreshLayout
 * and RecyclerView. It then starts two requests: a type list that feeds the filter drawer, and the
 * first course page. Every course request, whether from pull-to-refresh, a tab change, scrolling
 * to the bottom or onSearch, reads the shared sort, page and key[0] state, and
 * netCourseIndexListSuccess replaces or extends listEntitys depending on page. The refreshing flag
 * of swipeRefreshLayout0 doubles as the in-flight marker that stops the scroll listener from
 * requesting another page.
 */
package com.lorrotix.only.ui.activity_example.MeetingTraining;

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
import com.lorrotix.only.ui.activity_example.Search.SearchActivity_;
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

@EActivity(R.layout.activity_baselist)
public class MeetingTraining_ListActivity extends BaseListActivity {

    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.toolbar_centeriv)
    protected ImageView center_iv;

    /**
     * Tappable header view inside the list page; clicking it opens the upcoming-registration list.
     */
    View image;
    //中间的类别展示界面
    View layout_baselist0;
    SwipeRefreshLayout swipeRefreshLayout0;
    RecyclerView recyclerView0;
    CommonAdapter commonAdapter0;
    List<View> views = new ArrayList<>();
    /**
     * Sort key sent with each course request; "start" matches the first tab, and onTabSelected
     * switches it to "endtime" for the second.
     */
    String sort = "start";
    /**
     * Page number sent with each course request; 1 means a fresh list that replaces listEntitys,
     * and larger values append. Refresh, tab change and onSearch reset it to 1, and the scroll
     * listener increments it.
     */
    int page = 1;

    CourseIndexListPresenter courseIndexListPresenter;
    FundTypeListPresenter fundTypeListPresenter;
    /**
     * Type entries from the type-list response, handed to setDrawer to build the filter drawer.
     */
    List<FundTypeListModel.DataEntity> ds = new ArrayList<>();
    /**
     * Backing list shared by commonAdapter0 and the item click handler, so a position from the
     * adapter indexes straight into it.
     */
    List<CourseIndexListModel.ListEntity> listEntitys = new ArrayList<>();

    @Override
    protected void setUpView() {
        super.setUpView();

        courseIndexListPresenter = new CourseIndexListPresenter(this);
        fundTypeListPresenter = new FundTypeListPresenter(this);
        setTopView();
        // setCenterView must run before getData, because getData and the success callback use
        // swipeRefreshLayout0, which is only assigned there.
        setCenterView();

        // Requests the type list with type "1"; its answer arrives in netFundTypeListSuccess.
        fundTypeListPresenter.getData(new OkHttpClientManager.Param("type", "1"));
        swipeRefreshLayout0.setRefreshing(true);
        showLoadingDialog();
        getData();
    }

    private void setTopView() {
        center_tv.setText("会议培训");
        center_iv.setVisibility(View.VISIBLE);//发布按钮
        center_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAndStartIntent(MeetingTraining_PublishActivity_.class);
            }
        });
    }

    private void setCenterView() {
        // Inflated with a null parent; the view is placed into the ViewPager later through
        // MyPagerAdapter.
        layout_baselist0 = getLayoutInflater().inflate(R.layout.itemlayout_meetingtraininglist, null);
        image = layout_baselist0.findViewById(R.id.image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAndStartIntent(MeetingTraining_UpcomingRegistrationListActivity_.class);
            }
        });

        swipeRefreshLayout0 = (SwipeRefreshLayout) layout_baselist0.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout0.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from the first page so the response replaces the
                // current items.
                page = 1;
                getData();
            }
        });
        recyclerView0 = (RecyclerView) layout_baselist0.findViewById(R.id.recyclerview);
        commonAdapter0 = new CommonAdapter<CourseIndexListModel.ListEntity>(MeetingTraining_ListActivity.this, R.layout.item_project_list_large, listEntitys) {
            @Override
            protected void convert(ViewHolder holder, CourseIndexListModel.ListEntity s, int position) {
                setCommonAdapter(holder, position);
            }
        };
        commonAdapter0.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(MeetingTraining_ListActivity.this,MeetingTraining_DetailActivity_.class);
                // Passes the clicked course id to the detail screen under "course_id".
                i.putExtra("course_id", listEntitys.get(position).getCourse_id());
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView0.setLayoutManager(new LinearLayoutManager(MeetingTraining_ListActivity.this));
        recyclerView0.setAdapter(commonAdapter0);
        recyclerView0.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page only when the list has reached the bottom and no request is
                // marked as running. getData sets refreshing to true and netCourseIndexListSuccess
                // clears it, so repeated scroll events during a load do not advance page more than
                // once.
                if (MyUtils.isSlideToBottom(recyclerView)) {
                    if (!swipeRefreshLayout0.isRefreshing()) {
                        showLoadingDialog();
                        page++;
                        getData();
                    }
                }
            }
        });

        // Only this one page is given to the pager; the two tabs change the sort order of the same
        // list rather than switching pages.
        List<View> views = new ArrayList<>();
        views.add(layout_baselist0);

        TabLayout.Tab tab1 = tablayout.newTab().setText("按发布时间");
        tablayout.addTab(tab1);
        TabLayout.Tab tab2 = tablayout.newTab().setText("按截止时间");
        tablayout.addTab(tab2);
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Chooses the sort by comparing the tab's label text, so these labels must match
                // those passed to newTab above; any other label keeps the current sort.
                switch ("" + tab.getText()) {
                    case "按发布时间":
                        sort = "start";
                        break;
                    case "按截止时间":
                        sort = "endtime";
                        break;
                    default:
                        break;
                }
                // A new sort restarts at page 1 so the list is replaced instead of mixing orders.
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
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views, new ArrayList<String>());
        viewpager.setAdapter(myPagerAdapter);
        // Both indicator arguments are an eighth of the screen width; for example, a 1080 px wide
        // screen gives 1080 / 2 / 4 = 135.
        setIndicator(MeetingTraining_ListActivity.this, tablayout, Utility.getScreenWidth(MeetingTraining_ListActivity.this) / 2 / 4, Utility.getScreenWidth(MeetingTraining_ListActivity.this) / 2 / 4);

    }

    /**
     * Binds one course row: fixed labels and icons, title, price, location, enrolled/total count
     * and a countdown to the enrolment deadline.
     */
    private void setCommonAdapter(ViewHolder holder, int position) {
        holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.GONE);
        // Only the last row shows the footer view. With 20 items, position 19 shows it and
        // positions 0 to 18 hide it; each bind sets it explicitly because holders are recycled.
        if (position == listEntitys.size() - 1) {
            holder.getView(R.id.footview).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.footview).setVisibility(View.GONE);
        }
        holder.getView(R.id.item_mainfragment_statustv).setRotation(45);
        CourseIndexListModel.ListEntity listEntity = listEntitys.get(position);
        Glide.with(MeetingTraining_ListActivity.this.getApplicationContext()).load("http://www.images.example"+listEntity.getCourse_img()).into((ImageView) holder.getView(R.id.item_project_list_large_good_img));
        holder.setText(R.id.item_mainfragment_statustv, "报名中");
        holder.setText(R.id.item_project_list_large_good_name, listEntity.getCourse_title());
        holder.setText(R.id.item_project_list_large_good_price_name, "会务费：");
        holder.setText(R.id.item_project_list_large_good_price, listEntity.getUnit_price());
        holder.setText(R.id.item_project_list_large_good_unit, "/人");
        holder.setImageResource(R.id.item_project_list_large_iv0, R.drawable.addr);
        holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.man);
        holder.setImageResource(R.id.item_project_list_large_iv2, R.drawable.time);
        holder.setText(R.id.item_project_list_large_tv0, listEntity.getLocation());
        // Shows enrolled count over capacity; for example, 12 and 50 give "12/50".
        holder.setText(R.id.item_project_list_large_tv1, listEntity.getEnter_count() + "/" + listEntity.getCount());
        setGoneViewAdapter(holder);
        // Enter_end_time is parsed as seconds and multiplied by 1000 to compare with
        // currentTimeMillis; a non-numeric value makes Long.parseLong throw NumberFormatException.
        holder.setText(R.id.item_project_list_large_tv2, MyUtils.getDayCountDown(System.currentTimeMillis(), Long.parseLong(listEntity.getEnter_end_time()) * 1000) + "后截止");
    }

    /**
     * Hides the row parts this list does not use and shows the status corner; it runs on every
     * bind so recycled holders always end in the same state.
     */
    private void setGoneViewAdapter(ViewHolder holder) {
        holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_ll2).setVisibility(View.GONE);
        holder.getView(R.id.item_mainfragment_statuscv).setVisibility(View.VISIBLE);
        holder.getView(R.id.item_mainfragment_statustv).setVisibility(View.VISIBLE);
        holder.getView(R.id.item_project_list_large_ll22).setVisibility(View.GONE);
        holder.getView(R.id.des_tv).setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    /**
     * The search item opens the search screen and the screen item opens the filter drawer from the
     * right; every item, known or not, is reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Log.i("TAG", "onMenuItemClick!!!!!!!!");
        switch (item.getItemId()) {
            case R.id.titlebar_search:
                setAndStartIntent(SearchActivity_.class);
                break;
            case R.id.titlebar_screen:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            default:
                break;
        }
        return true;
    }

    public void getData() {
        // An empty type filter is sent as "0".
        if (!MyUtils.hasValue(key[0])) key[0] = "0";
        swipeRefreshLayout0.setRefreshing(true);
        // Sends the member id, selected type, category "25", current sort and page, 20 items per
        // page, and an empty keyword.
        courseIndexListPresenter.getData(
                new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this))
                , new OkHttpClientManager.Param("type_id", key[0])
                , new OkHttpClientManager.Param("cat_id", "25")
                , new OkHttpClientManager.Param("sort", sort)
                , new OkHttpClientManager.Param("page", page + "")
                , new OkHttpClientManager.Param("pageSize", "20")
                , new OkHttpClientManager.Param("keywords ", ""));
    }

    /**
     * Handles a course page: on page 1 it clears the old items first, then appends any returned
     * items; an empty or null result adds nothing and shows a toast. For example, page 1 with 20
     * items leaves 20, page 2 with 5 more gives 25, and page 3 with none keeps 25 and shows the
     * toast.
     */
    public void netCourseIndexListSuccess(CourseIndexListModel m) {
        swipeRefreshLayout0.setRefreshing(false);
        if (page == 1) {
            listEntitys.clear();
        }
        if (m.getList() == null || m.getList().size() == 0) {
            Utility.showToast(this, "没有更多了");
        } else {
            listEntitys.addAll(m.getList());
        }
        // The adapter refresh runs on both branches, so a page-1 result with no items still
        // empties the visible list.
        commonAdapter0.notifyDataSetChanged();

        // With no items at all the list shows the empty-state background, otherwise the normal
        // background.
        if (listEntitys.size() == 0) {
            recyclerView0.setBackgroundResource(R.drawable.bg_empty);
        } else {
            recyclerView0.setBackgroundResource(R.color.bg0);
        }
    }

    /**
     * Replaces the drawer's type entries with the new response and rebuilds the drawer; a null
     * data list would make addAll throw.
     */
    public void netFundTypeListSuccess(FundTypeListModel m) {
        ds.clear();
        ds.addAll(m.getData());
        setDrawer(ds);
    }

    /**
     * Runs after the base search handling and sends the same request as getData, but always from
     * page 1 so the result replaces the list.
     */
    @Override
    protected void onSearch() {
        super.onSearch();
        if (!MyUtils.hasValue(key[0])) key[0] = "0";
        page = 1;
        swipeRefreshLayout0.setRefreshing(true);
        courseIndexListPresenter.getData(
                new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this))
                , new OkHttpClientManager.Param("type_id", key[0])
                , new OkHttpClientManager.Param("cat_id", "25")
                , new OkHttpClientManager.Param("sort", sort)
                , new OkHttpClientManager.Param("page", page + "")
                , new OkHttpClientManager.Param("pageSize", "20")
                , new OkHttpClientManager.Param("keywords ", ""));
    }
}
