/*
 * Shows the member's training-course orders in four swipeable tabs: all ("999"), unpaid ("0"),
 * paid ("1") and awaiting evaluation ("3"). Each tab has its own pull-to-refresh list, page
 * counter and backing list. getListData sends a request, and the netTrainOrdersSuccess methods
 * hand each response through setTabSuccess to setCommonSuccess, which either replaces the tab's
 * list (refresh) or appends a page (load more at the scroll bottom). currentType and currentPos
 * pick the tab that every helper acts on, and isLoadModer marks a load-more that is still in
 * flight. Row buttons start order actions, and their results, or results from screens started with
 * GOTODETAIL, reload page 1 of the current tab.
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

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.ConfirmSupportOrderPresenter;
import com.lorrotix.only.model.model_example.TrainOrderModel;
import com.lorrotix.only.presenter.presenter_example.CancelOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.DeleteOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.TrainOrdersPresenter;
import com.lorrotix.only.ui.activity_example.GoodsCart.PayActivity_;
import com.lorrotix.only.ui.base.BaseApplicatoin;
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
 * viewpager and drawerLayout are not declared here, so they come from BaseListActivity; the four
 * tab pages are inflated in setUpView and handed to it.
 */
@EActivity(R.layout.activity_baselist)
public class MineTrainOrderActivity extends BaseListActivity {


    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;


    /**
     * Index of the selected page, 0 to 3, kept paired with currentType as 0↔"999", 1↔"0", 2↔"1",
     * 3↔"3".
     */
    private int currentPos = 0;
    /**
     * Per-tab page counters hold the last page requested: load-more increments before sending, and
     * an empty or failed load-more decrements again. noEvaluate starts at 1 and the others at 0,
     * but each tab is set to 1 before its first load, so this difference has no effect.
     */
    private int allIndex;
    private int noPayIndex;
    private int payedIndex;
    private int noEvaluate = 1;
    /**
     * True from the moment a scroll-to-bottom request is sent until its response or failure is
     * handled; while set, pull-to-refresh is cancelled and no second load-more is sent.
     */
    private boolean isLoadModer = false;

    /**
     * One backing list per tab. The adapters hold these same list objects, so they are cleared and
     * refilled in place and never reassigned.
     */
    private List<TrainOrderModel.RspBean> allTemData = new ArrayList<>();
    private List<TrainOrderModel.RspBean> noPayTemData = new ArrayList<>();
    private List<TrainOrderModel.RspBean> payedTemData = new ArrayList<>();
    private List<TrainOrderModel.RspBean> noEvaluateTemData = new ArrayList<>();


    /**
     * Each presenter is created anew for every request it sends, so these fields only hold the
     * latest one.
     */
    private TrainOrdersPresenter trainOrdersPresenter;
    private ConfirmSupportOrderPresenter confirmSupportOrderPresenter;//确认服务订单，客户收货
    private DeleteOrderPresenter deleteOrderPresenter;
    private CancelOrderPresenter cancelOrderPresenter;


    List<View> views = new ArrayList<>();

    SwipeRefreshLayout swipeRefreshLayout0, swipeRefreshLayout1, swipeRefreshLayout2, swipeRefreshLayout3;
    View layout_baselist0, layout_baselist1, layout_baselist2, layout_baselist3;
    RecyclerView recyclerView0, recyclerView1, recyclerView2, recyclerView3;
    CommonAdapter commonAdapter0, commonAdapter1, commonAdapter2, commonAdapter3;

    private int item_layout;
    /**
     * Every helper that picks a list, counter, spinner or adapter switches on this string; a value
     * outside the four codes matches no branch, so nothing changes.
     */
    private String currentType = "999";//999全部 0待付款 1已付款 3待评价
    private List<String> titles2;


    private RelativeLayout
            sItem_service_order_logistics_rl,
            sItem_service_order_customer_rl,
            sItem_service_order_del_rl,
            sItem_service_order_evaluate_rl,
            sItem_service_order_gotopay_rl,
            sItem_service_order_over_rl,
            sItem_service_order_cancel_rl;


    private int index = 1;
    /**
     * Page size sent with every list request.
     */
    private int limit = 10;

    private String member_id;

    /**
     * Last response received for each tab; a non-null value means the tab has loaded once, so
     * onPageSelected does not auto-load it again.
     */
    private TrainOrderModel trainOrderModel1, trainOrderModel2, trainOrderModel3, trainOrderModel4;
    /**
     * Milliseconds left to pay, recomputed on every pay click.
     */
    private long countDownTime = -1;
    /**
     * Request code shared by the detail screen and the evaluation screen; onActivityResult checks
     * only this code.
     */
    private static final int GOTODETAIL = 0x02BD;

    @Override
    protected void setUpView() {
        super.setUpView();

        // Sent as member_id with every list and order-action request.
        member_id = AppInfo.getMember_id(this);

        getIntent();


        center_tv.setText("培训订单");

        // Four pages are inflated from the same layout, so each one's SwipeRefreshLayout and
        // RecyclerView are looked up by the same ids within its own page.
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
        recyclerView0.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView3.setLayoutManager(new LinearLayoutManager(this));

        // The order of views and titles must match the tab positions used by currentPos, the
        // counters and the type codes.
        List<View> views = new ArrayList<>();
        views.add(layout_baselist0);
        views.add(layout_baselist1);
        views.add(layout_baselist2);
        views.add(layout_baselist3);
        titles2 = new ArrayList<>();
        titles2.add("全部");
        titles2.add("待付款");
        titles2.add("已付款");
        titles2.add("待评价");
        // The local views list is the one handed to the pager; the field of the same name stays
        // empty.
        setViewpager(views, titles2, Utility.getScreenWidth(this) / 4 / 4);
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());

        setRefresh();

        allIndex = 1;
        // Posted to the view's queue, so the spinner is switched on after the current setup pass
        // rather than during it.
        swipeRefreshLayout0.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout0.setRefreshing(true);
            }
        });
        currentType = "999";
        // Only the first tab is loaded up front; the other tabs load when they are first selected.
        getListData(currentType, 1);

        // The inherited drawer is locked closed, so it cannot be swiped open on this screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * On a failed load-more, it undoes that tab's counter increment and clears the flag so the
     * next scroll can retry the same page; otherwise it stops the spinner of whichever tab
     * currentType names when this runs.
     */
    public void netTrainOrderFail(BaseModel model) {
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
            } else if ("3".equals(currentType)) {
                swipeRefreshLayout3.setRefreshing(false);
            }
        }
    }

    /**
     * Same handling as netTrainOrderFail: a failed load-more rolls back the page counter, and a
     * failed refresh only stops the current tab's spinner.
     */
    public void netTrainOrderError() {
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
            } else if ("3".equals(currentType)) {
                swipeRefreshLayout3.setRefreshing(false);
            }
        }
    }

    /**
     * 根据当前类型获取index
     */
    private int currentTypeGetIndex(String currentType) {
        // Pre-increments the counter of the given type and returns it. Example: allIndex 1 becomes
        // 2, and page 2 is requested. A type outside the four codes leaves the counters untouched
        // and returns 1.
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
        } else if ("3".equals(currentType)) {
            noEvaluate++;
            index = noEvaluate;
        }
        return index;
    }

    /**
     * Undoes one currentTypeGetIndex step for the current tab. Example: after page 2 comes back
     * empty, allIndex goes from 2 back to 1, so the next scroll to the bottom asks for page 2
     * again.
     */
    private void noMoreIndex() {
        if ("999".equals(currentType)) {
            allIndex--;
        } else if ("0".equals(currentType)) {
            noPayIndex--;
        } else if ("1".equals(currentType)) {
            payedIndex--;
        } else if ("3".equals(currentType)) {
            noEvaluate--;
        }
    }

    /**
     * Sets the current tab's page counter back to 1, ahead of a reload of page 1.
     */
    private void resetCurrentIndex() {
        // Called before each forced reload of page 1, so a later load-more continues from page 2.
        if ("999".equals(currentType)) {
            allIndex = 1;
        } else if ("0".equals(currentType)) {
            noPayIndex = 1;
        } else if ("1".equals(currentType)) {
            payedIndex = 1;
        } else if ("3".equals(currentType)) {
            noEvaluate = 1;
        }
    }

    /**
     * Handles a list response for the given tab, whichever tab is selected now.
     */
    private void setTabSuccess(int pos, String type, TrainOrderModel trainOrderModel) {
        // Helpers read currentPos and currentType, so they are swapped to the response's tab for
        // the duration of setCommonSuccess and then restored. When the response is for a tab other
        // than the selected one, isLoadModer is forced false, so that response is handled as a
        // refresh and the selected tab's load-more flag survives. Example: the user is on tab 2
        // with a load-more in flight and a tab 0 response arrives; tab 0 is filled, and tab 2
        // still waits for its page.
        int savedPos = currentPos;
        String savedType = currentType;
        boolean savedLoad = isLoadModer;
        if (pos != savedPos) {
            isLoadModer = false;
        }
        currentPos = pos;
        currentType = type;
        setCommonSuccess(trainOrderModel);
        currentPos = savedPos;
        currentType = savedType;
        if (pos != savedPos) {
            isLoadModer = savedLoad;
        }
    }

    /**
     * Only reached on the load-more path, which can only start after a refresh has built the
     * adapter for that tab, so the adapter is non-null there.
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
            case "3":
                commonAdapter3.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Clears the list in place, so the adapter that already holds this list sees the change.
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
            case "3":
                noEvaluateTemData.clear();
                break;
        }
    }

    /**
     * Appends the page to the current tab's list, then shows the empty-state background when the
     * list is still empty, which happens only when a refresh returns no rows. Example: a refresh
     * of "0" returning 0 rows leaves noPayTemData at size 0, and recyclerView1 shows bg_empty.
     */
    private void setNetData(List<TrainOrderModel.RspBean> rsp) {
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
            case "3":
                noEvaluateTemData.addAll(rsp);
                if (noEvaluateTemData.size() == 0) {
                    recyclerView3.setBackgroundResource(R.drawable.bg_empty);
                } else {
                    recyclerView3.setBackgroundResource(R.color.bg0);
                }
                break;
        }
    }

    private void setDrawableRadius() {
        // Builds two drawables with Li_Utils.setCircleView on a white fill and a 3 dp argument,
        // each with a 1 dp stroke. The grey one is shared by the customer, cancel, delete and
        // schedule buttons, and the other colour by pay, evaluate and confirm. It acts on the
        // button fields, so it must run after setCommonAdapter has pointed them at the current
        // row.
        GradientDrawable gradientDrawable_bgcolor = Li_Utils.setCircleView(Color.parseColor("#FFFFFF"), Li_Utils.dip2px(3));
        gradientDrawable_bgcolor.setStroke(Li_Utils.dip2px(1), Color.parseColor("#999999"));//客服、取消、删除、课表按钮描边
        sItem_service_order_customer_rl.setBackgroundDrawable(gradientDrawable_bgcolor);
        sItem_service_order_cancel_rl.setBackgroundDrawable(gradientDrawable_bgcolor);
        sItem_service_order_del_rl.setBackgroundDrawable(gradientDrawable_bgcolor);
        sItem_service_order_logistics_rl.setBackgroundDrawable(gradientDrawable_bgcolor);

        GradientDrawable gradientDrawable2 = Li_Utils.setCircleView(Color.parseColor("#FFFFFF"), Li_Utils.dip2px(3));
        gradientDrawable2.setStroke(Li_Utils.dip2px(1), Color.parseColor("#EA5520"));//立即支付、立即评价、确认按钮描边
        sItem_service_order_gotopay_rl.setBackgroundDrawable(gradientDrawable2);
        sItem_service_order_evaluate_rl.setBackgroundDrawable(gradientDrawable2);
        sItem_service_order_over_rl.setBackgroundDrawable(gradientDrawable2);
    }

    private void setCommonAdapter(ViewHolder holder, final int position, TrainOrderModel.RspBean rspBean) {
        // Binds one order row; each tab's adapter calls it from convert for every row it shows.
        TextView sItem_service_order_code_tv = (TextView) holder.getView(R.id.item_service_order_code_tv);
        TextView sItem_train_order_state_tv = (TextView) holder.getView(R.id.item_train_order_state_tv);
        ImageView sItem_service_order_iv = (ImageView) holder.getView(R.id.item_service_order_iv);
        TextView sItem_service_order_name_tv = (TextView) holder.getView(R.id.item_service_order_name_tv);
        TextView sItem_service_order_prices_tv = (TextView) holder.getView(R.id.item_service_order_prices_tv);
        TextView sItem_service_order_count_tv = (TextView) holder.getView(R.id.item_service_order_count_tv);
        TextView sItem_service_order_goods_count_tv = (TextView) holder.getView(R.id.item_service_order_goods_count_tv);
        TextView sItem_service_order_all_prices_tv = (TextView) holder.getView(R.id.item_service_order_all_prices_tv);


        // These fields are overwritten on every bind to point at the row being bound.
        // setDrawableRadius, setButton and setBtnClick all read them, so those three calls must
        // follow these lookups within the same bind.
        sItem_service_order_logistics_rl = (RelativeLayout) holder.getView(R.id.item_service_order_logistics_rl);
        sItem_service_order_customer_rl = (RelativeLayout) holder.getView(R.id.item_service_order_customer_rl);
        sItem_service_order_del_rl = (RelativeLayout) holder.getView(R.id.item_service_order_del_rl);
        sItem_service_order_evaluate_rl = (RelativeLayout) holder.getView(R.id.item_service_order_evaluate_rl);
        sItem_service_order_gotopay_rl = (RelativeLayout) holder.getView(R.id.item_service_order_gotopay_rl);
        sItem_service_order_over_rl = (RelativeLayout) holder.getView(R.id.item_service_order_over_rl);
        sItem_service_order_cancel_rl = (RelativeLayout) holder.getView(R.id.item_service_order_cancel_rl);


        sItem_service_order_code_tv.setText(rspBean.getOrder_sn());
        sItem_train_order_state_tv.setText(rspBean.getStatus());
        // The image URL is a fixed host prefix joined to the course image path; when loading
        // fails, R.drawable.test is shown instead.
        Glide.with(BaseApplicatoin.getApplication()).load("http://www.shop.example" + rspBean.getCourse_img()).error(R.drawable.test).into(sItem_service_order_iv);
        sItem_service_order_name_tv.setText(rspBean.getCourse_title());
        // The unit price gets a ¥ prefix, while the person count and total amount are shown as
        // received.
        sItem_service_order_prices_tv.setText("¥" + rspBean.getUnit_price());
        sItem_service_order_goods_count_tv.setText(rspBean.getPerson_num());
        sItem_service_order_all_prices_tv.setText(rspBean.getOrder_amount());


        setDrawableRadius();

        //设置哪个按钮展示
        setButton(rspBean.getOrder_status());

        // rspBean and position are captured by the listeners, so each row's buttons act on their
        // own order even after the fields move on to another row.
        setBtnClick(rspBean, position);

    }

    private void setRefresh() {
        // All four handlers follow the same steps: a refresh during a load-more is cancelled at
        // once; otherwise the tab's counter goes to 1 and page 1 is requested.
        swipeRefreshLayout0.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isLoadModer) {
                    swipeRefreshLayout0.setRefreshing(false);
                } else {
                    swipeRefreshLayout0.setRefreshing(true);
                    allIndex = 1;
                    // currentType is set to this page's code because the response routing and the
                    // failure handlers select the spinner and list through it.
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
                    currentType = "0";
                    getListData(currentType, noPayIndex);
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
                    getListData(currentType, payedIndex);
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
                    currentType = "3";
                    getListData(currentType, noEvaluate);
                }
            }
        });
    }

    private void setOnItemClick(CommonAdapter commonAdapter, final List<TrainOrderModel.RspBean> rsp) {
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the order detail screen with the order number and the row's bean as a
                // Parcelable extra.
                Intent intent = new Intent();
                intent.setClass(MineTrainOrderActivity.this, MineTrainOrderDetailActivity_.class);
                // rsp is the same list the adapter shows, so the clicked position indexes the
                // right order.
                intent.putExtra("order_sn",rsp.get(position).getOrder_sn());
                intent.putExtra("rspBean", (Parcelable) rsp.get(position));
                // Started for a result so the detail screen can ask for a reload through
                // BACKDELDETAIL or EVALUATEBACK.
                startActivityForResult(intent,GOTODETAIL);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void setBtnClick(final TrainOrderModel.RspBean rspBean, final int position) {
        sItem_service_order_customer_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bean, or a null or empty phone number, shows a toast instead of opening
                // the dialer.
                if (rspBean != null) {
                    if (rspBean.getCustomer_service_phone() == null || "".equals(rspBean.getCustomer_service_phone())) {
                        Utility.showToast(MineTrainOrderActivity.this, "客服电话有误");
                    } else {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + rspBean.getCustomer_service_phone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    Utility.showToast(MineTrainOrderActivity.this, "客服电话有误");
                }
            }
        });

        sItem_service_order_over_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the confirm request for this row's order; netConfirmSupportSuccess then
                // reloads the current tab.
                confirmSupportOrderPresenter = new ConfirmSupportOrderPresenter(MineTrainOrderActivity.this);
                confirmSupportOrderPresenter.getData(
                        new OkHttpClientManager.Param("member_id", member_id),
                        new OkHttpClientManager.Param("order_sn", rspBean.getOrder_sn())
                );
            }
        });

        sItem_service_order_del_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row position goes into the presenter along with order_type "1";
                // netDeleteOrderSuccess receives a position and removes that index from the
                // current tab's list.
                deleteOrderPresenter = new DeleteOrderPresenter(MineTrainOrderActivity.this, position);
                deleteOrderPresenter.getData(
                        new OkHttpClientManager.Param("member_id", member_id),
                        new OkHttpClientManager.Param("order_sn", rspBean.getOrder_sn()),
                        new OkHttpClientManager.Param("order_type", "1")
                );
            }
        });

        // Opens the schedule screen for this row's course.
        sItem_service_order_logistics_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MineTrainOrderActivity.this, ScheduleActivity_.class);
                intent.putExtra("course_id", rspBean.getCourse_id());
                startActivity(intent);
            }
        });
        sItem_service_order_gotopay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即支付
                int expire_time = rspBean.getExpire_time();
                int service_time = rspBean.getService_time();
                // Remaining payment time in milliseconds, from the two server times in seconds.
                // Example: expire 1800 and service 1200 give 600 × 1000 = 600000 ms.
                countDownTime = (expire_time - service_time) * 1000;
                double totalPrice = 0;
                try {
                    // A non-numeric amount leaves the total at 0 and still lets the pay screen
                    // open.
                    totalPrice = Double.parseDouble(rspBean.getOrder_amount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Zero or negative time left shows an "order timed out" toast and does not open
                // the pay screen.
                if (countDownTime > 0) {
                    Intent intent = new Intent();
                    intent.setClass(MineTrainOrderActivity.this, PayActivity_.class);
                    intent.putExtra("totalPrice", totalPrice);
                    intent.putExtra("downTime", countDownTime);
                    intent.putExtra("order_type", "1");
                    String order_sn = rspBean.getOrder_sn();
                    // order_sn is added only when present; order_type "1" is always sent.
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
                // Cancels this row's order with order_type "1"; netCancelOrderSuccess reloads page
                // 1 of the current tab.
                cancelOrderPresenter = new CancelOrderPresenter(MineTrainOrderActivity.this);
                cancelOrderPresenter.getData(
                        new OkHttpClientManager.Param("member_id", member_id),
                        new OkHttpClientManager.Param("order_sn", rspBean.getOrder_sn()),
                        new OkHttpClientManager.Param("order_type", "1")
                );
            }
        });

        sItem_service_order_evaluate_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MineTrainOrderActivity.this, OrderevaluateTrainActivity_.class);
                intent.putExtra("service_id", rspBean.getCourse_id());
                intent.putExtra("course_img", rspBean.getCourse_img());
                intent.putExtra("course_title", rspBean.getCourse_title());
                intent.putExtra("order_amount", rspBean.getOrder_amount());
                // Started for a result with GOTODETAIL, so an EVALUATEBACK result reloads the
                // list.
                startActivityForResult(intent,GOTODETAIL);
            }
        });

    }


    private void setButton(String order_status) {
        // Maps the order status to the visible buttons. "0" shows pay and cancel; "2" shows
        // customer service and schedule; "3" shows schedule and evaluate; "4" shows schedule and
        // delete. Each branch sets all seven buttons, because recycled row views would otherwise
        // keep the visibility of the row they last showed.
        if ("0".equals(order_status)) {//待付款
            sItem_service_order_gotopay_rl.setVisibility(View.VISIBLE);
            sItem_service_order_cancel_rl.setVisibility(View.VISIBLE);
            sItem_service_order_logistics_rl.setVisibility(View.GONE);
            sItem_service_order_customer_rl.setVisibility(View.GONE);
            sItem_service_order_del_rl.setVisibility(View.GONE);
            sItem_service_order_evaluate_rl.setVisibility(View.GONE);
            sItem_service_order_over_rl.setVisibility(View.GONE);
        } else if ("2".equals(order_status)) {//已支付
            sItem_service_order_customer_rl.setVisibility(View.VISIBLE);
            sItem_service_order_logistics_rl.setVisibility(View.VISIBLE);

            sItem_service_order_over_rl.setVisibility(View.GONE);
            sItem_service_order_gotopay_rl.setVisibility(View.GONE);
            sItem_service_order_cancel_rl.setVisibility(View.GONE);
            sItem_service_order_del_rl.setVisibility(View.GONE);
            sItem_service_order_evaluate_rl.setVisibility(View.GONE);
        } else if ("3".equals(order_status)) {//待评价
            sItem_service_order_logistics_rl.setVisibility(View.VISIBLE);
            sItem_service_order_evaluate_rl.setVisibility(View.VISIBLE);

            sItem_service_order_customer_rl.setVisibility(View.GONE);
            sItem_service_order_over_rl.setVisibility(View.GONE);
            sItem_service_order_gotopay_rl.setVisibility(View.GONE);
            sItem_service_order_cancel_rl.setVisibility(View.GONE);
            sItem_service_order_del_rl.setVisibility(View.GONE);
        } else if ("4".equals(order_status)) {//已经完成
            sItem_service_order_logistics_rl.setVisibility(View.VISIBLE);
            sItem_service_order_del_rl.setVisibility(View.VISIBLE);

            sItem_service_order_customer_rl.setVisibility(View.GONE);
            sItem_service_order_evaluate_rl.setVisibility(View.GONE);
            sItem_service_order_over_rl.setVisibility(View.GONE);
            sItem_service_order_gotopay_rl.setVisibility(View.GONE);
            sItem_service_order_cancel_rl.setVisibility(View.GONE);
        } else if ("7".equals(order_status) || "-1".equals(order_status)) {//已经取消
            sItem_service_order_customer_rl.setVisibility(View.VISIBLE);
            sItem_service_order_del_rl.setVisibility(View.VISIBLE);

            sItem_service_order_evaluate_rl.setVisibility(View.GONE);
            sItem_service_order_over_rl.setVisibility(View.GONE);
            sItem_service_order_gotopay_rl.setVisibility(View.GONE);
            sItem_service_order_cancel_rl.setVisibility(View.GONE);
            sItem_service_order_logistics_rl.setVisibility(View.GONE);
        } else {
            // Any other status, including null, shows only the customer-service button.
            sItem_service_order_customer_rl.setVisibility(View.VISIBLE);

            sItem_service_order_evaluate_rl.setVisibility(View.GONE);
            sItem_service_order_over_rl.setVisibility(View.GONE);
            sItem_service_order_gotopay_rl.setVisibility(View.GONE);
            sItem_service_order_cancel_rl.setVisibility(View.GONE);
            sItem_service_order_logistics_rl.setVisibility(View.GONE);
            sItem_service_order_del_rl.setVisibility(View.GONE);
        }
    }

    private void getListData(String order_status, int index) {
        // The status is passed both to the presenter's constructor and as the order_status
        // parameter; page and limit go as decimal strings.
        trainOrdersPresenter = new TrainOrdersPresenter(this, order_status);
        trainOrdersPresenter.getData(
                new OkHttpClientManager.Param("member_id", member_id),
                new OkHttpClientManager.Param("order_status", order_status),
                new OkHttpClientManager.Param("page", index + ""),
                new OkHttpClientManager.Param("limit", limit + ""));
    }

    public void netTrainOrdersSuccess1(TrainOrderModel trainOrderModel) {
        // Keeps the response so the tab counts as loaded, then hands it to tab 0 ("999").
        trainOrderModel1 = trainOrderModel;
        setTabSuccess(0, "999", trainOrderModel);
    }

    public void netTrainOrdersSuccess2(TrainOrderModel trainOrderModel) {
        // Tab 1 ("0"), handled the same way as netTrainOrdersSuccess1.
        trainOrderModel2 = trainOrderModel;
        setTabSuccess(1, "0", trainOrderModel);
    }

    public void netTrainOrdersSuccess3(TrainOrderModel trainOrderModel) {
        // Tab 2 ("1").
        trainOrderModel3 = trainOrderModel;
        setTabSuccess(2, "1", trainOrderModel);
    }

    public void netTrainOrdersSucces4(TrainOrderModel trainOrderModel) {
        // Tab 3 ("3").
        trainOrderModel4 = trainOrderModel;
        setTabSuccess(3, "3", trainOrderModel);
    }

    private void setCommonSuccess(TrainOrderModel trainOrderModel) {
        final List<TrainOrderModel.RspBean> rsp = trainOrderModel.getRsp();
        // On the load-more path, an empty page shows a "no more" toast and rolls back the counter;
        // otherwise the page is appended and the adapter is notified. The flag is cleared in both
        // cases.
        if (isLoadModer) {
            if (rsp.size() == 0) {
                Li_Utils.showToast("没有更多了");
                noMoreIndex();//减小加载更多标识,以便再次加载
                isLoadModer = false;
            } else {
                setNetData(trainOrderModel.getRsp());
                setNetNotify();
                isLoadModer = false;
            }
        } else {

            // On the refresh path, the list is cleared and refilled, so page 1 replaces everything
            // shown before.
            setNetDataClear();

            setNetData(trainOrderModel.getRsp());

            // The adapter and spinner are chosen by currentPos while the list is chosen by
            // currentType; setTabSuccess sets both for the same tab.
            switch (currentPos) {
                case 0:
                    swipeRefreshLayout0.setRefreshing(false);
                    // A new adapter is built on every refresh, bound to the tab's backing list,
                    // with its item click reading that same list.
                    commonAdapter0 = new CommonAdapter<TrainOrderModel.RspBean>(MineTrainOrderActivity.this, R.layout.item_train_order, allTemData) {
                        @Override
                        protected void convert(ViewHolder holder, TrainOrderModel.RspBean rspBean, int position) {
                            setCommonAdapter(holder, position, rspBean);
                        }
                    };
                    setOnItemClick(commonAdapter0, allTemData);
                    break;
                case 1:
                    swipeRefreshLayout1.setRefreshing(false);
                    commonAdapter1 = new CommonAdapter<TrainOrderModel.RspBean>(MineTrainOrderActivity.this, R.layout.item_train_order, noPayTemData) {
                        @Override
                        protected void convert(ViewHolder holder, TrainOrderModel.RspBean rspBean, int position) {
                            setCommonAdapter(holder, position, rspBean);
                        }
                    };
                    setOnItemClick(commonAdapter1, noPayTemData);
                    break;
                case 2:
                    swipeRefreshLayout2.setRefreshing(false);
                    commonAdapter2 = new CommonAdapter<TrainOrderModel.RspBean>(MineTrainOrderActivity.this, R.layout.item_train_order, payedTemData) {
                        @Override
                        protected void convert(ViewHolder holder, TrainOrderModel.RspBean rspBean, int position) {
                            setCommonAdapter(holder, position, rspBean);
                        }
                    };
                    setOnItemClick(commonAdapter2, payedTemData);
                    break;
                case 3:
                    swipeRefreshLayout3.setRefreshing(false);
                    commonAdapter3 = new CommonAdapter<TrainOrderModel.RspBean>(MineTrainOrderActivity.this, R.layout.item_train_order, noEvaluateTemData) {
                        @Override
                        protected void convert(ViewHolder holder, TrainOrderModel.RspBean rspBean, int position) {
                            setCommonAdapter(holder, position, rspBean);
                        }
                    };
                    setOnItemClick(commonAdapter3, noEvaluateTemData);
                    break;
            }

            // All four RecyclerViews are reassigned; a tab that has not loaded yet gets a null
            // adapter and shows nothing.
            recyclerView0.setAdapter(commonAdapter0);
            recyclerView1.setAdapter(commonAdapter1);
            recyclerView2.setAdapter(commonAdapter2);
            recyclerView3.setAdapter(commonAdapter3);

            // Fresh scroll listeners replace the old ones on every refresh; each one acts on
            // currentType, whichever list it is attached to.
            recyclerView0.setOnScrollListener(new MyOnScrollListener());
            recyclerView1.setOnScrollListener(new MyOnScrollListener());
            recyclerView2.setOnScrollListener(new MyOnScrollListener());
            recyclerView3.setOnScrollListener(new MyOnScrollListener());
        }
    }

    //确认收货成功后，重新获取
    public void netConfirmSupportSuccess(BaseModel model) {
        // The counter is reset before page 1 is requested, so the next load-more asks for page 2.
        resetCurrentIndex();
        getListData(currentType, 1);
    }

    public void netDeleteOrderSuccess(BaseModel model, int position) {
        // Removes the given index from the selected tab's list only; the same order stays in the
        // other tabs until they reload.
        if ("999".equals(currentType)) {
            allTemData.remove(position);
            commonAdapter0.notifyDataSetChanged();
        } else if ("0".equals(currentType)) {
            noPayTemData.remove(position);
            commonAdapter1.notifyDataSetChanged();
        } else if ("1".equals(currentType)) {
            payedTemData.remove(position);
            commonAdapter2.notifyDataSetChanged();
        } else if ("3".equals(currentType)) {
            noEvaluateTemData.remove(position);
            commonAdapter3.notifyDataSetChanged();
        }
    }

    public void netCancelOrderSuccess(BaseModel model) {
        // Same reload as after a confirm: counter back to 1, then page 1 of the current tab.
        resetCurrentIndex();
        getListData(currentType, 1);
    }

    /**
     * Starts a load-more for the current tab when MyUtils.isSlideToBottom reports that the list
     * has reached its bottom.
     */
    class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            //滚动到底部
            if (!isLoadModer && MyUtils.isSlideToBottom(recyclerView)) {
                // The flag is set before the request so that later scroll events do not send a
                // second request for the same page.
                isLoadModer = true;

                int currentIndex = currentTypeGetIndex(currentType);
                getListData(currentType, currentIndex);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both known result codes reload page 1 of the current tab; any other result code for
        // GOTODETAIL, or any other request code, leaves the list as it is.
        if (requestCode==GOTODETAIL) {
            switch (resultCode) {
                case BACKDELDETAIL:
                    resetCurrentIndex();
                    getListData(currentType, 1);
                    break;
                case OrderevaluateTrainActivity.EVALUATEBACK:
                    resetCurrentIndex();
                    getListData(currentType, 1);
                    break;

            }
        }
        // The base class receives every result after the handling here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Result code that, returned for a GOTODETAIL request, makes this screen reload page 1 of the
     * current tab.
     */
    public static final int BACKDELDETAIL = 0x02BE;

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Switching tabs drops any load-more flag, so a response still arriving for the
            // previous tab is handled as a refresh by setTabSuccess.
            currentPos = position;
            isLoadModer = false;
            switch (position) {
                case 0:
                    currentType = "999";
                    // Only the first visit to a tab shows its spinner and loads page 1; later
                    // visits keep the data already shown.
                    if (trainOrderModel1 == null) {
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
                    if (trainOrderModel2 == null) {
                        swipeRefreshLayout1.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout1.setRefreshing(true);
                            }
                        });
                        noPayIndex = 1;
                        getListData(currentType, noPayIndex);
                    }
                    break;
                case 2:
                    currentType = "1";
                    if (trainOrderModel3 == null) {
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
                    currentType = "3";
                    if (trainOrderModel4 == null) {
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


    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks from the view with id item_service_order_organce_rl open the training
            // evaluation screen with no extras; clicks from any other view start nothing.
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.item_service_order_organce_rl:
                    intent.setClass(MineTrainOrderActivity.this, OrderevaluateTrainActivity_.class);
                    startActivity(intent);
                    break;

            }
        }
    }

}
