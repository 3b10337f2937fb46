/*
 * Shows a member's market support orders in two swipeable tabs: ongoing (type "1") and history
 * (type "2"). Each tab has its own pull-to-refresh list, page counter, backing list, adapter and
 * load-more flag. setUp builds both pages and requests page 1 of each at once. getListData sends
 * member_id, page, a limit of 10 and the type through a new presenter. The success callbacks below
 * either replace a tab's rows with a new adapter or append to them. The shared currentType field
 * follows the selected page and decides which tab a scroll-to-bottom load-more serves.
 */
package com.lorrotix.only.marketService.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.MarketSupportOrdersModel;
import com.lorrotix.only.presenter.presenter_example.MarketSupportOrdersPresenter;
import com.lorrotix.only.ui.base.BaseListActivity;
import com.lorrotix.only.util.Li_Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * toolbar, viewpager, drawerLayout and setViewpager are not declared here; they are inherited from
 * BaseListActivity.
 */
@EActivity(R.layout.activity_baselist)
public class MarketOrderActivity extends BaseListActivity {
    /**
     * Read once from the intent in setUp; true opens the screen on the history page instead of the
     * ongoing one.
     */
    private boolean isHistory;

    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;

    /**
     * Both pages are inflated from the same item layout, so each page holds its own
     * SwipeRefreshLayout and RecyclerView, found under the same ids.
     */
    View doingLayout;
    View historyLayout;

    SwipeRefreshLayout doingSwipeRefresh;
    SwipeRefreshLayout historySwipeRefresh;

    RecyclerView doingRecyclerView;
    RecyclerView historyRecyclerView;


    private List<String> titles2;
    private List<MarketSupportOrdersModel.RspBean> rspBeanList;

    private MarketSupportOrdersPresenter marketSupportOrdersPresenter;
    private String member_id;
    /**
     * Index of the selected page, written on each page change by MyOnPageChangeListener.
     */
    private int currentPos = 0;
    /**
     * Type of the selected tab: "1" is ongoing and "2" is history. Each pull-to-refresh also sets
     * it to its own tab, and the scroll listener reads it to choose which tab a load-more belongs
     * to.
     */
    private String currentType = "1";
    /**
     * Set by the scroll listener just before a load-more request. The next success callback of
     * that tab reads it and clears it, choosing append (true) or replace (false). This flag serves
     * the ongoing tab and isHistoryLoadMore serves the history tab.
     */
    private boolean isLoadModer = false;
    private boolean isHistoryLoadMore = false;
    /**
     * Last page requested for each tab. It is reset to 1 on refresh, raised by one before a
     * load-more, and lowered again when that page comes back empty.
     */
    private int doingIndex;
    private int historyIndex;

    CommonAdapter doingAdapter;
    CommonAdapter historyAdapter;

    /**
     * Backing lists handed to the adapters. Each adapter keeps the same list object, so clear or
     * addAll on these lists followed by notifyDataSetChanged changes the rows shown.
     */
    private List<MarketSupportOrdersModel.RspBean> doingTemData = new ArrayList<>();
    private List<MarketSupportOrdersModel.RspBean> historyTemData = new ArrayList<>();

    @Override
    public void setUp() {
        //设置标题
        center_tv.setText("订单管理");
        //设置顶部导航的返回按钮
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketOrderActivity.this.finish();
            }
        });

        //为true时直接显示历史订单
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        //初始化会员id
        member_id = AppInfo.getMember_id(this);

        //加载进行中的布局
        doingLayout = getLayoutInflater().inflate(R.layout.itemlayout_supportserviceslist, null);
        //加载历史订单布局
        historyLayout = getLayoutInflater().inflate(R.layout.itemlayout_supportserviceslist, null);

        //进行中的订单布局的下拉刷新控件
        doingSwipeRefresh = (SwipeRefreshLayout) doingLayout.findViewById(R.id.swiperefreshlayout);
        //历史订单布局的下拉刷新控件
        historySwipeRefresh = (SwipeRefreshLayout) historyLayout.findViewById(R.id.swiperefreshlayout);

        //设置下拉刷新的颜色
        doingSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        historySwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        //进行中的列表
        doingRecyclerView = (RecyclerView) doingLayout.findViewById(R.id.recyclerview);
        //历史列表
        historyRecyclerView = (RecyclerView) historyLayout.findViewById(R.id.recyclerview);

        //设置布局管理器
        doingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //设置viewpager数据
        List<View> views = new ArrayList<>();
        views.add(doingLayout);
        views.add(historyLayout);

        //设置头部导航数据
        titles2 = new ArrayList<>();
        titles2.add("进行中");
        titles2.add("历史订单");

        //刷新进行中工程
        doingSwipeRefresh.setRefreshing(true);
        doingIndex = 1;
        //加载进行中服务时，设置为1
        currentType = "1";
        //加载进行中服务
        getListData(currentType, doingIndex);

        //刷新历史工程
        historyIndex = 1;
        // The second request leaves currentType at "2", so it is assigned again further down to
        // match the page actually shown.
        currentType = "2";
        //加载历史订单
        getListData(currentType, historyIndex);

        //设置下拉刷新监听
        setRefresh();

        //加载viewpager数据
        setViewpager(views, titles2, Utility.getScreenWidth(this) / 2 / 3);

        //根据条件加载进行中或者历史工程列表，并使类型与当前页面一致
        if (isHistory) {
            // The page listener is attached only after this call, so selecting the page here does
            // not reach it, and currentType is set by hand in both branches.
            viewpager.setCurrentItem(1);
            currentType = "2";
        } else {
            viewpager.setCurrentItem(0);
            currentType = "1";
        }

        //设置滑动监听
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
        //锁定右滑手势
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Each pull resets its tab to page 1 and points currentType at that tab. The success callback
     * then replaces that tab's rows, as long as the tab's load-more flag is false.
     */
    private void setRefresh() {
        //进行中工程刷新监听
        doingSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //加载进行中的工程
                doingIndex = 1;
                currentType = "1";
                getListData(currentType, doingIndex);
            }
        });
        //历史工程刷新监听
        historySwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //加载历史工程
                historyIndex = 1;
                currentType = "2";
                getListData(currentType, historyIndex);
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getListData(String currentType, int index) {
        // A new presenter is built for every request with the type, which is also sent as a
        // request parameter. The parameter shadows the field, so a call with an explicit type does
        // not depend on the selected tab.
        marketSupportOrdersPresenter = new MarketSupportOrdersPresenter(this, currentType);
        marketSupportOrdersPresenter.getData(
                new OkHttpClientManager.Param("member_id", member_id),
                new OkHttpClientManager.Param("page", "" + index),
                new OkHttpClientManager.Param("limit", "10"),
                new OkHttpClientManager.Param("type", currentType)
        );
    }

    /**
     * 记载adapter数据
     */
    private void setCommonAdapter(ViewHolder holder, final MarketSupportOrdersModel.RspBean rspBean, int position, List<MarketSupportOrdersModel.RspBean> temData) {
        //条目点击事件
        LinearLayout marketItemMainLl = holder.getView(R.id.market_item_main_ll);
        //订单编号
        TextView itemMarketMainCodeTv = holder.getView(R.id.item_market_main_code_tv);
        //订单状态
        TextView itemMarketMainStateTv = holder.getView(R.id.item_market_main_state_tv);
        //业务类型
        TextView itemMarketMainTypeTv = holder.getView(R.id.item_market_main_type_tv);
        //联系人
        TextView itemMarketMainNameTv = holder.getView(R.id.item_market_main_name_tv);
        //联系方式
        TextView itemMarketMainTelTv = holder.getView(R.id.item_market_main_tel_tv);
        // Footer text inside every row; it is shown or hidden on each bind because row holders are
        // recycled.
        TextView footView = holder.getView(R.id.footview);

        // Captured as final so the click listener below opens the detail screen for this row's
        // order number.
        final String order_sn = rspBean.getOrder_sn();

        itemMarketMainNameTv.setText(rspBean.getMember_name());
        itemMarketMainCodeTv.setText(order_sn);
        itemMarketMainTypeTv.setText(rspBean.getService_name());
        itemMarketMainTelTv.setText(rspBean.getContact_phone());
        itemMarketMainStateTv.setText(rspBean.getStatus());

        //加载底部显示
        if (position >= 9) {
            // The footer shows only on the last row of a list with at least 10 rows, matching the
            // page size of 10. With 10 rows, position 9 shows it; with 20 rows, only position 19
            // does; with 5 rows, no row does.
            if (position == temData.size() - 1) {
                //最后一条显示加载更多
                footView.setText("加载更多");
                footView.setVisibility(View.VISIBLE);
            } else {
                footView.setVisibility(View.GONE);
            }
        } else {

            footView.setVisibility(View.GONE);
        }

        //条目点击
        marketItemMainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到订单详情界面
                Intent intent = new Intent();
                intent.setClass(MarketOrderActivity.this, MarketMainDetailActivity_.class);
                intent.putExtra("order_sn", order_sn);
                startActivity(intent);
            }
        });
    }

    /**
     * 加载更多时，不同类型的index不同，
     * 根据currentType标记类型获取index
     */
    private int currentTypeGetIndex(String currentType) {
        // The pre-increment both raises the stored page and returns the new value: doingIndex 1
        // becomes 2 and 2 is returned. Any type other than "1" or "2" returns page 1 and changes
        // no counter.
        int index;
        if ("1".equals(currentType)) {
            index = ++doingIndex;
        } else if ("2".equals(currentType)) {
            index = ++historyIndex;
        } else {
            index = 1;
        }
        return index;
    }

    /**
     * 根据currentType标记类型取消刷新动画
     */
    private void setSwipeEnd() {
        // Unlike its neighbours, this reads the field currentType, so it stops the spinner of the
        // selected tab; other values do nothing.
        if ("1".equals(currentType)) {
            doingSwipeRefresh.setRefreshing(false);
        } else if ("2".equals(currentType)) {
            historySwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * 根据currentType标准加载不到数据时，index减一
     * （没减一进入到此方法，index自加）
     */
    private void noMoreIndex(String currentType) {
        // Undoes the raise from currentTypeGetIndex when a load-more page is empty. If page 3
        // returns nothing, the counter goes back to 2, so the next scroll to the bottom asks for
        // page 3 again.
        if ("1".equals(currentType)) {
            doingIndex--;
        } else if ("2".equals(currentType)) {
            historyIndex--;
        }
    }

    /**
     * 根据currentType标记，刷新不同类型的列表
     */
    private void setNetNotify(String currentType) {
        // Reached only on the load-more path, which needs rows on screen, so the tab's adapter has
        // already been created by a refresh. Types other than "1" and "2" are ignored.
        switch (currentType) {
            case "1":
                doingAdapter.notifyDataSetChanged();
                break;
            case "2":
                historyAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 根据currentType标记，清空不同类型的数据
     */
    private void setNetDataClear(String currentType) {
        // Called only before a full reload, so a refresh drops the rows of every earlier page.
        switch (currentType) {
            case "1":
                doingTemData.clear();
                break;
            case "2":
                historyTemData.clear();
                break;
        }
    }

    /**
     * 根据标记，切换数据加载和列表空数据显示
     */
    private void setNetData(List<MarketSupportOrdersModel.RspBean> rsp, String currentType) {
        // Appends first, then picks the background from the total size. An empty list after a
        // refresh shows the empty drawable, and any rows restore the plain colour.
        switch (currentType) {
            case "1":
                doingTemData.addAll(rsp);
                //没有数据，显示空布局
                if (doingTemData.size() == 0) {
                    doingRecyclerView.setBackgroundResource(R.drawable.bg_empty);
                } else {
                    doingRecyclerView.setBackgroundResource(R.color.bg0);
                }
                break;
            case "2":
                historyTemData.addAll(rsp);
                if (historyTemData.size() == 0) {
                    historyRecyclerView.setBackgroundResource(R.drawable.bg_empty);
                } else {
                    historyRecyclerView.setBackgroundResource(R.color.bg0);
                }
                break;
        }
    }

    /**
     * 获取数据成功
     */
    public void netMarketDoingOrdersSuccess(MarketSupportOrdersModel marketSupportOrdersModel, final String currentType) {
        doingSwipeRefresh.setRefreshing(false);

        List<MarketSupportOrdersModel.RspBean> rsp = marketSupportOrdersModel.getRsp();
        // The flag, not the page number, decides between append and replace. It is cleared before
        // the result is checked, so one empty page ends that load-more.
        if (isLoadModer) {
            //加载更多，完成后置为false
            isLoadModer = false;
            //加载更多
            if (rsp.size() == 0) {
                Li_Utils.showToast("没有更多了");
                noMoreIndex(currentType);
                // Returning early keeps the current adapter and scroll listener in place.
                return;
            } else {
                setNetData(rsp, currentType);
                setNetNotify(currentType);
            }
        } else {
            //刷新列表
            setNetDataClear(currentType);
            setNetData(rsp, currentType);
            doingSwipeRefresh.setRefreshing(false);
            /**
             * 根据currentType使用对应的列表类型
             */
            doingAdapter = new CommonAdapter<MarketSupportOrdersModel.RspBean>(this, R.layout.market_item_main, doingTemData) {
                @Override
                protected void convert(ViewHolder holder, MarketSupportOrdersModel.RspBean rspBean, int position) {
                    // Rows bind from doingTemData itself, so the footer test against its size sees
                    // rows appended later.
                    setCommonAdapter(holder, rspBean, position, doingTemData);
                }
            };
            /**
             * 根据currentType使用对应的显示列表
             */
            doingRecyclerView.setAdapter(doingAdapter);
        }
        /**
         * 根据currentType使用对应的刷新模式
         */
        doingRecyclerView.setOnScrollListener(new MyOnScrollListener());
    }

    /**
     * Mirrors the ongoing callback, using historyTemData, historyAdapter, historyIndex and
     * isHistoryLoadMore in their place.
     */
    public void netMarketHistoryOrdersSuccess(MarketSupportOrdersModel marketSupportOrdersModel, final String currentType) {
        historySwipeRefresh.setRefreshing(false);

        List<MarketSupportOrdersModel.RspBean> rsp = marketSupportOrdersModel.getRsp();
        if (isHistoryLoadMore) {
            //加载更多，完成后置为false
            isHistoryLoadMore = false;
            //加载更多
            if (rsp.size() == 0) {
                Li_Utils.showToast("没有更多了");
                noMoreIndex(currentType);
                return;
            } else {
                setNetData(rsp, currentType);
                setNetNotify(currentType);
            }
        } else {
            //刷新列表
            setNetDataClear(currentType);
            setNetData(rsp, currentType);
            historySwipeRefresh.setRefreshing(false);
            /**
             * 根据currentType使用对应的列表类型
             */
            historyAdapter = new CommonAdapter<MarketSupportOrdersModel.RspBean>(this, R.layout.market_item_main, historyTemData) {
                @Override
                protected void convert(ViewHolder holder, MarketSupportOrdersModel.RspBean rspBean, int position) {
                    setCommonAdapter(holder, rspBean, position, historyTemData);
                }
            };
            /**
             * 根据currentType使用对应的显示列表
             */
            historyRecyclerView.setAdapter(historyAdapter);
        }
        /**
         * 根据currentType使用对应的刷新模式
         */
        historyRecyclerView.setOnScrollListener(new MyOnScrollListener());
    }

    //请求失败，停止刷新
    public void netMarketDoingOrdersError() {
        // Only the spinner stops. The page counter and load-more flag keep the values the request
        // left, and the same holds for the three callbacks below.
        doingSwipeRefresh.setRefreshing(false);
    }

    //请求失败，停止刷新
    public void netMarketHistoryOrdersError() {
        historySwipeRefresh.setRefreshing(false);
    }

    //请求失败，停止刷新
    public void netMarketDoingOrdersFail(BaseModel baseModel) {
        doingSwipeRefresh.setRefreshing(false);
    }

    //请求失败，停止刷新
    public void netMarketHistoryOrdersFail(BaseModel baseModel) {
        historySwipeRefresh.setRefreshing(false);
    }

    /**
     * Fires a load-more when scrolling settles with the last row visible and the list holds at
     * least 10 rows. The tab it serves comes from currentType, not from the list that scrolled.
     * For example, on the history tab with 10 rows, reaching row 9 sets isHistoryLoadMore, moves
     * historyIndex from 1 to 2 and requests page 2 of type "2".
     */
    class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Counts come from the layout manager, so they include every bound row, not only
                // the visible ones.
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                //大于9条数据，否则没有加载更多功能
                if (totalItemCount > 9) {
                    // 判断是否滚动到底部
                    if ((totalItemCount - 1) <= lastVisibleItem) {
                        //设置正在加载更多为true
                        if ("2".equals(currentType)) {
                            // Set before the request so that the matching success callback appends
                            // rather than replaces.
                            isHistoryLoadMore = true;
                        } else {
                            isLoadModer = true;
                        }
                        //1.根据currentType获取index
                        int index = currentTypeGetIndex(currentType);
                        //2.加载更多
                        getListData(currentType, index);
                    }
                }
            }
        }

        /**
         * Only passes the call on; loading depends solely on the idle state above.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Keeps currentType in step with the page: position 0 maps to "1" and position 1 maps to "2".
     * Any other position leaves the type unchanged.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPos = position;
            switch (position) {
                case 0:
                    currentType = "1";
                    break;
                case 1:
                    currentType = "2";
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
