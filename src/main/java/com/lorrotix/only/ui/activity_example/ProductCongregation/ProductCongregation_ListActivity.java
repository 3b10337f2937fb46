/*
 * Shows a paged, pull-to-refresh list of crowdfunding products inside a single-page ViewPager,
 * filtered by a status tab, a time/hot sort toggle and a type id held in the inherited key[0].
 * Every filter change, refresh, restart or scroll to the bottom adjusts the shared page, status
 * and good_hot fields and then calls getData, which sends them to FundFindAllPresenter. The
 * presenter answers through netFundFindAllSuccess, which replaces the list on page 1 or appends to
 * it on later pages. A timer posts a message every 15 seconds so the rows redraw and each
 * countdown text is recomputed.
 */
package com.lorrotix.only.ui.activity_example.ProductCongregation;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.FundFindAllModel;
import com.lorrotix.only.model.model_example.FundTypeListModel;
import com.lorrotix.only.presenter.presenter_example.FundFindAllPresenter;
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
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_baselist)
public class ProductCongregation_ListActivity extends BaseListActivity {
    @ViewById(R.id.toolbar_centeriv)
    protected ImageView center_iv;
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;

    /**
     * Backing list shared by reference with commonAdapter and the item click listener, so it is
     * changed in place (clear/addAll) and never reassigned.
     */
    List<FundFindAllModel.DataEntity> entities = new ArrayList<>();
    /**
     * Type list that netFundTypeListSuccess refills and passes to the inherited drawer.
     */
    List<FundTypeListModel.DataEntity> ds = new ArrayList<>();

    FundFindAllPresenter fundFindAllPresenter;
    FundTypeListPresenter fundTypeListPresenter;
    CommonAdapter commonAdapter;

    /**
     * Status code sent as the "status" parameter; the tab listener sets only "0", "1" or "3".
     */
    String status = "0";
    /**
     * "0" sorts by time and "1" sorts by hotness; the sort click listener sets it.
     */
    String good_hot = "0";
    /**
     * One-based page number; it is reset to 1 on every filter change or refresh and incremented
     * only by the bottom-scroll listener.
     */
    int page = 1;
    final int pageSize = 20;
    /**
     * Timer whose task runs on a background thread, so it only posts to handler and never touches
     * views directly.
     */
    Timer tExit;
    /**
     * Set while a next-page request is outstanding so repeated scroll callbacks at the bottom do
     * not request several pages; cleared in netFundFindAllSuccess.
     */
    boolean loadingMore = false;

    View layout_baselist;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    View layout_listbytime;
    View layout_listbyhot;
    ImageView layout_listbytime_iv;
    ImageView layout_listbyhot_iv;
    TextView layout_listbytime_tv;
    TextView layout_listbyhot_tv;

    @Override
    protected void setUpView() {
        // The base setup runs first because tablayout, viewpager and the other inherited views
        // used below are prepared there.
        super.setUpView();
        fundFindAllPresenter = new FundFindAllPresenter(this);
        fundTypeListPresenter = new FundTypeListPresenter(this);
        setTopView();
        setViewPager();
        // Must run after setViewPager, because the RecyclerView is looked up inside the
        // layout_baselist view that setViewPager inflates.
        setCommonAdapterAndRecyclerView(entities);
        showLoadingDialog();
        // The type list loads with a fixed "type" of "0", independent of the product filters, and
        // fills the drawer when it returns.
        fundTypeListPresenter.getData(new OkHttpClientManager.Param("type", "0"));
        // First load uses the initial filters: status "0", good_hot "0" and page 1.
        getData();

        tExit = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 103;
                handler.sendMessage(message);
            }
        };
        // The first tick comes after 1 second, then one every 15 seconds, until onDestroy cancels
        // the timer.
        tExit.schedule(task, 1000, 15000);
    }

    /**
     * Sets the toolbar title and publish button, adds three status tabs and maps a tab selection
     * to a status value before reloading page 1.
     */
    private void setTopView() {
        center_tv.setText("产品众筹");
        center_iv.setVisibility(View.VISIBLE);
        center_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAndStartIntent(ProductCongregation_PublishActivity_.class);
            }
        });
        // Tab order matters only for display; the listener maps each tab by its text, so renaming
        // a label without changing the matching case leaves status unchanged.
        tablayout.addTab(tablayout.newTab().setText("征询中"));
        tablayout.addTab(tablayout.newTab().setText("众筹中"));
        tablayout.addTab(tablayout.newTab().setText("已结束"));
        // Both indicator arguments are a quarter of one tab's width; for example, a 1080 px screen
        // gives 1080 / 3 / 4 = 90.
        setIndicator(this, tablayout, Utility.getScreenWidth(this) / 3 / 4, Utility.getScreenWidth(this) / 3 / 4);
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Prefixing with an empty string turns the CharSequence label into a String so it
                // can be used in a string switch.
                switch ("" + tab.getText()) {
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
                // The refresh spinner is shown before loading, and it also stops the scroll
                // listener from starting a load-more request at the same time.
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
    }

    /**
     * Inflates the list page, wires pull-to-refresh and the time/hot sort toggle, and installs the
     * page as the only view of the inherited ViewPager.
     */
    private void setViewPager() {
        // Inflated without a parent because MyPagerAdapter attaches it; its children are looked up
        // here directly from the returned view.
        layout_baselist = getLayoutInflater().inflate(R.layout.itemlayout_productlist, null);
        swipeRefreshLayout = (SwipeRefreshLayout) layout_baselist.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        layout_listbytime = layout_baselist.findViewById(R.id.itemlayout_productlist_listbytime);
        layout_listbyhot = layout_baselist.findViewById(R.id.itemlayout_productlist_listbyhot);
        layout_listbytime_iv = (ImageView) layout_baselist.findViewById(R.id.itemlayout_productlist_listbytime_iv);
        layout_listbyhot_iv = (ImageView) layout_baselist.findViewById(R.id.itemlayout_productlist_listbyhot_iv);
        layout_listbytime_tv = (TextView) layout_baselist.findViewById(R.id.itemlayout_productlist_listbytime_tv);
        layout_listbyhot_tv = (TextView) layout_baselist.findViewById(R.id.itemlayout_productlist_listbyhot_tv);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh keeps the current status, sort and type and only restarts from
                // page 1.
                page = 1;
                getData();
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reset both sort options before highlighting the chosen one
                layout_listbytime_iv.setImageResource(R.drawable.clock_g);
                layout_listbyhot_iv.setImageResource(R.drawable.hot);
                layout_listbytime_tv.setTextColor(getResources().getColor(R.color.textcolor99));
                layout_listbyhot_tv.setTextColor(getResources().getColor(R.color.textcolor99));
                // Only the tapped option gets the highlighted icon and primary color and sets
                // good_hot; a click from any other view would leave both options grey and good_hot
                // unchanged.
                switch (v.getId()) {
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
                // Any sort change restarts paging, since later pages were fetched under the old
                // order.
                page = 1;
                swipeRefreshLayout.setRefreshing(true);
                getData();
            }
        };
        layout_listbytime.setOnClickListener(onClickListener);
        layout_listbyhot.setOnClickListener(onClickListener);

        List<View> views = new ArrayList<>();
        views.add(layout_baselist);
        // A single-page adapter with an empty second list; the pager shows just the list page.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views, new ArrayList<>());

        viewpager.setAdapter(myPagerAdapter);
    }

    /**
     * Builds the row adapter over the shared list, opens the detail screen on a tap and starts
     * load-more when the list is scrolled to the bottom.
     */
    private void setCommonAdapterAndRecyclerView(final List<FundFindAllModel.DataEntity> entities) {
        commonAdapter = new CommonAdapter<FundFindAllModel.DataEntity>(this, R.layout.item_project_list_large, entities) {

            @Override
            protected void convert(ViewHolder holder, FundFindAllModel.DataEntity entity, int position) {
                setCommonAdapter(holder, position, entity);
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(ProductCongregation_ListActivity.this, ProductCongregation_DetailActivity_.class);
                // Reads the tapped item from the shared list, which is the same list the adapter
                // draws, so the position lines up with the displayed row.
                i.putExtra("status", entities.get(position).getStatus());
                i.putExtra("good_id", entities.get(position).getGood_id());
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView = (RecyclerView) layout_baselist.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commonAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断滑动到底部
                if (MyUtils.isSlideToBottom(recyclerView) && !swipeRefreshLayout.isRefreshing() && !loadingMore) {
                    loadingMore = true;
                    // page is incremented before the request, and netFundFindAllSuccess steps it
                    // back when the server returns no data.
                    showLoadingDialog();
                    page++;
                    getData();
                }
            }
        });

    }

    /**
     * Fills one row: header and footer spacers, image, name, unit, countdown, and then price
     * labels, progress and counts chosen by the item's own status code.
     */
    private void setCommonAdapter(ViewHolder holder, int position, FundFindAllModel.DataEntity entity) {

        // The header shows only on the first row and the footer only on the last row; with a
        // single item both are visible.
        if (position == 0) {
            holder.getView(R.id.headerview).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.headerview).setVisibility(View.GONE);
        }

        // Compared against the current list size, so after a next page is appended the previous
        // last row shows its footer until it is rebound; notifyDataSetChanged rebinds it.
        if (position == entities.size() - 1) {
            holder.getView(R.id.footview).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.footview).setVisibility(View.GONE);
        }

        // The item's picture is a path that is appended to a fixed host prefix before Glide loads
        // it into the row image.
        Glide.with(getApplicationContext()).load("http://www.shop.example" + entity.getPicture()).into((ImageView) holder.getView(R.id.item_project_list_large_good_img));
        // The status label is rotated 45 degrees on every bind, since it is the same view each
        // time a row is recycled.
        holder.getView(R.id.item_mainfragment_statustv).setRotation(45);
        holder.setText(R.id.item_project_list_large_good_name, entity.getGood_name());
        holder.setImageResource(R.id.item_project_list_large_iv0, R.drawable.time);
        holder.setVisible(R.id.item_project_list_large_iv2, false);
        holder.setVisible(R.id.item_project_list_large_tv2, false);
        // The unit is shown after a slash next to both price fields, so a unit of "kg" reads
        // "/kg".
        holder.setText(R.id.item_project_list_large_good_unit, "/" + entity.getGood_unit());
        holder.setText(R.id.item_project_list_large_good_unit2, "/" + entity.getGood_unit());

        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progressBar);

        //倒计时
        String time = MyUtils.getCountDown(System.currentTimeMillis(), Long.parseLong(entity.getEndTime()) * 1000);
        holder.setText(R.id.item_project_list_large_tv0, time);
        Log.e("entity.getStatus()=====", entity.getStatus());
        // Each case sets the same group of views (status label, progress section, price labels,
        // progress value and count), so every status branch must set each of them for recycled
        // rows to show correct data.
        switch (entity.getStatus()) {
            case "0"://征询中
                holder.setText(R.id.item_mainfragment_statustv, "征询中");
                // Status "0" hides the progress section and shows only the market reference price,
                // without the second price row.
                holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.GONE);
                holder.setText(R.id.item_project_list_large_good_price_name, "市场参考价：");
                holder.setText(R.id.item_project_list_large_good_price, entity.getMarketPrice() + "");
                holder.setVisible(R.id.item_project_list_large_ll22, false);

                // Progress arrives as a numeric string, for example "45", which sets the bar to 45
                // and the label to "45%".
                int progress = Integer.valueOf(entity.getProgress());
                progressBar.setProgress(progress);
                holder.setText(R.id.progressBar_tv, progress + "%");

                holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                holder.setText(R.id.item_project_list_large_tv1, entity.getGoods_count());
                break;
            case "1"://众筹中
                holder.setText(R.id.item_mainfragment_statustv, "众筹中");
                // Status "1" shows the progress section, puts the pre-collection unit price first
                // and moves the market price to the second price row.
                holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.VISIBLE);
                holder.setText(R.id.item_project_list_large_good_price_name, "预收款价格：");
                holder.setText(R.id.item_project_list_large_good_price, entity.getUnit_price() + "");
                holder.setVisible(R.id.item_project_list_large_ll22, true);
                holder.setText(R.id.item_project_list_large_good_price_name2, "市场参考价：");
                holder.setText(R.id.item_project_list_large_good_price2, entity.getMarketPrice() + "");
                Log.e("=====", entity.getProgress());

                progress = Integer.valueOf(entity.getProgress());
                progressBar.setProgress(progress);
                holder.setText(R.id.progressBar_tv, progress + "%");

                holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                holder.setText(R.id.item_project_list_large_tv1, entity.getGoods_count());
                break;
            // Status "2" can appear in the list even though no tab requests it, so it still gets
            // its own label and price layout.
            case "2"://众筹失败
                holder.setText(R.id.item_mainfragment_statustv, "众筹失败");
                holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.VISIBLE);
                holder.setText(R.id.item_project_list_large_good_price_name, "实付款价格：");
                holder.setText(R.id.item_project_list_large_good_price, entity.getUnit_price() + "");
                holder.setVisible(R.id.item_project_list_large_ll22, true);
                holder.setText(R.id.item_project_list_large_good_price_name2, "市场参考价：");
                holder.setText(R.id.item_project_list_large_good_price2, entity.getMarketPrice() + "");

                progress = Integer.valueOf(entity.getProgress());
                progressBar.setProgress(progress);
                holder.setText(R.id.progressBar_tv, progress + "%");

                holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                holder.setText(R.id.item_project_list_large_tv1, entity.getGoods_count());

                break;
            // Statuses "3", "4" and "5" show the actual paid unit price first and the market price
            // second; "3" shows the progress section, while "4" and "5" hide it.
            case "3"://众筹成功
                holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.VISIBLE);
                holder.setText(R.id.item_mainfragment_statustv, "众筹成功");
                holder.setText(R.id.item_project_list_large_good_price_name, "实际支付：");
                holder.setText(R.id.item_project_list_large_good_price, entity.getUnit_price() + "");
                holder.setVisible(R.id.item_project_list_large_ll22, true);
                holder.setText(R.id.item_project_list_large_good_price_name2, "市场参考价：");
                holder.setText(R.id.item_project_list_large_good_price2, entity.getMarketPrice() + "");

                progress = Integer.valueOf(entity.getProgress());
                progressBar.setProgress(progress);
                holder.setText(R.id.progressBar_tv, progress + "%");

                holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                holder.setText(R.id.item_project_list_large_tv1, entity.getGoods_count());

                break;
            case "4"://征询成功
                holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.GONE);
                holder.setText(R.id.item_mainfragment_statustv, "征询成功");
                holder.setText(R.id.item_project_list_large_good_price_name, "实际支付：");
                holder.setText(R.id.item_project_list_large_good_price, entity.getUnit_price() + "");
                holder.setVisible(R.id.item_project_list_large_ll22, true);
                holder.setText(R.id.item_project_list_large_good_price_name2, "市场参考价：");
                holder.setText(R.id.item_project_list_large_good_price2, entity.getMarketPrice() + "");

                progress = Integer.valueOf(entity.getProgress());
                progressBar.setProgress(progress);
                holder.setText(R.id.progressBar_tv, progress + "%");

                holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                holder.setText(R.id.item_project_list_large_tv1, entity.getGoods_count());

                break;
            case "5"://征询失败
                holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.GONE);
                holder.setText(R.id.item_mainfragment_statustv, "征询失败");
                holder.setText(R.id.item_project_list_large_good_price_name, "实际支付：");
                holder.setText(R.id.item_project_list_large_good_price, entity.getUnit_price() + "");
                holder.setVisible(R.id.item_project_list_large_ll22, true);
                holder.setText(R.id.item_project_list_large_good_price_name2, "市场参考价：");
                holder.setText(R.id.item_project_list_large_good_price2, entity.getMarketPrice() + "");

                progress = Integer.valueOf(entity.getProgress());
                progressBar.setProgress(progress);
                holder.setText(R.id.progressBar_tv, progress + "%");

                holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                holder.setText(R.id.item_project_list_large_tv1, entity.getGoods_count());
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        swipeRefreshLayout.setRefreshing(true);
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        if (tExit != null)
            tExit.cancel();
        handler.removeMessages(103);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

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
        return true;
    }

    @Override
    protected void onSearch() {
        swipeRefreshLayout.setRefreshing(true);
        // An empty type id is replaced with "0" before sending; the value is written back into
        // key[0], so it stays "0" for later requests.
        if (!MyUtils.hasValue(key[0]))
            key[0] = "0";
        page = 1;
        fundFindAllPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                new OkHttpClientManager.Param("status", status),
                new OkHttpClientManager.Param("good_hot", good_hot),
                new OkHttpClientManager.Param("page", page + ""),
                new OkHttpClientManager.Param("type_id", key[0]),
                new OkHttpClientManager.Param("pageSize", "20")
        );
    }

    /**
     * Handles each product list response by stopping both loading states, merging the data into
     * the shared list, redrawing, and switching the empty-state background.
     */
    public void netFundFindAllSuccess(FundFindAllModel model) {
        swipeRefreshLayout.setRefreshing(false);
        loadingMore = false;
        // On page 1 the old rows are dropped first so a refresh or filter change replaces the list
        // instead of adding to it.
        if (page == 1)
            entities.clear();
        if (model.getData() != null) {
            entities.addAll(model.getData());
        } else {
            // A null data page means there are no more items, so page is stepped back; for
            // example, an empty page 3 leaves page at 2, and the next bottom scroll asks for page
            // 3 again.
            if (page > 1)
                page--;
            Utility.showToast(this, "没有更多了");
        }
        commonAdapter.notifyDataSetChanged();
        // Only a fresh first page jumps back to the top; appended pages keep the scroll position.
        if (page == 1)
            recyclerView.scrollToPosition(0);

        // The empty background is chosen after merging, so a refresh that returns nothing on page
        // 1 shows it, while an empty later page keeps the rows already loaded.
        if (entities.size() == 0) {
            recyclerView.setBackgroundResource(R.drawable.bg_empty);
        } else {
            recyclerView.setBackgroundResource(R.color.bg0);
        }
    }

    /**
     * Replaces the drawer's type list with the response data and rebuilds the drawer from it.
     */
    public void netFundTypeListSuccess(FundTypeListModel model) {
        ds.clear();
        ds.addAll(model.getData());
        setDrawer(ds);
    }

    /**
     * Sends the current member id, status, sort, page and type with a page size of 20; every load
     * path uses it, and the result returns through netFundFindAllSuccess.
     */
    private void getData() {
        if (!MyUtils.hasValue(key[0]))
            key[0] = "0";
        fundFindAllPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                new OkHttpClientManager.Param("status", status),
                new OkHttpClientManager.Param("good_hot", good_hot),
                new OkHttpClientManager.Param("page", page + ""),
                new OkHttpClientManager.Param("type_id", key[0]),
                new OkHttpClientManager.Param("pageSize", "20")
        );
    }

    /**
     * Created as a field, so it is bound to the main thread that builds the activity; timer
     * messages therefore update the adapter on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 103:
                    // Rebinding all rows recomputes each countdown from the current time, so the
                    // remaining-time text refreshes every 15 seconds.
                    commonAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
