/*
 * Shows paged support-service search results for the keyword passed in "search_txt". Results are
 * filtered by a tab-selected service type and a drawer-selected type id held in key[0]. setUpView
 * builds the tabs, a one-page pager holding the list layout and the adapter, then requests the
 * drawer categories and the first page. Every list request goes through getData or onSearch, which
 * send type_id, service_type, page, pageSize and keywords. netServiceFindAllSuccess then replaces
 * or appends results depending on page. page, loading and noMore are shared by the tab listener,
 * pull-to-refresh, the bottom-scroll listener and the response handler.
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
import com.lorrotix.only.model.model_example.FundTypeListModel;
import com.lorrotix.only.model.model_example.ServiceFindAllModel;
import com.lorrotix.only.presenter.presenter_example.FundTypeListPresenter;
import com.lorrotix.only.presenter.presenter_example.ServiceFindAllPresenter;
import com.lorrotix.only.ui.activity_example.SupportServices.SupportServices_DetailActivity_;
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

@EActivity(R.layout.activity_baselist_search)
public class SupportServices_SearchActivity extends BaseListActivity {
    @ViewById
    View topview_search_ll;
    @ViewById
    TextView topview_search_ll_tv;
    /**
     * Found inside layoutBaseList in setViewPager rather than in the activity layout, so it is
     * null until that method runs.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    View layoutBaseList;
    RecyclerView recyclerView;
    CommonAdapter commonAdapter;
    ServiceFindAllPresenter serviceFindAllPresenter;
    FundTypeListPresenter fundTypeListPresenter;
    /**
     * Backing list of the adapter; rows read it by position, and changes are shown after
     * notifyDataSetChanged.
     */
    List<ServiceFindAllModel.ListEntity> es = new ArrayList<>();
    /**
     * Tab index from 0 to 3, sent as service_type.
     */
    int service_type = 0;
    /**
     * 1-based page number sent with each request; when it is 1 at response time, the response
     * replaces the list.
     */
    int page = 1;
    /**
     * True from a request until its response arrives, and it blocks further bottom-scroll loads.
     */
    boolean loading = false;
    /**
     * Set when a page comes back shorter than pageSize.
     */
    boolean noMore = false;
    final int pageSize = 20;
    /**
     * Drawer categories from the fund type list response.
     */
    List<FundTypeListModel.DataEntity> ds=new ArrayList<>();

    @Override
    protected void setUpView() {
        super.setUpView();
        serviceFindAllPresenter = new ServiceFindAllPresenter(this);
        fundTypeListPresenter = new FundTypeListPresenter(this);
        List<String[]> ss = new ArrayList<>();
        ss.add(new String[]{"1", "1", "1", "1"});
        ss.add(new String[]{"1", "1", "1", "1"});
        // Order matters: setViewPager inflates layoutBaseList, and setCommonAdapterAndRecyclerView
        // looks up the RecyclerView inside it.
        setTopView();
        setViewPager();
        setCommonAdapterAndRecyclerView();
        showLoadingDialog();
        // Drawer categories are requested with type "0", and their response reaches
        // netFundTypeListSuccess.
        fundTypeListPresenter.getData(new OkHttpClientManager.Param("type","0"));
        getData();
    }
    private void setTopView(){
        topview_search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The search keyword is shown in the top bar and also sent as keywords in every request.
        topview_search_ll_tv.setText(getIntent().getStringExtra("search_txt"));
        tablayout.addTab(tablayout.newTab().setText("市场"));
        tablayout.addTab(tablayout.newTab().setText("教学"));
        tablayout.addTab(tablayout.newTab().setText("培训"));
        tablayout.addTab(tablayout.newTab().setText("运营"));
        // Indicator width is a third of one tab's share of the screen, for example 1080 / 4 / 3 =
        // 90 px, and it is passed for both arguments.
        setIndicator(SupportServices_SearchActivity.this, tablayout, Utility.getScreenWidth(SupportServices_SearchActivity.this) / 4 /3, Utility.getScreenWidth(SupportServices_SearchActivity.this) / 4/3);
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Cases match the tab labels added above, so renaming a tab needs the matching
                // case changed too.
                switch (tab.getText() + "") {
                    case "市场":
                        service_type = 0;
                        break;
                    case "教学":
                        service_type = 1;
                        break;
                    case "培训":
                        service_type = 2;
                        break;
                    case "运营":
                        service_type = 3;
                        break;
                }
                // A new tab restarts at page 1 and shows the refresh spinner, which also stops the
                // scroll listener from loading more in the meantime.
                page = 1;
                swipeRefreshLayout.setRefreshing(true);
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
    private void setViewPager() {
        layoutBaseList = getLayoutInflater().inflate(R.layout.itemlayout_supportserviceslist, null);
        swipeRefreshLayout = (SwipeRefreshLayout) layoutBaseList.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });

        List<View> views = new ArrayList<>();
        views.add(layoutBaseList);
        // The pager holds only this list page and an empty title list.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views, new ArrayList<String>());
        viewpager.setAdapter(myPagerAdapter);
    }

    private void setCommonAdapterAndRecyclerView() {
        commonAdapter = new CommonAdapter<ServiceFindAllModel.ListEntity>(this, R.layout.item_project_list_large, es) {
            @Override
            protected void convert(ViewHolder holder, ServiceFindAllModel.ListEntity s, int position) {
                setCommonAdapter(holder, position);
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(SupportServices_SearchActivity.this, SupportServices_DetailActivity_.class);
                // Positions line up with es because the adapter was built on es itself.
                i.putExtra("service_id", es.get(position).getService_id());
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView = (RecyclerView) layoutBaseList.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commonAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (MyUtils.isSlideToBottom(recyclerView)) {
                    // No extra page is requested while a load is pending or the last page has arrived.
                    if (swipeRefreshLayout.isRefreshing() || loading || noMore) return;
                    showLoadingDialog();
                    // page is raised before getData so the request asks for the following page,
                    // since getData leaves page unchanged.
                    page += 1;
                    getData();
                }
            }
        });
    }
    private void setCommonAdapter(ViewHolder holder, int position) {
        // Only the last row shows the footer, so the footer moves to the list end as pages are
        // appended.
        if (position == es.size() - 1)
            holder.getView(R.id.footview).setVisibility(View.VISIBLE);
        else
            holder.getView(R.id.footview).setVisibility(View.GONE);
        // These views of the shared project item layout are hidden for services.
        holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_ll2).setVisibility(View.GONE);
        holder.getView(R.id.item_mainfragment_statuscv).setVisibility(View.GONE);
        holder.getView(R.id.item_mainfragment_statustv).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_iv1).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_iv2).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_tv1).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_tv2).setVisibility(View.GONE);

        // The image URL is the fixed host followed by the service_img path from the response.
        Glide.with(getApplicationContext()).load("http://www.app-host.example" + es.get(position).getService_img()).into(((ImageView) holder.getView(R.id.item_project_list_large_good_img)));
        holder.setText(R.id.item_project_list_large_good_name, es.get(position).getService_name());
        holder.setImageResource(R.id.item_project_list_large_iv0, R.drawable.man);
        holder.setText(R.id.item_project_list_large_tv0, "已申请:" + es.get(position).getApplication_number());

    }
    @Override
    protected void onSearch() {
        super.onSearch();
        if (!MyUtils.hasValue(key[0])) key[0] = "0";
        page = 1;
        loading = true;
        serviceFindAllPresenter.getData(new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("type_id", key[0]),
                new OkHttpClientManager.Param("service_type", service_type + ""),
                new OkHttpClientManager.Param("page", page + ""),
                new OkHttpClientManager.Param("pageSize", pageSize + ""),
                new OkHttpClientManager.Param("keywords", getIntent().getStringExtra("search_txt")),
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu2, menu);
        return true;
    }

    /**
     * Only the screen item opens the right-hand drawer, and every item click is reported as
     * handled by returning true.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Log.i("TAG", "onMenuItemClick!!!!!!!!");
        switch (item.getItemId()) {
            case R.id.titlebar_screen:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Ends the refresh and loading state, then decides whether more pages exist: 20 items means
     * another page may follow, while 7 means this was the last one. Page 1 replaces es, and later
     * pages append to it.
     */
    public void netServiceFindAllSuccess(ServiceFindAllModel m) {
        swipeRefreshLayout.setRefreshing(false);
        loading = false;
        noMore = m.getList().size() < pageSize;
        if (page == 1)
            es.clear();
        es.addAll(m.getList());
        commonAdapter.notifyDataSetChanged();

        // An empty result shows the empty-state background instead of the list colour.
        if (es.size() == 0)
            recyclerView.setBackgroundResource(R.drawable.bg_empty);
        else
            recyclerView.setBackgroundResource(R.color.bg0);
    }
    /**
     * Replaces the cached categories and rebuilds the drawer from them.
     */
    public void netFundTypeListSuccess(FundTypeListModel m) {
        ds.clear();
        ds.addAll(m.getData());
        setDrawer(ds);
    }

    /**
     * Sends the current filters and page without changing page, so callers set page first; an
     * empty type id is stored back as "0".
     */
    public void getData(){
        if(!MyUtils.hasValue(key[0]))
        {key[0]="0";}
        loading = true;
        serviceFindAllPresenter.getData(new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("type_id",key[0]),
                new OkHttpClientManager.Param("service_type",service_type+""),
                new OkHttpClientManager.Param("page",page+""),
                new OkHttpClientManager.Param("pageSize",pageSize+""),
                new OkHttpClientManager.Param("keywords", getIntent().getStringExtra("search_txt")),
        });
    }
}
