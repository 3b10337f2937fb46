/*
 * Shows the signed-in member's service orders in four swipeable tabs: all, pending payment, paid
 * and pending evaluation. Each tab is a pull-to-refresh list that loads five orders per page
 * through SupportOrdersPresenter. Each tab is keyed by an order-status string ("999", "0", "1",
 * "6") that selects its page counter, row list, adapter, spinner and recycler; currentType and
 * currentPos name the tab that most helpers act on. A refresh or first visit clears the tab's list
 * and builds a new adapter, while scrolling to the bottom sets isLoadModer and appends the next
 * page, rolling the counter back if that page is empty or fails. Row binding must run
 * setCommonAdapter, then setButton, then setBtnClick, because the first stores the row's button
 * views in shared fields that the other two read.
 */
package com.lorrotix.only.ui.activity_example.Mine.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.ConfirmSupportOrderPresenter;
import com.lorrotix.only.model.model_example.SupportOrderModel;
import com.lorrotix.only.presenter.presenter_example.CancelOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.DeleteOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.SupportOrdersPresenter;
import com.lorrotix.only.ui.activity_example.GoodsCart.PayActivity_;
import com.lorrotix.only.ui.base.BaseListActivity;
import com.lorrotix.only.util.Li_Utils;
import com.lorrotix.only.util.MyUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Built on BaseListActivity's shared list layout; setUpView fills the pager with four inflated
 * list pages and starts the first load. Other screens are started through their
 * AndroidAnnotations-generated "_" subclasses.
 */
@EActivity(R.layout.activity_baselist)
public class MineServiceOrderActivity extends BaseListActivity {

    /**
     * Toolbar title view, injected by AndroidAnnotations; setUpView sets it to "服务订单" (service
     * orders).
     */
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    /**
     * Read once in setUpView from AppInfo and sent as "member_id" with every list, cancel, confirm
     * and delete request.
     */
    private String member_id;


    List<View> views = new ArrayList<>();
    private int index = 1;
    /**
     * Page size, sent as "limit" with every list request.
     */
    private int limit = 5;
    private int item_layout;
    /**
     * One adapter per tab, indexed like the pager pages: 0 for "999", 1 for "0", 2 for "1", 3 for
     * "6". Each stays null until its tab's first non-paging response arrives, and a new one
     * replaces it on every refresh.
     */
    CommonAdapter commonAdapter0;
    CommonAdapter commonAdapter1;
    CommonAdapter commonAdapter2;
    CommonAdapter commonAdapter3;

    /**
     * Buttons of the row most recently bound. setCommonAdapter overwrites these on every bind, so
     * they only point at the right row during that bind's convert call.
     */
    private RelativeLayout sItem_service_order_logistics_rl;
    private RelativeLayout sItem_service_order_customer_rl;
    private RelativeLayout sItem_service_order_del_rl;
    private RelativeLayout sItem_service_order_evaluate_rl;
    private RelativeLayout sItem_service_order_gotopay_rl;
    private RelativeLayout sItem_service_order_over_rl;
    private RelativeLayout sItem_service_order_cancel_rl;
    private RelativeLayout sItem_service_order_gray_rl;
    private RelativeLayout sItem_service_order_organce_rl;
    private RelativeLayout sItem_service_order_gray1_rl;


    /**
     * Per-tab views taken from the four inflated copies of itemlayout_supportserviceslist; suffix
     * n belongs to pager page n.
     */
    SwipeRefreshLayout swipeRefreshLayout0;
    SwipeRefreshLayout swipeRefreshLayout1;
    SwipeRefreshLayout swipeRefreshLayout2;
    SwipeRefreshLayout swipeRefreshLayout3;
    RecyclerView recyclerView0;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;
    View layout_baselist0;
    View layout_baselist1;
    View layout_baselist2;
    View layout_baselist3;



    /**
     * A new presenter is made on each getListData call, so this holds only the latest list
     * request's presenter.
     */
    private SupportOrdersPresenter supportOrdersPresenter;
    /**
     * Last response per tab: 1 is all, 2 is pending payment, 3 is paid, 4 is pending evaluation. A
     * non-null value marks the tab as loaded, so onPageSelected skips its automatic load.
     */
    private SupportOrderModel supportOrderModel1;
    private SupportOrderModel supportOrderModel2;
    private SupportOrderModel supportOrderModel3;
    private SupportOrderModel supportOrderModel4;
    private DeleteOrderPresenter deleteOrderPresenter;
    private ConfirmSupportOrderPresenter confirmSupportOrderPresenter;
    /**
     * Tab titles in pager order: all, pending payment, paid, pending evaluation.
     */
    private List<String> titles2;
    private CancelOrderPresenter cancelOrderPresenter;
    /**
     * Status code of the visible tab. It starts at "999" (all orders) because page 0 is shown
     * first.
     */
    private String currentType = "999";
    /**
     * Pager position of the visible tab; onPageSelected keeps it in step with currentType.
     */
    private int currentPos = 0;
    /**
     * Page counters per tab; a tab's request sends its counter as "page". Each is reset to 1 on a
     * refresh or first load, advanced by currentTypeGetIndex and rolled back by noMoreIndex.
     */
    private int allIndex;
    private int noPayIndex;
    private int payedIndex;
    /**
     * Page counter of the pending-evaluation tab ("6").
     */
    private int noEvaluate=1;
    /**
     * True while a next-page request is in flight. MyOnScrollListener sets it; setCommonSuccess,
     * netSupportOrderFail and onPageSelected clear it. While it is true, pull-to-refresh is
     * refused and no further page is requested.
     */
    private boolean isLoadModer = false;//滑到底部是加载
    /**
     * Row data per tab. Each adapter is built over one of these lists, so a tab's rows change by
     * clearing or appending here and then notifying the adapter.
     */
    private List<SupportOrderModel.RspBean> allTemData = new ArrayList<>();
    private List<SupportOrderModel.RspBean> noPayTemData = new ArrayList<>();
    private List<SupportOrderModel.RspBean> payedTemData = new ArrayList<>();
    private List<SupportOrderModel.RspBean> noEvaluateTemData = new ArrayList<>();
    /**
     * Request code for the detail and evaluation screens; onActivityResult only reloads for
     * results that come back under it.
     */
    private static final int GOTODETAIL = 601;
    /**
     * Result code that makes onActivityResult reload the visible tab. It is public so other
     * screens can return it.
     */
    public static final int BACKDELDETAIL = 602;
    /**
     * Remaining payment time passed to the pay screen as "downTime"; each pay click overwrites it.
     */
    private long countDownTime = -1;


    @Override
    protected void setUpView() {
        super.setUpView();
        getIntent();
        center_tv.setText("服务订单");
        member_id = AppInfo.getMember_id(this);

        // The same layout is inflated four times, one per tab, so each page has its own refresh
        // layout and recycler.
        layout_baselist0 = getLayoutInflater().inflate(R.layout.itemlayout_supportserviceslist, null);
        layout_baselist1 = getLayoutInflater().inflate(R.layout.itemlayout_supportserviceslist, null);
        layout_baselist2 = getLayoutInflater().inflate(R.layout.itemlayout_supportserviceslist, null);
        layout_baselist3 = getLayoutInflater().inflate(R.layout.itemlayout_supportserviceslist, null);
        swipeRefreshLayout0 = (SwipeRefreshLayout) layout_baselist0.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout1 = (SwipeRefreshLayout) layout_baselist1.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout2 = (SwipeRefreshLayout) layout_baselist2.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout3 = (SwipeRefreshLayout) layout_baselist3.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout0.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout1.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout2.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout3.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView0 = (RecyclerView) layout_baselist0.findViewById(R.id.recyclerview);
        recyclerView1 = (RecyclerView) layout_baselist1.findViewById(R.id.recyclerview);
        recyclerView2 = (RecyclerView) layout_baselist2.findViewById(R.id.recyclerview);
        recyclerView3 = (RecyclerView) layout_baselist3.findViewById(R.id.recyclerview);
        // Each recycler gets its own LinearLayoutManager because a layout manager can be attached
        // to only one RecyclerView.
        recyclerView0.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView3.setLayoutManager(new LinearLayoutManager(this));

        //添加ViewPager切换内容view
        List<View> views = new ArrayList<>();
        // The order here fixes the position-to-type mapping used in onPageSelected and
        // setTabSuccess: 0 is "999", 1 is "0", 2 is "1", 3 is "6".
        views.add(layout_baselist0);
        views.add(layout_baselist1);
        views.add(layout_baselist2);
        views.add(layout_baselist3);

        //标题
        titles2 = new ArrayList<>();
        titles2.add("全部");
        titles2.add("待付款");
        titles2.add("已付款");
        titles2.add("待评价");
        // The third argument is the screen width divided by 16 in integer steps; for example, 1080
        // px gives 1080/4/4 = 67.
        setViewpager(views, titles2, Utility.getScreenWidth(this) / 4 / 4);
        // The page listener keeps currentType and currentPos in step with the visible page and
        // loads a tab the first time it is selected.
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
        setRefresh();

        // Posting puts the spinner start on the UI queue, so it runs after this setup returns. The
        // first tab's request below goes out right away.
        swipeRefreshLayout0.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout0.setRefreshing(true);
            }
        });
        // Only the first tab is loaded here; the other three load when they are first selected.
        allIndex = 1;
        currentType = "999";
        getListData(currentType, allIndex);
        // Locks the inherited drawer closed so it can't be swiped open on this screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


    }

    /**
     * Each tab's pull-to-refresh resets that tab's page counter to 1, makes its type current and
     * requests page one, which setCommonSuccess then uses to replace the list.
     */
    private void setRefresh() {
        swipeRefreshLayout0.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a next-page load is pending, the gesture is cancelled by hiding the
                // spinner. Otherwise the refresh response would arrive with isLoadModer still set
                // and be appended instead of replacing the list.
                if (isLoadModer) {
                    swipeRefreshLayout0.setRefreshing(false);
                } else {
                    swipeRefreshLayout0.setRefreshing(true);
                    allIndex = 1;
                    currentType = "999";
                    getListData(currentType, allIndex);
                }

            }
        });
        swipeRefreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isLoadModer) {
                    swipeRefreshLayout1.setRefreshing(false);
                } else {
                    swipeRefreshLayout1.setRefreshing(true);
                    noPayIndex = 1;
                    // Tab 1 asks for status "0". Tabs 2 and 3 follow the same steps with "1" and
                    // "6".
                    currentType = "0";
                    getListData(currentType,noPayIndex);
                }

            }
        });

        swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isLoadModer) {
                    swipeRefreshLayout2.setRefreshing(false);
                } else {
                    swipeRefreshLayout2.setRefreshing(true);
                    payedIndex = 1;
                    currentType = "1";
                    getListData(currentType,payedIndex);
                }

            }
        });
        swipeRefreshLayout3.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isLoadModer) {
                    swipeRefreshLayout3.setRefreshing(false);
                } else {
                    swipeRefreshLayout3.setRefreshing(true);
                    noEvaluate = 1;
                    currentType = "6";
                    getListData(currentType, noEvaluate);
                }

            }
        });
    }

    /**
     * Removes the deleted row from the visible tab's list, using the position captured when that
     * row's delete button was bound, then redraws. The list and adapter are both chosen by
     * currentType, so the visible tab must be the one whose row was deleted.
     */
    public void netDeleteOrderSuccess(BaseModel baseModel, int position) {
        if ("999".equals(currentType)) {
            allTemData.remove(position);
            commonAdapter0.notifyDataSetChanged();
        } else if ("0".equals(currentType)) {
            noPayTemData.remove(position);
            commonAdapter1.notifyDataSetChanged();
        } else if ("1".equals(currentType)) {
            payedTemData.remove(position);
            commonAdapter2.notifyDataSetChanged();
        } else if ("6".equals(currentType)) {
            noEvaluateTemData.remove(position);
            commonAdapter3.notifyDataSetChanged();
        }

    }

    /**
     * After a cancel, rewinds the visible tab's counter and reloads its first page, so the list is
     * rebuilt from fresh data.
     */
    public void netCancelOrderSuccess(BaseModel model) {
        resetCurrentIndex();
        getListData(currentType, 1);

    }

    /**
     * Does the same reload as a cancel: resets the visible tab's counter and fetches page 1.
     */
    public void netConfirmSupportSuccess(BaseModel modeL) {
        resetCurrentIndex();
        getListData(currentType, 1);
    }

    /**
     * Sets the visible tab's page counter back to 1. Callers then request page 1, so later scroll
     * loads continue from page 2. An unknown type changes nothing.
     */
    private void resetCurrentIndex() {
        if ("999".equals(currentType)) {
            allIndex = 1;
        } else if ("0".equals(currentType)) {
            noPayIndex = 1;
        } else if ("1".equals(currentType)) {
            payedIndex = 1;
        } else if ("6".equals(currentType)) {
            noEvaluate = 1;
        }
    }

    /**
     * A failed next-page request clears the paging flag and undoes the counter step. A failed
     * first-page request only stops the spinner. Both choices follow currentType, that is, the
     * visible tab.
     */
    public void netSupportOrderFail() {
        if (isLoadModer) {
            isLoadModer = false;
            noMoreIndex();
        } else {
            if ("999".equals(currentType)) {
                swipeRefreshLayout0.setRefreshing(false);
            } else if ("0".equals(currentType)) {
                swipeRefreshLayout1.setRefreshing(false);
            } else if ("1".equals(currentType)) {
                swipeRefreshLayout2.setRefreshing(false);
            } else if ("6".equals(currentType)) {
                swipeRefreshLayout3.setRefreshing(false);
            }
        }

    }

    /**
     * Errors are handled exactly like failures.
     */
    public void netSupportOrderError() {
        netSupportOrderFail();
    }


    /**
     * Sets the row's button backgrounds from Li_Utils.setCircleView with a white fill and a 3dp
     * argument. Customer service, cancel, delete and logistics get a 1dp grey stroke; pay,
     * evaluate and complete get an orange-red one. It reads the button fields, so it must run
     * after setCommonAdapter assigns them; each bind builds a new pair of drawables.
     */
    private void setDrawableRadius() {

        GradientDrawable drawable = Li_Utils.setCircleView(Color.parseColor("#FFFFFF"), Li_Utils.dip2px(3));
        drawable.setStroke(Li_Utils.dip2px(1), Color.parseColor("#999999"));
        sItem_service_order_customer_rl.setBackgroundDrawable(drawable);
        sItem_service_order_cancel_rl.setBackgroundDrawable(drawable);
        sItem_service_order_del_rl.setBackgroundDrawable(drawable);
        sItem_service_order_logistics_rl.setBackgroundDrawable(drawable);

        GradientDrawable drawable1 = Li_Utils.setCircleView(Color.parseColor("#FFFFFF"), Li_Utils.dip2px(3));
        drawable1.setStroke(Li_Utils.dip2px(1), Color.parseColor("#EA5520"));
        sItem_service_order_gotopay_rl.setBackgroundDrawable(drawable1);
        sItem_service_order_evaluate_rl.setBackgroundDrawable(drawable1);
        sItem_service_order_over_rl.setBackgroundDrawable(drawable1);


    }

    /**
     * Binds one order row: stores its button views in the activity fields, styles them, and fills
     * the texts, sex icon and level badge. setButton and setBtnClick, called right after, read
     * those same fields, so this must run first for each row.
     */
    private void setCommonAdapter(ViewHolder holder, int position, SupportOrderModel.RspBean rspBean) {
        TextView sItem_service_order_code_tv = holder.getView(R.id.item_service_order_code_tv);
        TextView sItem_service_order_state_tv = holder.getView(R.id.item_service_order_state_tv);


        TextView sItem_service_order_type_tv = holder.getView(R.id.item_service_order_type_tv);
        TextView sItem_service_order_name_tv = holder.getView(R.id.item_service_order_name_tv);
        ImageView sItem_service_order_sex_iv = holder.getView(R.id.item_service_order_sex_iv);
        RelativeLayout sItem_service_order_level_rl = holder.getView(R.id.item_service_order_level_rl);
        TextView sItem_service_order_level_tv = holder.getView(R.id.item_service_order_level_tv);
        TextView sItem_service_order_count_tv = holder.getView(R.id.item_service_order_count_tv);
        TextView sItem_service_order_prices_tv = holder.getView(R.id.item_service_order_prices_tv);
        TextView sItem_service_order_evaluate_tv = holder.getView(R.id.item_service_order_evaluate_tv);

        //按钮
        sItem_service_order_logistics_rl = holder.getView(R.id.item_service_order_logistics_rl);
        sItem_service_order_customer_rl = holder.getView(R.id.item_service_order_customer_rl);
        sItem_service_order_del_rl = holder.getView(R.id.item_service_order_del_rl);
        sItem_service_order_evaluate_rl = holder.getView(R.id.item_service_order_evaluate_rl);
        sItem_service_order_gotopay_rl = holder.getView(R.id.item_service_order_gotopay_rl);
        sItem_service_order_over_rl = holder.getView(R.id.item_service_order_over_rl);
        sItem_service_order_cancel_rl = holder.getView(R.id.item_service_order_cancel_rl);

        setDrawableRadius();

        // Shows the status text from the response as it is. Button visibility is chosen separately
        // from order_status in setButton.
        sItem_service_order_code_tv.setText(rspBean.getOrder_sn());
        sItem_service_order_state_tv.setText(rspBean.getStatus());
        sItem_service_order_name_tv.setText(rspBean.getMember_name());
        // Shows the service type name and the service name joined by two spaces.
        sItem_service_order_type_tv.setText(rspBean.getService_type_name() + "  " + rspBean.getService_name());

        // Sex "1" shows the female icon; any other value, including null, shows the male icon.
        if ("1".equals(rspBean.getSex())) {
            sItem_service_order_sex_iv.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.female));
        } else {
            sItem_service_order_sex_iv.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.male));
        }
        // The badge is hidden when the level name is null or empty. It is made visible again in
        // the other case because the row view may be reused from an order that hid it.
        if (rspBean.getLevel_name() != null && !"".equals(rspBean.getLevel_name())) {
            sItem_service_order_level_rl.setVisibility(View.VISIBLE);
            sItem_service_order_level_tv.setText(rspBean.getLevel_name());
        } else {
            sItem_service_order_level_rl.setVisibility(View.GONE);
        }
        sItem_service_order_count_tv.setText(rspBean.getService_count());
        sItem_service_order_prices_tv.setText(rspBean.getOrder_amount());
    }

    /**
     * Advances the given type's page counter and returns the new value as the page to request. For
     * example, with allIndex at 1 after the first load, a bottom scroll on "999" raises it to 2
     * and page 2 is requested. An unknown type changes nothing and returns 1.
     */
    private int currentTypeGetIndex(String currentType) {
        int index = 1;
        if ("999".equals(currentType)) {
            allIndex++;
            index = allIndex;
        } else if ("0".equals(currentType)) {
            noPayIndex++;
            index = noPayIndex;
        } else if ("1".equals(currentType)) {
            payedIndex++;
            index = payedIndex;
        } else if ("6".equals(currentType)) {
            noEvaluate++;
            index = noEvaluate;
        }
        return index;
    }

    /**
     * Undoes one currentTypeGetIndex step for the visible tab after an empty or failed next page.
     * For example, allIndex 3 with an empty page 3 drops back to 2, so the next bottom scroll asks
     * for page 3 again.
     */
    private void noMoreIndex(){
        if ("999".equals(currentType)) {
            allIndex--;
        } else if ("0".equals(currentType)) {
            noPayIndex--;
        } else if ("1".equals(currentType)) {
            payedIndex--;
        } else if ("6".equals(currentType)) {
            noEvaluate--;
        }
    }

    /**
     * Tells the visible tab's adapter that its list changed; used after a page is appended. Other
     * types do nothing.
     */
    private void setNetNotify() {
        switch (currentType) {
            case "999":
                commonAdapter0.notifyDataSetChanged();
                break;
            case "0":
                commonAdapter1.notifyDataSetChanged();
                break;
            case "1":
                commonAdapter2.notifyDataSetChanged();
                break;
            case "6":
                commonAdapter3.notifyDataSetChanged();
                break;
            default:

                break;
        }
    }

    /**
     * Empties the visible tab's list before a first-page response is added, so a refresh replaces
     * the rows instead of appending them.
     */
    private void setNetDataClear() {
        switch (currentType) {
            case "999":
                allTemData.clear();
                break;
            case "0":
                noPayTemData.clear();
                break;
            case "1":
                payedTemData.clear();
                break;
            case "6":
                noEvaluateTemData.clear();
                break;
            default:
                break;
        }
    }

    /**
     * Appends rows to the visible tab's list and sets the recycler background: the empty-state
     * drawable if the list is still empty after appending, the plain colour otherwise. In paging
     * mode an empty response never reaches here, so the empty image only follows an empty first
     * page.
     */
    private void setNetData(List<SupportOrderModel.RspBean> rsp) {
        switch (currentType) {
            case "999":
                allTemData.addAll(rsp);
                if (allTemData.size() == 0) {
                    recyclerView0.setBackgroundResource(R.drawable.bg_empty);
                } else {
                    recyclerView0.setBackgroundResource(R.color.bg0);
                }
                break;
            case "0":
                noPayTemData.addAll(rsp);
                if (noPayTemData.size() == 0) {
                    recyclerView1.setBackgroundResource(R.drawable.bg_empty);
                } else {
                    recyclerView1.setBackgroundResource(R.color.bg0);
                }
                break;
            case "1":
                payedTemData.addAll(rsp);
                if (payedTemData.size() == 0) {
                    recyclerView2.setBackgroundResource(R.drawable.bg_empty);
                } else {
                    recyclerView2.setBackgroundResource(R.color.bg0);
                }
                break;
            case "6":
                noEvaluateTemData.addAll(rsp);
                if (noEvaluateTemData.size() == 0) {
                    recyclerView3.setBackgroundResource(R.drawable.bg_empty);
                } else {
                    recyclerView3.setBackgroundResource(R.color.bg0);
                }
                break;
        }
    }

    /**
     * Opens the detail screen for the tapped row. rsp is the tab's own list, so position indexes
     * its current contents.
     */
    private void setOnItemClick(CommonAdapter commonAdapter, List<SupportOrderModel.RspBean> rsp) {
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.setClass(MineServiceOrderActivity.this, MineOrderServicesDetailActivity_.class);
                intent.putExtra("order_sn", rsp.get(position).getOrder_sn());//订单号
                // The cast needs RspBean to be Parcelable; otherwise the tap throws a
                // ClassCastException.
                intent.putExtra("rspBean", (Parcelable) rsp.get(position));
                // Started under GOTODETAIL so a BACKDELDETAIL result reloads the list in
                // onActivityResult.
                startActivityForResult(intent, GOTODETAIL);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * Attaches click handlers to the button fields of the row being bound, capturing this row's
     * bean and position; it must follow setCommonAdapter in the same convert call. The handlers
     * are replaced on every bind, so a reused row view acts on its newest order.
     */
    private void setBtnClick(SupportOrderModel.RspBean rspBean, int position) {
        sItem_service_order_customer_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bean, or a null or empty phone number, shows the same "客服电话有误" toast
                // (customer service number invalid).
                if (rspBean != null) {
                    //调用客服电话
                    if (rspBean.getCustomer_service_phone() != null && !"".equals(rspBean.getCustomer_service_phone())) {
                        // ACTION_DIAL only opens the dialer with the number filled in; it does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + rspBean.getCustomer_service_phone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Utility.showToast(MineServiceOrderActivity.this, "客服电话有误");
                    }
                } else {
                    Utility.showToast(MineServiceOrderActivity.this, "客服电话有误");
                }
            }
        });
        sItem_service_order_over_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认完成
                confirmSupportOrderPresenter = new ConfirmSupportOrderPresenter(MineServiceOrderActivity.this);
                // Sends member_id and the order number; each click builds a new presenter.
                confirmSupportOrderPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                        new OkHttpClientManager.Param("order_sn", rspBean.getOrder_sn()));
            }
        });
        sItem_service_order_del_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除订单
                deleteOrderPresenter = new DeleteOrderPresenter(MineServiceOrderActivity.this, position);
                // The presenter also gets the row position, and netDeleteOrderSuccess takes a
                // position so it can drop that row locally instead of reloading. "order_type" "2"
                // matches what the cancel and pay actions send.
                deleteOrderPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                        new OkHttpClientManager.Param("order_sn", rspBean.getOrder_sn()),
                        new OkHttpClientManager.Param("order_type", "2"));
            }
        });
        sItem_service_order_logistics_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //物流
                Intent intent = new Intent();
                intent.putExtra("order_sn", rspBean.getOrder_sn());//订单号
                // Opens the logistics screen for this order number.
                intent.setClass(MineServiceOrderActivity.this, LogisticsActivity_.class);
                startActivity(intent);
            }
        });
        sItem_service_order_gotopay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去付款
                int expire_time = rspBean.getExpire_time();//到期时间
                int service_time = rspBean.getService_time();//服务时间

                // The difference is multiplied by 1000 in int arithmetic before it is widened to
                // long. For example, expire 5000 and service 4400 give 600 * 1000 = 600000. Zero
                // or less blocks payment with the "订单已超时" toast (order timed out).
                countDownTime = (expire_time-service_time)*1000;
                double totalPrice = 0;
                String order_amount = rspBean.getOrder_amount();
                // A non-numeric amount leaves totalPrice at 0 and only logs the stack trace; the
                // pay screen still opens if time remains.
                try {
                    totalPrice = Double.parseDouble(order_amount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (countDownTime > 0) {
                    Intent intent = new Intent();
                    intent.setClass(MineServiceOrderActivity.this, PayActivity_.class);
                    intent.putExtra("totalPrice", totalPrice);
                    intent.putExtra("downTime", countDownTime);
                    intent.putExtra("isServiceOrder", true);
                    intent.putExtra("order_type", "2");
                    String order_sn = rspBean.getOrder_sn();
                    // The order number extra is only added when it is non-null.
                    if (order_sn != null) {
                        intent.putExtra("order_sn", order_sn);
                    }
                    startActivity(intent);
                } else {
                    Li_Utils.showToast("订单已超时");
                }

            }
        });
        sItem_service_order_cancel_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消订单
                cancelOrderPresenter = new CancelOrderPresenter(MineServiceOrderActivity.this);
                // Sends member_id, the order number and order_type "2"; each click builds a new
                // presenter.
                cancelOrderPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                        new OkHttpClientManager.Param("order_sn", rspBean.getOrder_sn()),
                        new OkHttpClientManager.Param("order_type", "2"));
            }
        });
        sItem_service_order_evaluate_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order's display fields to the evaluation screen.
                Intent intent = new Intent();
                intent.setClass(MineServiceOrderActivity.this, OrderevaluateServiceActivity_.class);
                intent.putExtra("service_id",rspBean.getService_id());
                intent.putExtra("member_name",rspBean.getMember_name());
                intent.putExtra("sex",rspBean.getSex());
                intent.putExtra("service_count",rspBean.getService_count());
                intent.putExtra("order_amount",rspBean.getOrder_amount());
                intent.putExtra("add_time_str",rspBean.getAdd_time_str());
                intent.putExtra("service_address",rspBean.getService_address());
                intent.putExtra("address",rspBean.getAddress());
                intent.putExtra("level_name",rspBean.getLevel_name());
                // Uses the same request code as the detail screen, so a result of BACKDELDETAIL or
                // EVALUATEBACK from here also reloads the list.
                startActivityForResult(intent,GOTODETAIL);
            }
        });
    }

    /**
     * Chooses the visible buttons from order_status. Every branch sets all seven buttons, which
     * recycled row views need because they keep the last row's visibility. "1" or "2" shows
     * customer service only; "0" shows cancel, plus pay when is_receive is "1"; "3" shows customer
     * service and complete; "4" shows customer service and evaluate; "5" or "-1" shows customer
     * service and delete; any other value, null included, shows customer service only.
     */
    private void setButton(SupportOrderModel.RspBean rspBean) {
        String order_status = rspBean.getOrder_status();
        String is_receive = rspBean.getIs_receive();

        if ("1".equals(order_status) || "2".equals(order_status)) {
            sItem_service_order_logistics_rl.setVisibility(View.GONE);//物流
            sItem_service_order_customer_rl.setVisibility(View.VISIBLE);//客服
            sItem_service_order_del_rl.setVisibility(View.GONE);//删除
            sItem_service_order_evaluate_rl.setVisibility(View.GONE);//评价
            sItem_service_order_gotopay_rl.setVisibility(View.GONE);//去付款
            sItem_service_order_over_rl.setVisibility(View.GONE);//完成
            sItem_service_order_cancel_rl.setVisibility(View.GONE);//取消
        } else if ("0".equals(order_status)) {

            // Pay appears only when is_receive is "1", while cancel shows either way. The second
            // test is the exact opposite of the first, so one of the two branches always runs.
            if (!"1".equals(is_receive)) {
                sItem_service_order_gotopay_rl.setVisibility(View.GONE);
                sItem_service_order_cancel_rl.setVisibility(View.VISIBLE);
            } else if ("1".equals(is_receive)){
                sItem_service_order_gotopay_rl.setVisibility(View.VISIBLE);
                sItem_service_order_cancel_rl.setVisibility(View.VISIBLE);
            }


            sItem_service_order_logistics_rl.setVisibility(View.GONE);
            sItem_service_order_customer_rl.setVisibility(View.GONE);
            sItem_service_order_del_rl.setVisibility(View.GONE);
            sItem_service_order_evaluate_rl.setVisibility(View.GONE);
            sItem_service_order_over_rl.setVisibility(View.GONE);
        } else if ("3".equals(order_status)) {

            sItem_service_order_customer_rl.setVisibility(View.VISIBLE);
            sItem_service_order_over_rl.setVisibility(View.VISIBLE);


            sItem_service_order_gotopay_rl.setVisibility(View.GONE);
            sItem_service_order_cancel_rl.setVisibility(View.GONE);
            sItem_service_order_logistics_rl.setVisibility(View.GONE);
            sItem_service_order_del_rl.setVisibility(View.GONE);
            sItem_service_order_evaluate_rl.setVisibility(View.GONE);
        }  else if ("4".equals(order_status)) {//待评价

            sItem_service_order_customer_rl.setVisibility(View.VISIBLE);
            sItem_service_order_evaluate_rl.setVisibility(View.VISIBLE);

            sItem_service_order_over_rl.setVisibility(View.GONE);
            sItem_service_order_gotopay_rl.setVisibility(View.GONE);
            sItem_service_order_cancel_rl.setVisibility(View.GONE);
            sItem_service_order_logistics_rl.setVisibility(View.GONE);
            sItem_service_order_del_rl.setVisibility(View.GONE);
        }else if("5".equals(order_status)||"-1".equals(order_status)) {//已取消
            sItem_service_order_customer_rl.setVisibility(View.VISIBLE);
            sItem_service_order_del_rl.setVisibility(View.VISIBLE);


            sItem_service_order_evaluate_rl.setVisibility(View.GONE);
            sItem_service_order_over_rl.setVisibility(View.GONE);
            sItem_service_order_gotopay_rl.setVisibility(View.GONE);
            sItem_service_order_cancel_rl.setVisibility(View.GONE);
            sItem_service_order_logistics_rl.setVisibility(View.GONE);
        }else {
            sItem_service_order_customer_rl.setVisibility(View.VISIBLE);
            sItem_service_order_evaluate_rl.setVisibility(View.GONE);
            sItem_service_order_over_rl.setVisibility(View.GONE);
            sItem_service_order_gotopay_rl.setVisibility(View.GONE);
            sItem_service_order_cancel_rl.setVisibility(View.GONE);
            sItem_service_order_logistics_rl.setVisibility(View.GONE);
            sItem_service_order_del_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new presenter per request, given the status, and posts member_id, order_status,
     * page and limit. The page number is sent as text, so index 2 becomes "2".
     */
    private void getListData(String order_status, int index) {
        supportOrdersPresenter = new SupportOrdersPresenter(MineServiceOrderActivity.this, order_status);
        supportOrdersPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                new OkHttpClientManager.Param("order_status", order_status),
                new OkHttpClientManager.Param("page", "" + index),
                new OkHttpClientManager.Param("limit", "" + limit));

    }

    /**
     * One success callback per tab. Each keeps the response, which also marks the tab as loaded,
     * and handles it as that tab's data no matter which tab is visible.
     */
    public void netSupportOrderSuccess1(SupportOrderModel supportOrderModel) {
        supportOrderModel1 = supportOrderModel;
        setTabSuccess(supportOrderModel1, "999", 0);
    }

    public void netSupportOrderSuccess2(SupportOrderModel supportOrderModel) {
        supportOrderModel2 = supportOrderModel;
        setTabSuccess(supportOrderModel2, "0", 1);
    }

    public void netSupportOrderSuccess3(SupportOrderModel supportOrderModel) {
        supportOrderModel3 = supportOrderModel;
        setTabSuccess(supportOrderModel3, "1", 2);
    }

    public void netSupportOrderSuccess4(SupportOrderModel supportOrderModel) {
        supportOrderModel4 = supportOrderModel;
        setTabSuccess(supportOrderModel4, "6", 3);
    }

    /**
     * Makes the response's tab current only for the length of setCommonSuccess, whose helpers
     * choose lists, adapters and views through currentType and currentPos, then restores the
     * visible tab. For example, a "0" response that arrives while "999" is visible fills
     * noPayTemData, and currentType is "999" again afterwards.
     */
    private void setTabSuccess(SupportOrderModel supportOrderModel, String type, int pos) {
        String lastType = currentType;
        int lastPos = currentPos;
        currentType = type;
        currentPos = pos;
        setCommonSuccess(supportOrderModel);
        currentType = lastType;
        currentPos = lastPos;
    }



    /**
     * isLoadModer picks the mode. In paging mode, an empty page shows "没有更多了" (no more) and rolls
     * the counter back, while a non-empty page is appended and the adapter notified. Otherwise the
     * tab's list is cleared and refilled, its spinner stopped, and a new adapter built over the
     * same list.
     */
    private void setCommonSuccess(SupportOrderModel supportOrderModel){
        List<SupportOrderModel.RspBean> rsp = supportOrderModel.getRsp();
        if (isLoadModer) {
            if (rsp.size() == 0) {
                Li_Utils.showToast("没有更多了");
                noMoreIndex();
                isLoadModer = false;
            } else {
                setNetData(supportOrderModel.getRsp());
                setNetNotify();
                isLoadModer = false;
            }
        } else {
            setNetDataClear();
            setNetData(supportOrderModel.getRsp());
            switch (currentPos) {
                case 0:
                    swipeRefreshLayout0.setRefreshing(false);
                    commonAdapter0 = new CommonAdapter<SupportOrderModel.RspBean>(this,
                            R.layout.item_service_order, allTemData) {
                        @Override
                        protected void convert(ViewHolder holder, SupportOrderModel.RspBean o, int position) {
                            // setCommonAdapter must come first because it assigns the button
                            // fields that setButton and setBtnClick then use.
                            setCommonAdapter(holder, position, allTemData.get(position));
                            setButton(o);
                            setBtnClick(o, position);
                        }
                    };
                    setOnItemClick(commonAdapter0, allTemData);
                    break;
                case 1:
                    swipeRefreshLayout1.setRefreshing(false);


                    commonAdapter1 = new CommonAdapter<SupportOrderModel.RspBean>(this,
                            R.layout.item_service_order, noPayTemData) {
                        @Override
                        protected void convert(ViewHolder holder, SupportOrderModel.RspBean o, int position) {
                            setCommonAdapter(holder, position, noPayTemData.get(position));
                            setButton(o);
                            setBtnClick(o, position);

                        }
                    };
                    setOnItemClick(commonAdapter1, noPayTemData);
                    break;
                case 2:
                    swipeRefreshLayout2.setRefreshing(false);

                    commonAdapter2 = new CommonAdapter<SupportOrderModel.RspBean>(this,
                            R.layout.item_service_order, payedTemData) {
                        @Override
                        protected void convert(ViewHolder holder, SupportOrderModel.RspBean o, int position) {
                            setCommonAdapter(holder, position, payedTemData.get(position));
                            setButton(o);
                            setBtnClick(o, position);
                        }
                    };
                    setOnItemClick(commonAdapter2, payedTemData);
                    break;
                case 3:
                    swipeRefreshLayout3.setRefreshing(false);
                    commonAdapter3 = new CommonAdapter<SupportOrderModel.RspBean>(this,
                            R.layout.item_service_order, noEvaluateTemData) {
                        @Override
                        protected void convert(ViewHolder holder, SupportOrderModel.RspBean o, int position) {
                            setCommonAdapter(holder, position, noEvaluateTemData.get(position));
                            setButton(o);
                            setBtnClick(o, position);
                        }
                    };
                    setOnItemClick(commonAdapter3, noEvaluateTemData);
                    break;
            }

            // All four recyclers get their adapter again; tabs not loaded yet still have a null
            // adapter and stay empty.
            recyclerView0.setAdapter(commonAdapter0);
            recyclerView1.setAdapter(commonAdapter1);
            recyclerView2.setAdapter(commonAdapter2);
            recyclerView3.setAdapter(commonAdapter3);


            // setOnScrollListener keeps one listener per recycler, so repeating this on every
            // refresh replaces the old listener rather than adding another.
            recyclerView0.setOnScrollListener(new MyOnScrollListener());
            recyclerView1.setOnScrollListener(new MyOnScrollListener());
            recyclerView2.setOnScrollListener(new MyOnScrollListener());
            recyclerView3.setOnScrollListener(new MyOnScrollListener());
        }
    }

    /**
     * Reloads the visible tab from page 1 when a screen started under GOTODETAIL returns
     * BACKDELDETAIL or OrderevaluateServiceActivity.EVALUATEBACK; other results change nothing.
     * super is called in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GOTODETAIL) {
            switch (resultCode) {
                case BACKDELDETAIL:
                case OrderevaluateServiceActivity.EVALUATEBACK:
                    resetCurrentIndex();
                    getListData(currentType,1);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Triggers the next page. One class serves all four recyclers and pages whichever tab
     * currentType names.
     */
    class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A scroll event at the bottom sends the next-page request and advances the counter,
            // unless a next-page request is already in flight.
            if (!isLoadModer && MyUtils.isSlideToBottom(recyclerView)) {
                isLoadModer = true;
                // For example, noPayIndex goes from 1 to 2 and page "2" is requested;
                // setCommonSuccess or netSupportOrderFail clears isLoadModer when the answer comes
                // back.
                int currentIndex = currentTypeGetIndex(currentType);
                getListData(currentType, currentIndex);
            }
        }
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Clearing the paging flag lets the newly selected tab refresh and page right away.
            currentPos = position;
            isLoadModer = false;
            switch (position) {
                case 0:
                    currentType = "999";
                    // A tab loads automatically only until its first successful response is
                    // stored; after that, visits keep the rows it already has.
                    if (supportOrderModel1 == null) {
                        swipeRefreshLayout0.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout0.setRefreshing(true);
                            }
                        });
                        allIndex = 1;
                        getListData(currentType, allIndex);
                    }
                    break;
                case 1:
                    currentType = "0";
                    if (supportOrderModel2 == null) {
                        swipeRefreshLayout1.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout1.setRefreshing(true);
                            }
                        });
                        noPayIndex= 1;
                        getListData(currentType, noPayIndex);
                    }
                    break;
                case 2:
                    currentType = "1";
                    if (supportOrderModel3 == null) {
                        swipeRefreshLayout2.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout2.setRefreshing(true);
                            }
                        });
                        payedIndex = 1;
                        getListData(currentType, payedIndex);
                    }
                    break;
                case 3:
                    currentType = "6";
                    if (supportOrderModel4 == null) {
                        swipeRefreshLayout3.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout3.setRefreshing(true);
                            }
                        });
                        noEvaluate = 1;
                        getListData(currentType, noEvaluate);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
