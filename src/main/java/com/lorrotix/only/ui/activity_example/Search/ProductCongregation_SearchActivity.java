/*
 * Shows keyword search results as one paged list of products, filtered by a status tab and a sort
 * choice. A result request is built from the shared fields status, good_hot, page, pageSize and
 * key[0], plus the "search_txt" intent extra as keywords. Tab changes, sort clicks,
 * pull-to-refresh and the drawer search each reset page to 1 and request again. Scrolling to the
 * bottom asks for the next page. netFundFindAllSuccess merges each response into entities and
 * redraws the adapter, and netFundTypeListSuccess fills the drawer's type list.
 */
package com.lorrotix.only.ui.activity_example.Search;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.FundFindAllModel;
import com.lorrotix.only.model.model_example.FundTypeListModel;
import com.lorrotix.only.presenter.presenter_example.FundFindAllPresenter;
import com.lorrotix.only.presenter.presenter_example.FundTypeListPresenter;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_DetailActivity_;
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
 * The search text arrives in the "search_txt" intent extra; it is shown in the top bar and sent
 * with every request.
 */
@EActivity(R.layout.activity_baselist_search)
public class ProductCongregation_SearchActivity extends BaseListActivity {
    @ViewById View topview_search_ll;
    @ViewById TextView topview_search_ll_tv;
    View layout_baselist,layout_listbytime,layout_listbyhot;
    ImageView layout_listbytime_iv,layout_listbyhot_iv;
    TextView layout_listbytime_tv,layout_listbyhot_tv;
    CommonAdapter commonAdapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list of the adapter; it is cleared only when a page-1 response arrives and is
     * appended to for later pages.
     */
    List<FundFindAllModel.DataEntity> entities = new ArrayList<>();
    List<FundTypeListModel.DataEntity> ds = new ArrayList<>();

    FundFindAllPresenter fundFindAllPresenter;
    FundTypeListPresenter fundTypeListPresenter;

    /**
     * Status code sent with each request, set by the tabs to "0", "1" or "3"; the first tab's "0"
     * is the starting value.
     */
    String status = "0";
    /**
     * Sort flag sent with each request: "0" for the time button, "1" for the hot button.
     */
    String good_hot = "0";
    /**
     * One-based page number: reset to 1 for any new query, raised by load-more, and lowered again
     * when a later page comes back with null data.
     */
    int page = 1;
    final int pageSize = 20;
    /**
     * Set when a load-more request starts and cleared by netFundFindAllSuccess, so a scroll cannot
     * start a second load-more before the first one answers.
     */
    boolean loadingMore = false;
    /**
     * setViewPager must run before setCommonAdapterAndRecyclerView, because it inflates
     * layout_baselist, which holds the RecyclerView and the SwipeRefreshLayout that later code
     * uses. The type-list request fills the drawer, and getData loads page 1 of the results.
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        fundFindAllPresenter = new FundFindAllPresenter(this);
        fundTypeListPresenter = new FundTypeListPresenter(this);
        setTopView();
        setViewPager();
        setCommonAdapterAndRecyclerView(entities);
        showLoadingDialog();
        fundTypeListPresenter.getData(new OkHttpClientManager.Param("type", "0"));
        getData();
    }


    /**
     * The tabs are added before the listener is attached, so adding them does not start a request.
     * A request starts only when the user selects a tab.
     */
    private void setTopView(){
        topview_search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topview_search_ll_tv.setText(getIntent().getStringExtra("search_txt"));

        tablayout.addTab(tablayout.newTab().setText("征询中"));
        tablayout.addTab(tablayout.newTab().setText("众筹中"));
        tablayout.addTab(tablayout.newTab().setText("已结束"));
        // Indicator width is a quarter of one tab's share of the screen: on a 1080-pixel-wide
        // screen, 1080/3/4 = 90 for both values passed.
        setIndicator(ProductCongregation_SearchActivity.this,tablayout,Utility.getScreenWidth(ProductCongregation_SearchActivity.this)/3/4,Utility.getScreenWidth(ProductCongregation_SearchActivity.this)/3/4);

        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their display text, so renaming a tab title without changing
                // the matching case leaves status unchanged for that tab.
                switch (tab.getText()+""){
                    case "征询中":
                        status = "0";
                        break;
                    case "众筹中":
                        status = "1";
                        break;
                    case "已结束":
                        status = "3";
                        break;
                }
                // Shows the refresh spinner, which also stops scroll-triggered load-more until the
                // response clears it.
                swipeRefreshLayout.setRefreshing(true);
                page = 1;
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so tapping it again does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds the single page shown in the ViewPager from the product list layout and looks up its
     * refresh, sort and list views.
     */
    private void setViewPager() {
        layout_baselist =  getLayoutInflater().inflate(R.layout.itemlayout_productlist, null);
        swipeRefreshLayout = (SwipeRefreshLayout) layout_baselist.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        layout_listbytime = layout_baselist.findViewById(R.id.itemlayout_productlist_listbytime);
        layout_listbyhot = layout_baselist.findViewById(R.id.itemlayout_productlist_listbyhot);
        layout_listbytime_iv = (ImageView) layout_baselist.findViewById(R.id.itemlayout_productlist_listbytime_iv);
        layout_listbyhot_iv = (ImageView) layout_baselist.findViewById(R.id.itemlayout_productlist_listbyhot_iv);
        layout_listbytime_tv = (TextView) layout_baselist.findViewById(R.id.itemlayout_productlist_listbytime_tv);
        layout_listbyhot_tv = (TextView) layout_baselist.findViewById(R.id.itemlayout_productlist_listbyhot_tv);

        // Pull-to-refresh keeps the current status, sort and type and reloads from page 1.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        // Both sort buttons share this listener. It first resets both icons and labels to the
        // unselected look, then highlights the clicked one and sets good_hot, so exactly one
        // button looks active after any click.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_listbytime_iv.setImageResource(R.drawable.clock_g);
                layout_listbyhot_iv.setImageResource(R.drawable.hot);
                layout_listbytime_tv.setTextColor(getResources().getColor(R.color.textcolor99));
                layout_listbyhot_tv.setTextColor(getResources().getColor(R.color.textcolor99));
                switch (v.getId()){
                    case R.id.itemlayout_productlist_listbytime:
                        layout_listbytime_iv.setImageResource(R.drawable.clock);
                        layout_listbytime_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                        good_hot = "0";
                        break;
                    case R.id.itemlayout_productlist_listbyhot:
                        layout_listbyhot_iv.setImageResource(R.drawable.hot_b);
                        layout_listbyhot_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                        good_hot = "1";
                        break;
                }
                page = 1;
                getData();
            }
        };
        layout_listbytime.setOnClickListener(onClickListener);
        layout_listbyhot.setOnClickListener(onClickListener);


        // The pager holds only this one view; MyPagerAdapter gets an empty second list.
        List<View> views = new ArrayList<>();
        views.add(layout_baselist);

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views,new ArrayList());
        viewpager.setAdapter(myPagerAdapter);
    }

    /**
     * Wraps the entities list in a CommonAdapter, so any change to that list shows up after
     * notifyDataSetChanged. A tap opens the detail screen with the row's status and good_id.
     */
    private void setCommonAdapterAndRecyclerView(final List<FundFindAllModel.DataEntity> entities) {
        commonAdapter = new CommonAdapter<FundFindAllModel.DataEntity>(this,R.layout.item_project_list_large,entities) {
            @Override
            protected void convert(ViewHolder holder, FundFindAllModel.DataEntity entity, int position) {
                setCommonAdapter(holder,position,entity);
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(ProductCongregation_SearchActivity.this, ProductCongregation_DetailActivity_.class);
                i.putExtra("status",entities.get(position).getStatus());
                i.putExtra("good_id",entities.get(position).getGood_id());
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The RecyclerView lives inside layout_baselist, so this needs setViewPager to have run
        // first.
        recyclerView =  (RecyclerView)layout_baselist.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commonAdapter);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load-more starts only at the bottom of the list, and only when no refresh is
                // showing and no load-more is pending. For example, with page 1 loaded, reaching
                // the bottom sets page to 2 and asks for rows 21 to 40 at pageSize 20.
                if (MyUtils.isSlideToBottom(recyclerView)&&!swipeRefreshLayout.isRefreshing()&&!loadingMore){
                    loadingMore = true;
                    showLoadingDialog();
                    page ++;
                    getData();
                }
            }
        });
    }

    /**
     * Binds one row, and the content depends on the item's status code.
     */
    private void setCommonAdapter(ViewHolder holder, int position, FundFindAllModel.DataEntity entity) {

        // Only the first row shows the header and only the last shows the footer; a single-row
        // list shows both on that row.
        if (position==0){
            holder.getView(R.id.headerview).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.headerview).setVisibility(View.GONE);
        }
        if (position==entities.size()-1){
            holder.getView(R.id.footview).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.footview).setVisibility(View.GONE);
        }
        // The picture path from the item is appended to a fixed host prefix to form the image URL.
        Glide.with(getApplicationContext()).load("http://www.shop.example"+entity.getPicture()).into((ImageView) holder.getView(R.id.item_project_list_large_good_img));
        // Rotates the status label by 45 degrees.
        holder.getView(R.id.item_mainfragment_statustv).setRotation(45);
        holder.setText(R.id.item_project_list_large_good_name, entity.getGood_name());
        holder.setImageResource(R.id.item_project_list_large_iv0, R.drawable.time);
        holder.setVisible(R.id.item_project_list_large_iv2,false);
        holder.setVisible(R.id.item_project_list_large_tv2,false);
        holder.setText(R.id.item_project_list_large_good_price, entity.getUnit_price()+"");
        holder.setText(R.id.item_project_list_large_good_unit, "/"+entity.getGood_unit());
        holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.GONE);
        ProgressBar progressBar = (ProgressBar)holder.getView(R.id.progressBar);
        // endTime is in seconds and is multiplied by 1000 to compare with currentTimeMillis. A
        // non-numeric value makes parseLong throw NumberFormatException.
        String time = MyUtils.getCountDown(System.currentTimeMillis(),Long.parseLong(entity.getEndTime())*1000);
        holder.setText(R.id.item_project_list_large_tv0,time);
        // Status codes "0" to "3" each set a label, a price caption and a progress value; any
        // other code leaves those views as they were last bound.
        switch (entity.getStatus()){
            case "0":
                holder.setText(R.id.item_mainfragment_statustv, "征询中");
                holder.setText(R.id.item_project_list_large_good_price_name, "市场参考价：");
                // For status "0" the item's own progress string is used directly as a percentage.
                progressBar.setProgress(Integer.valueOf(entity.getProgress()));
                holder.setText(R.id.progressBar_tv, entity.getProgress() + "%");
                holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                holder.setText(R.id.item_project_list_large_tv1, entity.getGoods_count() );
                break;
            case "1":
                holder.setText(R.id.item_mainfragment_statustv, "众筹中");
                holder.setText(R.id.item_project_list_large_good_price_name, "预订价：");
                // For statuses "1" to "3" progress comes from MyUtils.getProgress, given the
                // crowd_num count and the first entry of the crowd price counts.
                int progress = MyUtils.getProgress(Integer.parseInt(entity.getCrowd_num()),entity.getCrowd_price().getCount().get(0));
                progressBar.setProgress(progress);
                holder.setText(R.id.progressBar_tv, progress + "%");
                holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                holder.setText(R.id.item_project_list_large_tv1, entity.getGoods_count() );
                break;
            case "2":
                holder.setText(R.id.item_mainfragment_statustv, "众筹失败");
                holder.setText(R.id.item_project_list_large_good_price_name, "实际支付：");
                int progress1 = MyUtils.getProgress(Integer.parseInt(entity.getCrowd_num()),entity.getCrowd_price().getCount().get(0));
                progressBar.setProgress(progress1);
                holder.setText(R.id.progressBar_tv, progress1 + "%");
                holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                holder.setText(R.id.item_project_list_large_tv1, entity.getGoods_count() );
                break;
            case "3":
                holder.setText(R.id.item_mainfragment_statustv, "众筹成功");
                holder.setText(R.id.item_project_list_large_good_price_name, "实际支付：");
                int progress3 = MyUtils.getProgress(Integer.parseInt(entity.getCrowd_num()),entity.getCrowd_price().getCount().get(0));
                progressBar.setProgress(progress3);
                holder.setText(R.id.progressBar_tv, progress3 + "%");
                holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                holder.setText(R.id.item_project_list_large_tv1, entity.getGoods_count() );
                // For status "3" this replaces the countdown text set earlier in this method with
                // a fixed finished message.
                holder.setText(R.id.item_project_list_large_tv0, "该众筹已成功结束" );
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu2, menu);
        return true;
    }

    /**
     * Only the screen menu item is handled: it opens the drawer. Every item click is reported as
     * consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Log.i("TAG","onMenuItemClick!!!!!!!!");
        switch (item.getItemId()) {
            case R.id.titlebar_screen:
                drawerLayout.openDrawer(5);
                break;
        }
        return true;
    }

    /**
     * Sends the same query as getData, and also shows the refresh spinner and resets to page 1, so
     * results from the drawer filter replace the list.
     */
    @Override
    protected void onSearch() {
        swipeRefreshLayout.setRefreshing(true);
        if (!MyUtils.hasValue(key[0])) key[0] = "0";
        page = 1;
        fundFindAllPresenter.getData(
                new OkHttpClientManager.Param("status",status),
                new OkHttpClientManager.Param("good_hot",good_hot),
                new OkHttpClientManager.Param("page",page+""),
                new OkHttpClientManager.Param("type_id",key[0]),
                new OkHttpClientManager.Param("pageSize",pageSize+""),
                new OkHttpClientManager.Param("keywords", getIntent().getStringExtra("search_txt"))
        );

    }

    /**
     * Handles every result response. It stops the spinner, clears the load-more guard, and starts
     * over on page 1 before merging the new rows.
     */
    public void netFundFindAllSuccess(FundFindAllModel m) {
        swipeRefreshLayout.setRefreshing(false);
        loadingMore = false;
        // Page 1 replaces the list, and any later page appends to it.
        if (page == 1) {
            entities.clear();
        }
        // With no data on page 1 the toast is shown; on a later page the page number steps back
        // and the rows already loaded are kept.
        if (m.getData() != null) {
            entities.addAll(m.getData());
        } else if (page > 1) {
            page--;
        } else {
            Utility.showToast(this, "这样的产品众筹还没有哦～～赶紧去提议把！");
        }
        // The empty background is chosen from the merged list, so a null later page still shows
        // the rows already loaded.
        commonAdapter.notifyDataSetChanged();
        if (entities.size() == 0) {
            recyclerView.setBackgroundResource(R.drawable.bg_empty);
        } else {
            recyclerView.setBackgroundResource(R.color.bg0);
        }
    }


    /**
     * Replaces the drawer's type list with the response data and hands it to setDrawer.
     */
    public void netFundTypeListSuccess(FundTypeListModel m) {
        ds.clear();
        ds.addAll(m.getData());
        setDrawer(ds);
    }

    /**
     * Builds a result request from the current shared state; callers set page and the filters
     * before calling.
     */
    private void getData(){
        // A type id with no value is sent as "0".
        if (!MyUtils.hasValue(key[0])) key[0] = "0";
        fundFindAllPresenter.getData(
                new OkHttpClientManager.Param("status",status),
                new OkHttpClientManager.Param("good_hot",good_hot),
                new OkHttpClientManager.Param("page",page+""),
                new OkHttpClientManager.Param("type_id",key[0]),
                new OkHttpClientManager.Param("pageSize",pageSize+""),
                new OkHttpClientManager.Param("keywords", getIntent().getStringExtra("search_txt"))
        );
    }
}
