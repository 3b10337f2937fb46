/*
 * Shows the member's crowdfunding orders in five swipeable tabs. Each tab is a pull-to-refresh
 * list that is filled page by page from the server and filtered by an order-status code. Selecting
 * a tab, pulling to refresh and scrolling to the bottom all request data through getListData. The
 * public netCrowOrderInfo methods take the replies: setCommonSuccess either rebuilds the tab's
 * adapter after a refresh or appends rows after a load-more. The shared fields currentPos,
 * currentType and isLoadModer decide which tab's list, page counter, spinner and adapter a reply
 * applies to, so they must be set before each request. Row buttons cancel, confirm or delete
 * orders through other presenters, or open the logistics, evaluate, pay, dialer and detail
 * screens.
 */
package com.lorrotix.only.ui.activity_example.Mine.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.CrowOrderInfoModel;
import com.lorrotix.only.presenter.presenter_example.CancelOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.ConfirmOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.CrowOrderInfoPresenter;
import com.lorrotix.only.presenter.presenter_example.DeleteOrderPresenter;
import com.lorrotix.only.ui.activity_example.GoodsCart.PayActivity_;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.base.BaseListActivity;
import com.lorrotix.only.util.Li_Utils;
import com.lorrotix.only.util.MyUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 众筹的订单
 */
@EActivity(R.layout.activity_baselist)
public class MineCrowdFundingOrderActivity extends BaseListActivity{

    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;


    /**
     * One inflated page per tab, each holding a SwipeRefreshLayout and a RecyclerView. The digit
     * is not the pager position, because setUpView adds the pages in the order 0, 1, 4, 2, 3.
     */
    View layout_baselist0;
    View layout_baselist1;
    View layout_baselist2;
    View layout_baselist3;
    View layout_baselist4;

    private String member_id;

    /**
     * Spinners of the five pages, numbered like layout_baselistN. A reply stops the spinner that
     * matches currentType or currentPos, and MyOnScrollListener skips load-more while the current
     * spinner is running.
     */
    SwipeRefreshLayout swipeRefreshLayout0;
    SwipeRefreshLayout swipeRefreshLayout1;
    SwipeRefreshLayout swipeRefreshLayout2;
    SwipeRefreshLayout swipeRefreshLayout3;
    SwipeRefreshLayout swipeRefreshLayout4;

    /**
     * Lists of the five pages, numbered like layout_baselistN. Lists 0 to 3 get their layout
     * manager in setUpView; list 4 gets one only in setCommonSuccess.
     */
    RecyclerView recyclerView0;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;
    RecyclerView recyclerView4;

    List<View> views = new ArrayList<>();

    /**
     * Adapters are numbered like the pages they serve, so commonAdapter4 backs pager position 2,
     * while commonAdapter2 and commonAdapter3 back positions 3 and 4. Each is replaced by a new
     * instance on every refresh reply and stays null until its tab's first reply.
     */
    CommonAdapter commonAdapter0;
    CommonAdapter commonAdapter1;
    CommonAdapter commonAdapter2;
    CommonAdapter commonAdapter3;
    CommonAdapter commonAdapter4;
    /**
     * Last requested page for status codes "999", "0", "4" and "5". currentTypeGetIndex raises it
     * before a load-more, noMoreIndex lowers it again when that page is empty or fails, and a
     * refresh resets it to 1.
     */
    private int allIndex;
    private int noPayIndex;
    private int nodeliver;
    private int payedIndex;
    private int index = 1;
    /**
     * Page size sent with every request. The footer test in setCommonAdapter (position >= 9) shows
     * the hint only once a list holds at least one full page of this size.
     */
    private int limit = 10;

    /**
     * Last accepted reply per pager position: model 1 for position 0 through model 5 for position
     * 4, which is declared further down. onPageSelected fetches a tab only while its model is
     * still null, so a loaded tab is not refetched when revisited.
     */
    CrowOrderInfoModel crowOrderInfoModel1;
    CrowOrderInfoModel crowOrderInfoModel2;
    CrowOrderInfoModel crowOrderInfoModel3;
    CrowOrderInfoModel crowOrderInfoModel4;

    private CrowOrderInfoPresenter crowOrderInfoPresenter;
    /**
     * Selected pager position, 0 to 4. It picks which adapter setCommonSuccess builds and which
     * netCrowOrderInfoSuccess method accepts a reply.
     */
    private int currentPos = 0;

    /**
     * Status code of the selected tab, sent as order_status: "999" for position 0, then "0", "4",
     * "5" and "6". It selects the list, page counter and spinner that replies touch.
     */
    private String currentType = "999";
    /**
     * True from the moment a next-page request is sent until its reply, a failure or a tab change.
     * While it is set, pull-to-refresh is refused and further bottom scrolls send nothing.
     */
    private boolean isLoadModer = false;
    /**
     * Rows per status code. Adapters are built on these same list objects, so an in-place clear,
     * addAll or remove only needs a notify to appear on screen.
     */
    private List<CrowOrderInfoModel.RspBean> allTemData = new ArrayList<>();
    private List<CrowOrderInfoModel.RspBean> noPayTemData = new ArrayList<>();
    private List<CrowOrderInfoModel.RspBean> noDeliverTemData = new ArrayList<>();
    private List<CrowOrderInfoModel.RspBean> payedTemData = new ArrayList<>();
    private List<CrowOrderInfoModel.RspBean> noEvaluateTemData = new ArrayList<>();

    private CancelOrderPresenter cancelOrderPresenter;
    private ConfirmOrderPresenter confirmOrderPresenter;
    private DeleteOrderPresenter deleteOrderPresenter;

    private DecimalFormat df;
    /**
     * Button views of the row bound most recently. setCommonAdapter repoints them at each new
     * holder before setBtnClick, setDrawableRadius and setButton use them, so those three must run
     * after it within the same bind.
     */
    private RelativeLayout sItem_service_order_gray_rl;
    private RelativeLayout sItem_service_order_organce_rl;
    private RelativeLayout sItem_service_order_cancel_rl;
    private RelativeLayout sItem_service_order_gotopay_rl;
    private RelativeLayout sItem_service_order_customer_rl;
    private RelativeLayout sItem_service_order_comfirm_rl;
    private List<String> titles2;
    private LinearLayout sItem_service_order_nopayed_btn_ll;
    private RelativeLayout sItem_service_order_del_rl;

    /**
     * Page counter for status "6". It starts at 1, while the other counters start at 0 and are set
     * to 1 before their first request.
     */
    private int noEvaluate = 1;
    private int item_layout;
    /**
     * Milliseconds left to pay. It is computed on the go-to-pay click and passed to the payment
     * screen.
     */
    private long countDownTime = -1;
    /**
     * Request code used for both the detail and the evaluate screens, read back in
     * onActivityResult.
     */
    private static final int GOTODETAIL = 401;
    /**
     * Result code that, under GOTODETAIL, makes onActivityResult reload page 1 of the current tab.
     */
    public static final int DELBACK = 402;
    @Override
    protected void setUpView() {
        // super runs first; viewpager and drawerLayout, used below, are not declared in this class
        // and come from the base class.
        super.setUpView();
        getIntent();
        center_tv.setText("众筹订单");

        member_id = AppInfo.getMember_id(this);
        df = new DecimalFormat("######0.00");

        // The five pages share one layout, so each inflate yields a separate view tree whose swipe
        // layout and list are found by the same ids.
        layout_baselist0 = getLayoutInflater().inflate(R.layout.itemlayout_supportserviceslist, null);
        layout_baselist1 = getLayoutInflater().inflate(R.layout.itemlayout_supportserviceslist, null);
        layout_baselist2 = getLayoutInflater().inflate(R.layout.itemlayout_supportserviceslist, null);
        layout_baselist3 = getLayoutInflater().inflate(R.layout.itemlayout_supportserviceslist, null);
        layout_baselist4 = getLayoutInflater().inflate(R.layout.itemlayout_supportserviceslist, null);

        swipeRefreshLayout0 = (SwipeRefreshLayout) layout_baselist0.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout1 = (SwipeRefreshLayout) layout_baselist1.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout2 = (SwipeRefreshLayout) layout_baselist2.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout3 = (SwipeRefreshLayout) layout_baselist3.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout4 = (SwipeRefreshLayout) layout_baselist4.findViewById(R.id.swiperefreshlayout);

        swipeRefreshLayout0.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout1.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout2.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout3.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout4.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        recyclerView0 = (RecyclerView) layout_baselist0.findViewById(R.id.recyclerview);
        recyclerView1 = (RecyclerView) layout_baselist1.findViewById(R.id.recyclerview);
        recyclerView2 = (RecyclerView) layout_baselist2.findViewById(R.id.recyclerview);
        recyclerView3 = (RecyclerView) layout_baselist3.findViewById(R.id.recyclerview);
        recyclerView4 = (RecyclerView) layout_baselist4.findViewById(R.id.recyclerview);

        // recyclerView4 is given no layout manager here; setCommonSuccess gives it one before
        // attaching its adapter.
        recyclerView0.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView3.setLayoutManager(new LinearLayoutManager(this));

        // Page order 0, 1, 4, 2, 3 ties pager positions to views: position 2 shows
        // layout_baselist4 and position 3 shows layout_baselist2. Every switch on currentPos or
        // currentType uses the same pairing. This local list is the one handed to setViewpager.
        List<View> views = new ArrayList<>();
        views.add(layout_baselist0);
        views.add(layout_baselist1);
        views.add(layout_baselist4);
        views.add(layout_baselist2);
        views.add(layout_baselist3);

        //添加内容
        titles2 = new ArrayList<>();
        // Tab titles in pager order, lining up with status codes "999", "0", "4", "5" and "6".
        titles2.add("全部");
        titles2.add("待付款");
        titles2.add("待发货");
        titles2.add("待收货");
        titles2.add("待评价");

        // The spinner is posted, so it is applied from the UI message queue after this setup pass.
        // The first load is page 1 of status "999", which belongs to position 0, where currentPos
        // starts.
        swipeRefreshLayout0.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout0.setRefreshing(true);
            }
        });
        allIndex = 1;
        currentType = "999";
        getListData(currentType,allIndex);
        setRefresh();
        // The third argument is the screen width divided by 5 twice in integer steps: 1080 px
        // gives 216, then 43.
        setViewpager(views, titles2, Utility.getScreenWidth(this)/5/5);
        // Only page changes after this line reach MyOnPageChangeListener; the load above covers
        // position 0 on its own.
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());

        // Keeps the side drawer closed so the user cannot swipe it open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    /**
     * Attaches one pull-to-refresh handler per page. Each resets its status's page counter to 1
     * and sets currentType before fetching, because the reply is routed by currentType.
     */
    private void setRefresh() {
        swipeRefreshLayout0.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh during load-more is turned away at once, so two replies never compete
                // for the same list. The user must pull again after the load-more ends.
                if(isLoadModer){
                    swipeRefreshLayout0.setRefreshing(false);
                }else{
                    swipeRefreshLayout0.setRefreshing(true);
                    allIndex = 1;
                    currentType = "999";
                    getListData(currentType,allIndex);

                }
            }
        });

        swipeRefreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(isLoadModer){
                    swipeRefreshLayout1.setRefreshing(false);
                }else{
                    swipeRefreshLayout1.setRefreshing(true);
                    noPayIndex = 1;
                    currentType = "0";
                    getListData(currentType,noPayIndex);
                }
            }
        });

        // swipeRefreshLayout4 belongs to pager position 2, so its handler uses status "4" and the
        // nodeliver counter.
        swipeRefreshLayout4.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(isLoadModer){
                    swipeRefreshLayout4.setRefreshing(false);
                }else{
                    swipeRefreshLayout4.setRefreshing(true);
                    nodeliver = 1;
                    currentType = "4";
                    getListData(currentType,nodeliver);
                }
            }
        });
        // swipeRefreshLayout2 sits at position 3 (status "5"), and swipeRefreshLayout3, below it,
        // at position 4 (status "6").
        swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(isLoadModer){
                    swipeRefreshLayout2.setRefreshing(false);
                }else{
                    swipeRefreshLayout2.setRefreshing(true);
                    payedIndex = 1;
                    currentType = "5";
                    getListData(currentType,payedIndex);
                }
            }
        });
        swipeRefreshLayout3.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(isLoadModer){
                    swipeRefreshLayout3.setRefreshing(false);
                }else{
                    swipeRefreshLayout3.setRefreshing(true);
                    noEvaluate = 1;
                    currentType = "6";
                    getListData(currentType,noEvaluate);
                }
            }
        });
    }

    /**
     * Reloads the current tab from page 1, so rows from later pages are gone until they are
     * scrolled in again.
     */
    public void netCancelOrderSuccess(BaseModel baseModel) {//取消订单成功
        getListData(currentType,resetCurrentIndex());
    }

    /**
     * Removes the row at pos from the current status's list and notifies that tab's adapter
     * without a refetch. pos has to be an index into that same list.
     */
    public void netDeleteOrderSuccess(BaseModel baseModel , int pos){//删除成功
        if ("999".equals(currentType)){
            allTemData.remove(pos);
            commonAdapter0.notifyDataSetChanged();
        }else if ("0".equals(currentType)){
            noPayTemData.remove(pos);
            commonAdapter1.notifyDataSetChanged();
        }else if ("4".equals(currentType)){
            noDeliverTemData.remove(pos);
            commonAdapter4.notifyDataSetChanged();
        }else if ("5".equals(currentType)){
            payedTemData.remove(pos);
            commonAdapter2.notifyDataSetChanged();
        }else if ("6".equals(currentType)){
            noEvaluateTemData.remove(pos);
            commonAdapter3.notifyDataSetChanged();
        }
    }

    /**
     * Same reload as after a cancel: the page counter is reset and page 1 is requested.
     */
    public void netConfirmOrderSuccess(BaseModel baseModel) {//确认订单成功
        getListData(currentType,resetCurrentIndex());
    }

    /**
     * A failed load-more rolls its page counter back, so the next bottom scroll asks for the same
     * page again. A failed refresh only stops the current tab's spinner and keeps the rows already
     * shown.
     */
    public void netCrowOrderInfoFail(BaseModel model) {
        if (isLoadModer){
            isLoadModer = false;
            noMoreIndex();
        }else if ("999".equals(currentType)){
            swipeRefreshLayout0.setRefreshing(false);
        }else if ("0".equals(currentType)){
            swipeRefreshLayout1.setRefreshing(false);
        }else if ("4".equals(currentType)){
            swipeRefreshLayout4.setRefreshing(false);
        }else if ("5".equals(currentType)){
            swipeRefreshLayout2.setRefreshing(false);
        }else if ("6".equals(currentType)){
            swipeRefreshLayout3.setRefreshing(false);
        }
    }

    /**
     * Reacts exactly like netCrowOrderInfoFail, but takes no model.
     */
    public void netCrowOrderInfoError() {
        if (isLoadModer){
            isLoadModer = false;
            noMoreIndex();
        }else if ("999".equals(currentType)){
            swipeRefreshLayout0.setRefreshing(false);
        }else if ("0".equals(currentType)){
            swipeRefreshLayout1.setRefreshing(false);
        }else if ("4".equals(currentType)){
            swipeRefreshLayout4.setRefreshing(false);
        }else if ("5".equals(currentType)){
            swipeRefreshLayout2.setRefreshing(false);
        }else if ("6".equals(currentType)){
            swipeRefreshLayout3.setRefreshing(false);
        }
    }

    /**
     * Builds two white backgrounds on each bind: one with a 1 dp #999999 stroke and one with a 1
     * dp #EA5520 stroke, both using the 3 dp value from dip2px. Each drawable object is shared by
     * several buttons of the row being bound.
     */
    private void setDrawableRadius(){
        GradientDrawable gradientDrawable = Li_Utils.setCircleView(Color.parseColor("#FFFFFF"), Li_Utils.dip2px(3));
        gradientDrawable.setStroke(Li_Utils.dip2px(1), Color.parseColor("#999999"));
        sItem_service_order_gray_rl.setBackgroundDrawable(gradientDrawable);
        sItem_service_order_cancel_rl.setBackgroundDrawable(gradientDrawable);
        sItem_service_order_customer_rl.setBackgroundDrawable(gradientDrawable);

        GradientDrawable gradientDrawable1 = Li_Utils.setCircleView(Color.parseColor("#FFFFFF"), Li_Utils.dip2px(3));
        gradientDrawable1.setStroke(Li_Utils.dip2px(1), Color.parseColor("#EA5520"));
        sItem_service_order_organce_rl.setBackgroundDrawable(gradientDrawable1);
        sItem_service_order_comfirm_rl.setBackgroundDrawable(gradientDrawable1);
        sItem_service_order_gotopay_rl.setBackgroundDrawable(gradientDrawable1);
        sItem_service_order_del_rl.setBackgroundDrawable(gradientDrawable1);
    }

    /**
     * Binds one row: it looks up the row's views, repoints the shared button fields at this
     * holder, wires the buttons to this row's order and fills in the texts and image. The caller's
     * convert then calls setButton to pick the visible buttons.
     */
    private void setCommonAdapter(ViewHolder holder, int position,List<CrowOrderInfoModel.RspBean> rspBeans){
        TextView sItem_service_order_code_tv = (TextView) holder.getView(R.id.item_service_order_code_tv);
        ImageView sItem_service_order_iv = (ImageView) holder.getView(R.id.item_service_order_iv);
        TextView sItem_service_order_name_tv = (TextView) holder.getView(R.id.item_service_order_name_tv);
        TextView sItem_service_order_prices_tv = (TextView) holder.getView(R.id.item_service_order_prices_tv);
        TextView sItem_service_order_count_tv = (TextView) holder.getView(R.id.item_service_order_count_tv);

        TextView sItem_service_order_goods_count_tv = (TextView) holder.getView(R.id.item_service_order_goods_count_tv);
        TextView sItem_service_order_all_prices_tv = (TextView) holder.getView(R.id.item_service_order_all_prices_tv);
        TextView sItem_service_order_pay_type_tv = (TextView) holder.getView(R.id.item_service_order_pay_type_tv);

        TextView sItem_service_order_all_prices_tv1 = (TextView) holder.getView(R.id.item_service_order_all_prices_tv1);
        TextView sItem_service_order_subsidy_prices_tv = (TextView) holder.getView(R.id.item_service_order_subsidy_prices_tv);
        TextView sItem_service_order_pay_type_tv1 = (TextView) holder.getView(R.id.item_service_order_pay_type_tv1);
        TextView sItem_service_order_status_tv = (TextView) holder.getView(R.id.item_service_order_status_tv);
        LinearLayout sItem_service_order_no_payed_ll = (LinearLayout) holder.getView(R.id.item_service_order_no_payed_ll);
        LinearLayout sItem_service_order_payed_ll = (LinearLayout) holder.getView(R.id.item_service_order_payed_ll);
        TextView footview = holder.getView(R.id.footview);
        sItem_service_order_gray_rl = (RelativeLayout) holder.getView(R.id.item_service_order_gray_rl);
        sItem_service_order_organce_rl = (RelativeLayout) holder.getView(R.id.item_service_order_organce_rl);
        sItem_service_order_cancel_rl = (RelativeLayout) holder.getView(R.id.item_service_order_cancel_rl);
        sItem_service_order_gotopay_rl = (RelativeLayout) holder.getView(R.id.item_service_order_gotopay_rl);
        sItem_service_order_customer_rl = (RelativeLayout) holder.getView(R.id.item_service_order_customer_rl);
        sItem_service_order_comfirm_rl = (RelativeLayout) holder.getView(R.id.item_service_order_comfirm_rl);

        sItem_service_order_del_rl = (RelativeLayout) holder.getView(R.id.item_service_order_del_rl);
        sItem_service_order_nopayed_btn_ll = (LinearLayout) holder.getView(R.id.item_service_order_nopayed_btn_ll);
        // The footer appears only on the last row of a list with at least 10 rows. With 10 rows,
        // position 9 qualifies; with 7 rows, the last position is 6 and the footer stays hidden.
        // Every other row hides it, which matters because holders are reused.
        if (position >= 9 && position==rspBeans.size()-1){
            footview.setText("加载更多");
            footview.setVisibility(View.VISIBLE);
        }else{
            footview.setVisibility(View.GONE);
        }

        // Must follow the field assignments above so the listeners land on this holder's buttons.
        setBtnClick(rspBeans.get(position),position);

        CrowOrderInfoModel.RspBean rspBean = rspBeans.get(position);
        setDrawableRadius();
        // The image URL is a fixed host prefix plus the row's relative goods_img path.
        // R.drawable.test is shown if loading fails, and the application context is passed to
        // Glide.
        Glide.with(BaseApplicatoin.getApplication()).load("http://www.shop.example" + rspBean.getGoods_img()).error(R.drawable.test).into(sItem_service_order_iv);
        String order_type = rspBean.getOrder_type();
        // order_type "0" shows the goods count and goods_amount. "1" shows the amount already paid
        // and puts goods_amount in the subsidy field. Any other value changes the visibility of
        // neither block.
        if ("0".equals(order_type)){
            sItem_service_order_no_payed_ll.setVisibility(View.VISIBLE);
            sItem_service_order_payed_ll.setVisibility(View.GONE);
            sItem_service_order_goods_count_tv.setText(rspBean.getGoods_number());
            sItem_service_order_all_prices_tv.setText("¥" + rspBean.getGoods_amount());
        }else if ("1".equals(order_type)){
            sItem_service_order_no_payed_ll.setVisibility(View.GONE);
            sItem_service_order_payed_ll.setVisibility(View.VISIBLE);
            sItem_service_order_all_prices_tv1.setText("¥" + rspBean.getHas_pay_amount());
            sItem_service_order_subsidy_prices_tv.setText(rspBean.getGoods_amount());
        }
        sItem_service_order_status_tv.setText(rspBean.getStatus());
        sItem_service_order_name_tv.setText(rspBean.getGoods_name());
        sItem_service_order_prices_tv.setText("¥" + rspBean.getGoods_price());
        sItem_service_order_code_tv.setText(rspBean.getOrder_sn());
        sItem_service_order_count_tv.setText("×"+rspBean.getGoods_number());
    }

    /**
     * Attaches click handlers to the row's buttons. Each anonymous listener keeps the rspBean and
     * position it was bound with, so a press acts on that order even after the fields point at
     * another row.
     */
    private void setBtnClick(CrowOrderInfoModel.RspBean rspBean,final int position) {

        // The phone number is read once per bind and captured by the customer-service listener.
        final String customer_service_phone = rspBean.getCustomer_service_phone();
        sItem_service_order_gray_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("order_sn",rspBean.getOrder_sn());
                intent.setClass(MineCrowdFundingOrderActivity.this, LogisticsActivity_.class);
                startActivity(intent);
            }
        });

        // The evaluate screen is started for result under GOTODETAIL, so its EVALUATEBACK result
        // reloads the tab in onActivityResult.
        sItem_service_order_organce_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MineCrowdFundingOrderActivity.this, OrderevaluateCrowdFundingActivity_.class);
                intent.putExtra("order_name",rspBean.getGoods_name());
                intent.putExtra("order_image",rspBean.getGoods_img());
                intent.putExtra("order_price",rspBean.getGoods_price());
                intent.putExtra("order_number",rspBean.getGoods_number());
                intent.putExtra("good_id",rspBean.getGoods_id());
                intent.putExtra("order_sn", rspBean.getOrder_sn());
                startActivityForResult(intent, GOTODETAIL);
            }
        });

        sItem_service_order_cancel_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消订单
                cancelOrderPresenter = new CancelOrderPresenter(MineCrowdFundingOrderActivity.this );
                // Sends member_id, order_sn and order_type "0". The list changes only when a reply
                // reaches netCancelOrderSuccess.
                cancelOrderPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                        new OkHttpClientManager.Param("order_sn", rspBean.getOrder_sn()),
                        new OkHttpClientManager.Param("order_type", "0"));
            }
        });

        sItem_service_order_gotopay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remaining time is (expire_time minus service_time) seconds times 1000. The
                // product is computed in int arithmetic and then stored as a long: 1800 and 1200
                // give 600 × 1000 = 600000 ms. A zero or negative difference counts as timed out.
                int expire_time = rspBean.getExpire_time();
                int service_time = rspBean.getService_time();
                countDownTime = (expire_time - service_time) * 1000;
                double totalPrice = 0;
                // An unparsable goods_amount leaves totalPrice at 0, and the payment screen still
                // opens if time remains.
                try {
                    totalPrice = Double.parseDouble(rspBean.getGoods_amount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (countDownTime > 0) {
                    Intent intent = new Intent();
                    intent.setClass(MineCrowdFundingOrderActivity.this, PayActivity_.class);
                    intent.putExtra("totalPrice", totalPrice);
                    intent.putExtra("downTime", countDownTime);
                    intent.putExtra("order_type", "0");

                    String order_sn = rspBean.getOrder_sn();
                    // The order_sn extra is left out entirely when the order has none.
                    if (order_sn != null) {
                        intent.putExtra("order_sn", order_sn);
                    }
                    startActivity(intent);
                } else {
                    Li_Utils.showToast("订单已超时");
                }
            }
        });

        sItem_service_order_customer_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断电话号码是否为空
                if (customer_service_phone == null || "".equals(customer_service_phone)) {
                    Utility.showToast(MineCrowdFundingOrderActivity.this, "客服电话有误");
                    return;
                }
                // 点击拨打客服电话号码
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customer_service_phone));
                // ACTION_DIAL only fills the dialer with the tel: number, and the NEW_TASK flag
                // starts the dialer in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        sItem_service_order_comfirm_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends member_id and order_sn only, with no order_type.
                confirmOrderPresenter = new ConfirmOrderPresenter(MineCrowdFundingOrderActivity.this );
                confirmOrderPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                        new OkHttpClientManager.Param("order_sn", rspBean.getOrder_sn()));
            }
        });

        sItem_service_order_del_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete passes the row position to the presenter along with member_id, order_sn
                // and order_type "0". netDeleteOrderSuccess later removes the index it is given
                // from the current tab's list.
                deleteOrderPresenter = new DeleteOrderPresenter(MineCrowdFundingOrderActivity.this,position );
                deleteOrderPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                        new OkHttpClientManager.Param("order_sn", rspBean.getOrder_sn()),
                        new OkHttpClientManager.Param("order_type", "0"));
            }
        });
    }

    /**
     * Applies a list reply to the current tab. The list side uses currentType and the adapter side
     * uses currentPos, so the two must name the same tab.
     */
    private void setCommonSuccess(CrowOrderInfoModel crowOrderInfoModel){
        List<CrowOrderInfoModel.RspBean> rspBeans = crowOrderInfoModel.getRsp();

        if(isLoadModer){
            isLoadModer = false;
            // An empty next page sends the page counter back: allIndex 3 returns to 2, so a later
            // scroll retries page 3.
            if (rspBeans.size() == 0){
                Li_Utils.showToast("没有更多了");
                noMoreIndex();
            }else{
                // Appends to the existing list; setNetNotify then refreshes the adapter that
                // already wraps it.
                setNetData(crowOrderInfoModel.getRsp());
                setNetNotify();
            }
        }else{
            // Clears and then adds, so the list holds exactly the first page from this reply.
            setNetDataClear();
            setNetData(crowOrderInfoModel.getRsp());

            // Position-to-adapter pairing: 0 to commonAdapter0, 1 to commonAdapter1, 2 to
            // commonAdapter4, 3 to commonAdapter2, 4 to commonAdapter3.
            switch (currentPos){
                case 0:
                    swipeRefreshLayout0.setRefreshing(false);
                    commonAdapter0= new CommonAdapter<CrowOrderInfoModel.RspBean>(this, R.layout.item_crowd_funding_order,
                            allTemData) {
                        @Override
                        protected void convert(ViewHolder holder, CrowOrderInfoModel.RspBean rspBean, int position) {
                            // convert binds the row first and only then calls setButton, which
                            // relies on the button fields that setCommonAdapter has just pointed
                            // at this holder.
                            setCommonAdapter(holder, position,allTemData);
                            setButton(rspBean.getOrder_status());
                        }
                    };
                    setOnItemClick(commonAdapter0,allTemData);
                    break;
                case 1:
                    swipeRefreshLayout1.setRefreshing(false);
                    commonAdapter1= new CommonAdapter<CrowOrderInfoModel.RspBean>(this, R.layout.item_crowd_funding_order,
                            noPayTemData) {
                        @Override
                        protected void convert(ViewHolder holder, CrowOrderInfoModel.RspBean rspBean, int position) {
                            setCommonAdapter(holder, position,noPayTemData);
                            setButton(rspBean.getOrder_status());
                        }
                    };
                    setOnItemClick(commonAdapter1,noPayTemData);
                    break;
                case 2:
                    swipeRefreshLayout4.setRefreshing(false);
                    commonAdapter4 = new CommonAdapter<CrowOrderInfoModel.RspBean>(this, R.layout.item_crowd_funding_order,
                            noDeliverTemData) {
                        @Override
                        protected void convert(ViewHolder holder, CrowOrderInfoModel.RspBean rspBean, int position) {
                            setCommonAdapter(holder, position,noDeliverTemData);
                            setButton(rspBean.getOrder_status());
                        }
                    };
                    setOnItemClick(commonAdapter4,noDeliverTemData);
                    break;
                case 3:
                    swipeRefreshLayout2.setRefreshing(false);
                    commonAdapter2= new CommonAdapter<CrowOrderInfoModel.RspBean>(this, R.layout.item_crowd_funding_order,
                            payedTemData) {
                        @Override
                        protected void convert(ViewHolder holder, CrowOrderInfoModel.RspBean rspBean, int position) {
                            setCommonAdapter(holder, position,payedTemData);
                            setButton(rspBean.getOrder_status());
                        }
                    };
                    setOnItemClick(commonAdapter2,payedTemData);
                    break;
                case 4:
                    swipeRefreshLayout3.setRefreshing(false);
                    commonAdapter3= new CommonAdapter<CrowOrderInfoModel.RspBean>(this, R.layout.item_crowd_funding_order,
                            noEvaluateTemData) {
                        @Override
                        protected void convert(ViewHolder holder, CrowOrderInfoModel.RspBean rspBean, int position) {
                            setCommonAdapter(holder, position,noEvaluateTemData);
                            setButton(rspBean.getOrder_status());
                        }
                    };
                    setOnItemClick(commonAdapter3,noEvaluateTemData);
                    break;
            }

            // All five lists get their adapter on every refresh reply; adapters of tabs not yet
            // loaded are still null and are set as such.
            recyclerView0.setAdapter(commonAdapter0);
            recyclerView1.setAdapter(commonAdapter1);
            recyclerView2.setAdapter(commonAdapter2);
            recyclerView3.setAdapter(commonAdapter3);
            // recyclerView4 receives a new LinearLayoutManager here on each refresh reply, since
            // setUpView gave it none.
            recyclerView4.setLayoutManager(new LinearLayoutManager(this));
            recyclerView4.setAdapter(commonAdapter4);

            // A fresh MyOnScrollListener replaces the previous one on each list at every refresh
            // reply.
            recyclerView0.setOnScrollListener(new MyOnScrollListener());
            recyclerView1.setOnScrollListener(new MyOnScrollListener());
            recyclerView2.setOnScrollListener(new MyOnScrollListener());
            recyclerView3.setOnScrollListener(new MyOnScrollListener());
            recyclerView4.setOnScrollListener(new MyOnScrollListener());
        }
    }

    /**
     * Undoes the increment made by currentTypeGetIndex for the current status after an empty or
     * failed next page.
     */
    private void noMoreIndex() {
        if ("999".equals(currentType)){
            allIndex--;
        }else if ("0".equals(currentType)){
            noPayIndex--;
        }else if ("4".equals(currentType)){
            nodeliver--;
        }else if ("5".equals(currentType)){
            payedIndex--;
        }else if ("6".equals(currentType)){
            noEvaluate--;
        }
    }

    /**
     * Resets only the current status's page counter to 1 and returns 1, so callers can pass the
     * result straight in as the page argument.
     */
    private int resetCurrentIndex() {
        if ("999".equals(currentType)){
            allIndex = 1;
        }else if ("0".equals(currentType)){
            noPayIndex = 1;
        }else if ("4".equals(currentType)){
            nodeliver = 1;
        }else if ("5".equals(currentType)){
            payedIndex = 1;
        }else if ("6".equals(currentType)){
            noEvaluate = 1;
        }
        return 1;
    }

    /**
     * Notifies the adapter of the current status code after rows were appended in place.
     */
    private void setNetNotify() {
        switch (currentType){
            case "999":
                commonAdapter0.notifyDataSetChanged();
                break;
            case "0":
                commonAdapter1.notifyDataSetChanged();
                break;
            case "4":
                commonAdapter4.notifyDataSetChanged();
                break;
            case "5":
                commonAdapter2.notifyDataSetChanged();
                break;
            case "6":
                commonAdapter3.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Empties only the current status's list and leaves other tabs' rows untouched.
     */
    private void setNetDataClear() {
        switch (currentType){
            case "999":
                allTemData.clear();
                break;
            case "0":
                noPayTemData.clear();
                break;
            case "4":
                noDeliverTemData.clear();
                break;
            case "5":
                payedTemData.clear();
                break;
            case "6":
                noEvaluateTemData.clear();
                break;
        }
    }

    /**
     * Appends rsp to the current status's list and sets the list background: the empty-state
     * drawable while the list holds no rows, colour bg0 otherwise. An empty first page therefore
     * shows the empty background.
     */
    private void setNetData(List<CrowOrderInfoModel.RspBean> rsp) {
        switch (currentType){
            case "999":
                allTemData.addAll(rsp);
                if (allTemData.size() == 0){
                    recyclerView0.setBackgroundResource(R.drawable.bg_empty);
                }else{
                    recyclerView0.setBackgroundResource(R.color.bg0);
                }
                break;
            case "0":
                noPayTemData.addAll(rsp);
                if (noPayTemData.size() == 0){
                    recyclerView1.setBackgroundResource(R.drawable.bg_empty);
                }else{
                    recyclerView1.setBackgroundResource(R.color.bg0);
                }
                break;
            case "4":
                noDeliverTemData.addAll(rsp);
                if (noDeliverTemData.size() == 0){
                    recyclerView4.setBackgroundResource(R.drawable.bg_empty);
                }else{
                    recyclerView4.setBackgroundResource(R.color.bg0);
                }
                break;
            case "5":
                payedTemData.addAll(rsp);
                if (payedTemData.size() == 0){
                    recyclerView2.setBackgroundResource(R.drawable.bg_empty);
                }else{
                    recyclerView2.setBackgroundResource(R.color.bg0);
                }
                break;
            case "6":
                noEvaluateTemData.addAll(rsp);
                if (noEvaluateTemData.size() == 0){
                    recyclerView3.setBackgroundResource(R.drawable.bg_empty);
                }else{
                    recyclerView3.setBackgroundResource(R.color.bg0);
                }
                break;
        }
    }

    /**
     * A tap opens the detail screen for the tapped row's order_sn under GOTODETAIL. rsp is the
     * tab's live list, so the position maps to the current row. Long clicks return false and are
     * not consumed.
     */
    private void setOnItemClick(CommonAdapter commonAdapter,final List<CrowOrderInfoModel.RspBean> rsp) {
        //点击事件
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent =  new Intent();
                intent.setClass(MineCrowdFundingOrderActivity.this, MineCrowdFundingDetailActivity_.class);
                intent.putExtra("order_sn", rsp.get(position).getOrder_sn());
                startActivityForResult(intent, GOTODETAIL);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Picks the visible buttons of the row bound last by order_status: "0" shows the unpaid button
     * group only; "5" shows logistics and confirm; "6" shows logistics and evaluate; "-1" and "10"
     * show delete and customer service; "7" shows delete and logistics; anything else shows
     * customer service only. Every branch sets all six views it manages, so reused holders keep no
     * earlier buttons.
     */
    private void setButton(String order_status) {
        if ("0".equals(order_status)) {
            //未支付
            sItem_service_order_nopayed_btn_ll.setVisibility(View.VISIBLE);

            sItem_service_order_customer_rl.setVisibility(View.GONE);
            sItem_service_order_gray_rl.setVisibility(View.GONE);
            sItem_service_order_organce_rl.setVisibility(View.GONE);
            sItem_service_order_comfirm_rl.setVisibility(View.GONE);
            sItem_service_order_del_rl.setVisibility(View.GONE);
        } else if ("5".equals(order_status)) {
            //待收货
            sItem_service_order_gray_rl.setVisibility(View.VISIBLE);
            sItem_service_order_comfirm_rl.setVisibility(View.VISIBLE);

            sItem_service_order_customer_rl.setVisibility(View.GONE);
            sItem_service_order_nopayed_btn_ll.setVisibility(View.GONE);
            sItem_service_order_organce_rl.setVisibility(View.GONE);
            sItem_service_order_del_rl.setVisibility(View.GONE);

        } else if ("6".equals(order_status)) {
            //待评价
            sItem_service_order_gray_rl.setVisibility(View.VISIBLE);
            sItem_service_order_organce_rl.setVisibility(View.VISIBLE);

            sItem_service_order_customer_rl.setVisibility(View.GONE);
            sItem_service_order_nopayed_btn_ll.setVisibility(View.GONE);
            sItem_service_order_comfirm_rl.setVisibility(View.GONE);
            sItem_service_order_del_rl.setVisibility(View.GONE);

        } else if ("-1".equals(order_status) || "10".equals(order_status)) {
            sItem_service_order_del_rl.setVisibility(View.VISIBLE);
            sItem_service_order_customer_rl.setVisibility(View.VISIBLE);

            sItem_service_order_nopayed_btn_ll.setVisibility(View.GONE);
            sItem_service_order_gray_rl.setVisibility(View.GONE);
            sItem_service_order_organce_rl.setVisibility(View.GONE);
            sItem_service_order_comfirm_rl.setVisibility(View.GONE);

        }else if("7".equals(order_status)){
            sItem_service_order_del_rl.setVisibility(View.VISIBLE);
            sItem_service_order_gray_rl.setVisibility(View.VISIBLE);

            sItem_service_order_customer_rl.setVisibility(View.GONE);
            sItem_service_order_nopayed_btn_ll.setVisibility(View.GONE);
            sItem_service_order_organce_rl.setVisibility(View.GONE);
            sItem_service_order_comfirm_rl.setVisibility(View.GONE);

        } else {
            //其余状态 只有联系客服
            sItem_service_order_customer_rl.setVisibility(View.VISIBLE);

            sItem_service_order_del_rl.setVisibility(View.GONE);
            sItem_service_order_nopayed_btn_ll.setVisibility(View.GONE);
            sItem_service_order_gray_rl.setVisibility(View.GONE);
            sItem_service_order_organce_rl.setVisibility(View.GONE);
            sItem_service_order_comfirm_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a next-page request when none is in flight and MyUtils reports the list at its
     * bottom. The flag is set before the request, so scroll events in the meantime send nothing.
     */
    private void setLoadMoreScroll(RecyclerView recyclerView) {
        if(!isLoadModer && MyUtils.isSlideToBottom(recyclerView) ){
            Log.e("MyOnScrollListener", "怎么触发了呀");
            isLoadModer = true;
            int currentIndex = currentTypeGetIndex(currentType);
            getListData(currentType,currentIndex);
        }
    }

    /**
     * Raises the page counter of the given status and returns the new value: allIndex 1 becomes 2,
     * and page 2 is requested. An unknown code changes nothing and returns 1.
     */
    private int currentTypeGetIndex(String currentType) {
        int index = 1;
        if ("999".equals(currentType)){
            allIndex++;
            index = allIndex;
        }else if ("0".equals(currentType)){
            noPayIndex++;
            index = noPayIndex;
        }else if ("4".equals(currentType)){
            nodeliver++;
            index = nodeliver;
        }else if ("5".equals(currentType)){
            payedIndex++;
            index = payedIndex;
        }else if ("6".equals(currentType)){
            noEvaluate++;
            index = noEvaluate;
        }

        return index;
    }

    /**
     * Builds a new presenter per request, tagged with the status code. It sends member_id,
     * order_status, page and limit as strings, for example page "2" and limit "10".
     */
    private void getListData(String order_status, int index) {
        crowOrderInfoPresenter = new CrowOrderInfoPresenter(this, order_status);
        crowOrderInfoPresenter.getData(new OkHttpClientManager.Param("member_id",member_id),
                new OkHttpClientManager.Param("order_status",order_status),
                new OkHttpClientManager.Param("page",""+index),
                new OkHttpClientManager.Param("limit",""+limit));
    }


    /**
     * Accepts the reply only while pager position 0 is selected and drops it otherwise. An
     * accepted reply is cached, so revisiting the tab skips the fetch. The four methods below do
     * the same for positions 1 to 4.
     */
    public void netCrowOrderInfoSuccess1(CrowOrderInfoModel crowOrderInfoModel) {
        if (currentPos != 0) return;
        crowOrderInfoModel1 = crowOrderInfoModel;
        setCommonSuccess(crowOrderInfoModel);
    }

    public void netCrowOrderInfoSuccess2(CrowOrderInfoModel crowOrderInfoModel) {
        if (currentPos != 1) return;
        crowOrderInfoModel2 = crowOrderInfoModel;
        setCommonSuccess(crowOrderInfoModel);
    }

    public void netCrowOrderInfoSuccess3(CrowOrderInfoModel crowOrderInfoModel) {
        if (currentPos != 2) return;
        crowOrderInfoModel3 = crowOrderInfoModel;
        setCommonSuccess(crowOrderInfoModel);
    }

    public void netCrowOrderInfoSuccess4(CrowOrderInfoModel crowOrderInfoModel) {
        // Logs on every call, including replies that are then dropped for another position.
        Log.e("netCrowOrdes4", "netCrowOrderInfoSuccess4");
        if (currentPos != 3) return;
        crowOrderInfoModel4 = crowOrderInfoModel;
        setCommonSuccess(crowOrderInfoModel);
    }

    public void netCrowOrderInfoSuccess5(CrowOrderInfoModel crowOrderInfoModel) {
        if (currentPos != 4) return;
        crowOrderInfoModel5 = crowOrderInfoModel;
        setCommonSuccess(crowOrderInfoModel);
    }

    /**
     * Cached reply for position 4, checked by onPageSelected before fetching that tab.
     */
    CrowOrderInfoModel crowOrderInfoModel5;

    /**
     * Both the detail screen and the evaluate screen are started with GOTODETAIL. A result of
     * DELBACK or EVALUATEBACK reloads page 1 of the current tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case GOTODETAIL:
                switch (resultCode){
                    case DELBACK:
                        getListData(currentType, resetCurrentIndex());
                        break;
                    case OrderevaluateCrowdFundingActivity.EVALUATEBACK:
                        getListData(currentType, resetCurrentIndex());
                        break;
                }
                break;
        }
        // super is called after the reload, whatever the request or result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps currentPos and currentType in step with the visible tab, and fetches page 1 only for
     * tabs whose cached reply is still null.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // isLoadModer is cleared so the new tab starts with both refresh and load-more
            // allowed.
            currentPos = position;
            isLoadModer = false;
            switch (position){
                case 0:
                    currentType = "999";
                    // A null model means this tab never had an accepted reply, so a tab whose
                    // earlier load failed is fetched again on the next visit.
                    if (crowOrderInfoModel1 == null){
                        swipeRefreshLayout0.post(new Runnable() {
                            @Override public void run() {
                                swipeRefreshLayout0.setRefreshing(true);
                            }
                        });
                        allIndex = 1;
                        getListData(currentType,allIndex);
                    }
                    break;
                case 1:
                    currentType = "0";
                    if (crowOrderInfoModel2 == null){
                        swipeRefreshLayout1.post(new Runnable() {
                            @Override public void run() {
                                swipeRefreshLayout1.setRefreshing(true);
                            }
                        });
                        noPayIndex = 1;
                        getListData(currentType,noPayIndex);
                    }
                    break;
                case 2:
                    currentType = "4";
                    if (crowOrderInfoModel3 == null){
                        // Position 2 uses swipeRefreshLayout4 and the nodeliver counter, matching
                        // the page order in setUpView.
                        swipeRefreshLayout4.post(new Runnable() {
                            @Override public void run() {
                                swipeRefreshLayout4.setRefreshing(true);
                            }
                        });
                        nodeliver = 1;
                        getListData(currentType,nodeliver);
                    }
                    break;
                case 3:
                    currentType = "5";
                    if (crowOrderInfoModel4 == null){
                        swipeRefreshLayout2.post(new Runnable() {
                            @Override public void run() {
                                swipeRefreshLayout2.setRefreshing(true);
                            }
                        });
                        payedIndex = 1;
                        getListData(currentType,payedIndex);
                    }
                    break;
                case 4:
                    currentType = "6";
                    if (crowOrderInfoModel5 == null){
                        swipeRefreshLayout3.post(new Runnable() {
                            @Override public void run() {
                                swipeRefreshLayout3.setRefreshing(true);
                            }
                        });
                        noEvaluate = 1;
                        getListData(currentType,noEvaluate);
                    }

                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Gates load-more on the current tab's spinner, so no next page is requested while a
     * pull-to-refresh is running. It keys on currentType, not on which list scrolled.
     */
    class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if ("999".equals(currentType)){
                Log.e("lalalalla", swipeRefreshLayout0.isRefreshing() + "--");
                if(!swipeRefreshLayout0.isRefreshing()){
                    setLoadMoreScroll(recyclerView);
                }
            }else if ("0".equals(currentType)){
                if(!swipeRefreshLayout1.isRefreshing()) {
                    setLoadMoreScroll(recyclerView);
                }
            }else if ("4".equals(currentType)){
                if(!swipeRefreshLayout4.isRefreshing()) {
                    setLoadMoreScroll(recyclerView);
                }
            }else if ("5".equals(currentType)){
                if(!swipeRefreshLayout2.isRefreshing()) {
                    setLoadMoreScroll(recyclerView);
                }
            }else if ("6".equals(currentType)){
                if(!swipeRefreshLayout3.isRefreshing()) {
                    setLoadMoreScroll(recyclerView);
                }
            }
        }
    }
}
