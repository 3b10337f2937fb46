/*
 * Shows support services as a paged list under four service-type tabs, with a right-hand drawer
 * filled from a fund type request. setUpView builds the tabs, a one-page view pager holding the
 * swipe-refresh list, and the adapter, then sends the drawer request and the first page request.
 * Every list request carries the same five parameters, built from key[0], service_type and page.
 * Tab changes, pull-to-refresh and search reset page to 1, while scrolling to the bottom moves it
 * on by one. netServiceFindAllSuccess replaces the services list on page 1 and appends to it
 * otherwise, and the adapter renders straight from that list.
 */
package com.lorrotix.only.ui.activity_example.SupportServices;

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

/**
 * 支持服务数据列表-----按照项目列表布局制作
 * 包含侧拉抽屉
 */

@EActivity(R.layout.activity_baselist)
public class SupportServices_ListActivity extends BaseListActivity {

    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.toolbar_centeriv)
    protected ImageView center_iv;

    List<View> views = new ArrayList<>();
    CommonAdapter commonAdapter;
    View listLayout;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list the adapter reads from directly; it is only ever cleared and refilled in place,
     * never replaced, so the adapter keeps seeing the same list object.
     */
    List<ServiceFindAllModel.ListEntity> services = new ArrayList<>();
    ServiceFindAllPresenter serviceFindAllPresenter;
    FundTypeListPresenter fundTypeListPresenter;

    //请求参数
    int type_id = 0;
    int service_type = 0;
    /**
     * 1-based page number sent with each list request; tab change, refresh and search reset it to
     * 1, and reaching the bottom of the list adds one.
     */
    int page = 1;
    /**
     * Fixed page size sent with every list request, from both getData and onSearch.
     */
    final int pageSize = 20;

    @Override
    protected void setUpView() {
        super.setUpView();
        serviceFindAllPresenter = new ServiceFindAllPresenter(this);
        fundTypeListPresenter = new FundTypeListPresenter(this);

        //模拟数据源
        List<String[]> services2 = new ArrayList<>();
        services2.add(new String[]{"1", "1", "1", "1"});
        services2.add(new String[]{"1", "1", "1", "1"});

        // setViewPager must run before setCommonAdapterAndRecyclerView, since the latter looks up
        // the RecyclerView inside the listLayout that setViewPager inflates; the tab listener uses
        // swipeRefreshLayout too, but only when a tab is selected later.
        setTopView();
        setViewPager();
        setCommonAdapterAndRecyclerView();

        // Two separate requests: type "0" for the drawer's fund types, then the first page of
        // services for the current tab and filter.
        showLoadingDialog();
        fundTypeListPresenter.getData(new OkHttpClientManager.Param("type", "0"));
        getData();

    }

    private void setTopView() {
        center_tv.setText("支持服务");
        center_iv.setVisibility(View.VISIBLE);
        center_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAndStartIntent(SupportServices_PublishActivity_.class);
            }
        });
        // Tab order matches service_type 0 to 3 in the listener below; the tabs are added before
        // the listener is attached, so adding them sends no request.
        tablayout.addTab(tablayout.newTab().setText("市场"));
        tablayout.addTab(tablayout.newTab().setText("教学"));
        tablayout.addTab(tablayout.newTab().setText("培训"));
        tablayout.addTab(tablayout.newTab().setText("运营"));
        // Both sizes are a third of one tab's width, e.g. on a 1080-pixel screen 1080 / 4 / 3 =
        // 90.
        setIndicator(this, tablayout, Utility.getScreenWidth(this) / 4 / 3, Utility.getScreenWidth(this) / 4 / 3);
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Maps the tab label back to service_type, so a label that matches no case leaves
                // service_type at its previous value.
                switch ("" + tab.getText()) {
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
                // A new type starts again from page 1, and the spinner marks the load so the
                // scroll listener does not ask for more meanwhile.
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
        // Inflated without a parent; it becomes the single page of the view pager built below.
        listLayout = getLayoutInflater().inflate(R.layout.itemlayout_supportserviceslist, null);
        swipeRefreshLayout = (SwipeRefreshLayout) listLayout.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the first page, so the result replaces the list
                // instead of being appended.
                page = 1;
                getData();
            }
        });
        // This local list shadows the views field and is the one handed to the pager.
        List<View> views = new ArrayList<>();
        views.add(listLayout);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views, new ArrayList<String>());
        viewpager.setAdapter(myPagerAdapter);
    }

    private void setCommonAdapterAndRecyclerView() {
        // The adapter is built on the services list itself, so changes to that list appear after
        // notifyDataSetChanged.
        commonAdapter = new CommonAdapter<ServiceFindAllModel.ListEntity>(this, R.layout.item_project_list_large, services) {
            @Override
            protected void convert(ViewHolder holder, ServiceFindAllModel.ListEntity searchModel, int position) {
                setCommonAdapter(holder, position);
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(SupportServices_ListActivity.this, SupportServices_DetailActivity_.class);
                // position is the row's index into services, the list that backs the adapter.
                intent.putExtra("service_id", services.get(position).getService_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView = (RecyclerView) listLayout.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commonAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isRefreshing is checked so that no new page starts while a refresh or an earlier
                // page is still pending.
                if (MyUtils.isSlideToBottom(recyclerView)&&!swipeRefreshLayout.isRefreshing()){
                    showLoadingDialog();
                    // Showing the spinner keeps further scroll callbacks from requesting another
                    // page until this one arrives.
                    swipeRefreshLayout.setRefreshing(true);
                    // page is raised before the request so getData sends the next page, and the
                    // success handler then appends because page is above 1.
                    page++;
                    getData();
                }
            }
        });
    }

    private void setCommonAdapter(ViewHolder holder, int position) {

        // Only the last row shows the footer view; every other row hides it again, which matters
        // because rows are recycled.
        if (position == services.size() - 1) {
            holder.getView(R.id.footview).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.footview).setVisibility(View.GONE);
        }
        // The row layout is the large project-list item, so the parts this list does not fill are
        // hidden and the status badge is shown on every bind.
        holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_ll2).setVisibility(View.GONE);
        holder.getView(R.id.item_mainfragment_statuscv).setVisibility(View.VISIBLE);
        holder.getView(R.id.item_mainfragment_statustv).setVisibility(View.VISIBLE);
        // Tilts the status label 45 degrees.
        holder.getView(R.id.item_mainfragment_statustv).setRotation(45);
        holder.getView(R.id.item_project_list_large_iv1).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_iv2).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_tv1).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_tv2).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_ll22).setVisibility(View.GONE);
        holder.getView(R.id.des_tv).setVisibility(View.GONE);
        //1:申请中  其他:已结束
        if (services.get(position).getStatus() == 1) {
            holder.setText(R.id.item_mainfragment_statustv, "申请中");
        } else {
            holder.setText(R.id.item_mainfragment_statustv, "已结束");
        }

        // The server's image path is appended to a fixed host; Glide is given the application
        // context rather than the activity.
        Glide.with(getApplicationContext()).load("http://www.demo-store.example" + services.get(position).getService_img()).into((ImageView) holder.getView(R.id.item_project_list_large_good_img));
        holder.setText(R.id.item_project_list_large_good_name, services.get(position).getService_name());
        holder.setImageResource(R.id.item_project_list_large_iv0, R.drawable.man);
        // Shows the applicant count after a fixed label, e.g. a count of 12 becomes "已申请:12".
        holder.setText(R.id.item_project_list_large_tv0, "已申请:"+services.get(position).getApplication_number());

    }


    /**
     * Sends the same request as getData, but first resets to page 1 and shows the spinner, so the
     * filtered result replaces the list.
     */
    @Override
    protected void onSearch() {
        super.onSearch();
        // An empty filter is written back and sent as type_id "0".
        if (!MyUtils.hasValue(key[0])) {
            key[0] = "0";
        }
        page = 1;
        swipeRefreshLayout.setRefreshing(true);
        serviceFindAllPresenter.getData(
                new OkHttpClientManager.Param("type_id", key[0]),
                new OkHttpClientManager.Param("service_type", service_type + ""),
                new OkHttpClientManager.Param("page", page + ""),
                new OkHttpClientManager.Param("pageSize", pageSize + ""),
                new OkHttpClientManager.Param("keywords", "")
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return  true;
    }

    /**
     * The filter item opens the drawer on the right and the search item opens the search screen;
     * every item is reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Log.i("TAG", "onMenuItemClick!!!!!!!!");
        switch (item.getItemId()) {
            case R.id.titlebar_screen:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.titlebar_search:
                setAndStartIntent(SearchActivity_.class);
                break;
            default:
                break;
        }
        return  true;
    }

    /**
     * On page 1 the list is cleared first; later pages are appended. A null or empty list shows a
     * no-more toast and keeps the current rows. Example: page 2 bringing 20 rows after 20 gives
     * 40, while page 1 bringing none leaves an empty list and the empty background.
     */
    public void netServiceFindAllSuccess(ServiceFindAllModel serviceFindAllModel) {
        swipeRefreshLayout.setRefreshing(false);
        if (page==1){
            services.clear();
        }
        if (serviceFindAllModel.getList()!=null && serviceFindAllModel.getList().size()!=0){
            services.addAll(serviceFindAllModel.getList());
        }else{
            Utility.showToast(this,"没有更多了");
        }

        commonAdapter.notifyDataSetChanged();
        // The background switches to the empty image only when no rows remain.
        if (services.size() == 0) {
            recyclerView.setBackgroundResource(R.drawable.bg_empty);
        } else {
            recyclerView.setBackgroundResource(R.color.bg0);
        }
    }

    List<FundTypeListModel.DataEntity> drawerTypes = new ArrayList<>();

    /**
     * Replaces the drawer's fund types with the response data and rebuilds the drawer from them.
     */
    public void netFundTypeListSuccess(FundTypeListModel fundTypeListModel) {
        drawerTypes.clear();
        drawerTypes.addAll(fundTypeListModel.getData());
        setDrawer(drawerTypes);
    }

    /**
     * Shared list request: key[0] becomes type_id ("0" when empty, written back into key[0]), the
     * current tab gives service_type, and page with pageSize picks the slice; keywords is always
     * empty.
     */
    public void getData() {
        if (!MyUtils.hasValue(key[0])) {
            key[0] = "0";
        }
        serviceFindAllPresenter.getData(
                new OkHttpClientManager.Param("type_id", key[0]),
                new OkHttpClientManager.Param("service_type", service_type + ""),
                new OkHttpClientManager.Param("page", page + ""),
                new OkHttpClientManager.Param("pageSize", pageSize + ""),
                new OkHttpClientManager.Param("keywords", "")
        );
    }

}
