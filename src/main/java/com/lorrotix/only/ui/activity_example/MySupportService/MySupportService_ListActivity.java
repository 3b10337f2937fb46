/*
 * A two-tab list screen. Tab 0 lists bought support orders, loaded through SupportOrdersPresenter.
 * Tab 1 lists proposed service applications, loaded through ServiceAddListPresenter. setUpView
 * builds both pages from one item layout, each with its own swipe refresh, RecyclerView and
 * CommonAdapter over a list held in this activity, and passes them to setViewpager. getData sends
 * both requests, and the two success callbacks refill the lists, refresh the adapters and switch
 * between the empty and normal backgrounds. Tapping a row opens the order detail screen keyed by
 * order_sn, or MySupportService_DetailActivity_ keyed by apply_id.
 */
package com.lorrotix.only.ui.activity_example.MySupportService;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.ServiceAddListModel;
import com.lorrotix.only.model.model_example.SupportOrderModel;
import com.lorrotix.only.presenter.presenter_example.ServiceAddListPresenter;
import com.lorrotix.only.presenter.presenter_example.SupportOrdersPresenter;
import com.lorrotix.only.ui.activity_example.Mine.order.MineOrderServicesDetailActivity_;
import com.lorrotix.only.ui.base.BaseListActivity;
import com.lorrotix.only.util.CalendarFormatUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

//我的服务
@EActivity(R.layout.activity_baselist)
public class MySupportService_ListActivity extends BaseListActivity{

    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById
    AppCompatTextView toolbar_centertv;

    /**
     * These are the two tab pages, both inflated in setCenterView from the same layout.
     */
    View layout_baselist0,layout_baselist1;
    SwipeRefreshLayout swipeRefreshLayout0,swipeRefreshLayout1;
    RecyclerView recyclerView0,recyclerView1;
    CommonAdapter commonAdapter0,commonAdapter1;
    List<View> views= new ArrayList<>();
    SupportOrdersPresenter supportOrdersPresenter;
    ServiceAddListPresenter serviceAddListPresenter;
    /**
     * Page counters for tab 0 and tab 1. When a counter equals 1, its success callback clears the
     * list before appending, so the response replaces the rows instead of adding to them.
     */
    int page0 = 1;
    int page1 =1;
    /**
     * These are the lists the adapters are built over. The callbacks change them in place with
     * clear and addAll, then call notifyDataSetChanged.
     */
    List<SupportOrderModel.RspBean> rspBeans = new ArrayList<>();
    List<ServiceAddListModel.ListEntity> listEntities = new ArrayList<>();
    /**
     * super runs first. The presenters and setCenterView must come before getData, because the
     * responses go to callbacks that use the adapters and refresh layouts built there.
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        serviceAddListPresenter = new ServiceAddListPresenter(this);
        supportOrdersPresenter = new SupportOrdersPresenter(this);
        setTopView();
        setCenterView();
        getData();
    }

    private void setTopView() {
        center_tv.setText("我的服务");
    }

    private void setCenterView() {

        // Both pages come from the same layout, so each child is found through its own page root
        // rather than through the activity.
        layout_baselist0 = getLayoutInflater().inflate(R.layout.itemlayout_myproductcongregationlist,null);
        layout_baselist1 = getLayoutInflater().inflate(R.layout.itemlayout_myproductcongregationlist,null);
        swipeRefreshLayout0 = (SwipeRefreshLayout) layout_baselist0.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout1 = (SwipeRefreshLayout) layout_baselist1.findViewById(R.id.swiperefreshlayout);
        // Pulling to refresh on tab 0 resets its page to 1 and fetches the orders again, which
        // makes the callback replace the list.
        swipeRefreshLayout0.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page0=1;
                getSupportOrdersData();
            }
        });
        // Pulling to refresh on tab 1 resends the application request with page taken from page0.
        // The listener has just set page0 to 1, and each page has 20 rows.
        // netServiceAddListSuccess clears listEntities only when page1 is 1.
        swipeRefreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page0=1;
                serviceAddListPresenter.getData(
                        new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(MySupportService_ListActivity.this)),
                        new OkHttpClientManager.Param("page", page0 + ""),
                        new OkHttpClientManager.Param("pageSize", "20"));
            }
        });
        recyclerView0 = (RecyclerView) layout_baselist0.findViewById(R.id.recyclerview);
        recyclerView1 = (RecyclerView) layout_baselist1.findViewById(R.id.recyclerview);
        commonAdapter0 = new CommonAdapter<SupportOrderModel.RspBean>(this, R.layout.item_mysupportservice_list0, rspBeans) {
            @Override
            protected void convert(ViewHolder holder, SupportOrderModel.RspBean rspBean, int position) {
                // "0".equals is null-safe. Sex "0" shows the male icon, and any other value,
                // including null, shows the female icon.
                if ("0".equals(rspBean.getSex())){
                    holder.setImageResource(R.id.item_supportservice_people_man_iv,R.drawable.male);
                }else {
                    holder.setImageResource(R.id.item_supportservice_people_man_iv,R.drawable.female);
                }

                holder.setText(R.id.item_supportservice_people_servicename_tv, "服务类型："+rspBean.getService_type_name());
                holder.setText(R.id.item_supportservice_people_name_tv, rspBean.getMember_name());
                holder.setText(R.id.item_supportservice_people_level_tv, rspBean.getLevel_name());
                holder.setText(R.id.item_supportservice_people_num_tv, rspBean.getService_count());
                holder.setText(R.id.item_supportservice_people_price_tv, rspBean.getOrder_amount());
            }
        };
        // position indexes rspBeans, the same list the adapter draws, so the order_sn belongs to
        // the tapped row.
        commonAdapter0.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(MySupportService_ListActivity.this,MineOrderServicesDetailActivity_.class);
                intent.putExtra("order_sn",rspBeans.get(position).getOrder_sn());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        commonAdapter1 = new CommonAdapter<ServiceAddListModel.ListEntity>(this, R.layout.item_mysupportservice_list1, listEntities) {
            @Override
            protected void convert(ViewHolder holder, ServiceAddListModel.ListEntity listEntity, int position) {
                holder.setText(R.id.item_myproductcongregation_list_name, listEntity.getApply_name());
                // add_time in seconds becomes a millisecond string before formatting. For example,
                // "1500000000" becomes "1500000000000". A non-numeric value makes Long.parseLong
                // throw.
                holder.setText(R.id.item_myproductcongregation_list_time, CalendarFormatUtils.getMillisToDate3("" + Long.parseLong(listEntity.getAdd_time()) * 1000L));
                Glide.with(MySupportService_ListActivity.this)
                        .load("http://www.shop.example" + listEntity.getPortrait())
                        .into((ImageView) holder.getView(R.id.item_mysupportservice_list_iv));
                // Only "0", "1" and "2" set a label and a colour. With any other status, a
                // recycled holder keeps the text and colour from the row it showed before.
                switch (listEntity.getStatus()) {
                    case "0":
                        holder.setText(R.id.item_myproductcongregation_list_status, "待审核");
                        holder.setTextColor(R.id.item_myproductcongregation_list_status, getResources().getColor(R.color.textcolorEA5520));
                        break;
                    case "1":
                        holder.setText(R.id.item_myproductcongregation_list_status, "审核通过");
                        holder.setTextColor(R.id.item_myproductcongregation_list_status, getResources().getColor(R.color.textcolor99));
                        break;
                    case "2":
                        holder.setText(R.id.item_myproductcongregation_list_status, "未通过");
                        holder.setTextColor(R.id.item_myproductcongregation_list_status, getResources().getColor(R.color.textcolor99));
                        break;
                }
            }
        };
        commonAdapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The detail screen reads this extra as "apply_id", so the two key names must
                // match.
                Intent intent = new Intent(MySupportService_ListActivity.this,MySupportService_DetailActivity_.class);
                intent.putExtra("apply_id",listEntities.get(position).getApply_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView0.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView0.setAdapter(commonAdapter0);
        recyclerView1.setAdapter(commonAdapter1);

        // This local list, not the field of the same name, goes to setViewpager. The titles follow
        // the same order, so tab 0 is the orders page.
        List<View> views= new ArrayList<>();
        views.add(layout_baselist0);
        views.add(layout_baselist1);
        List<String> titles = new ArrayList<>();
        titles.add("已购买");
        titles.add("已提议");
        // The last argument is the screen width divided by 6 with integer division. For example,
        // 1080 / 2 / 3 = 180.
        setViewpager(views,titles, Utility.getScreenWidth(this)/2/3);
    }

    /**
     * Asks for orders with order_status "1", the current page0 and 20 rows per page.
     */
    private void getSupportOrdersData() {
        supportOrdersPresenter.getData(new OkHttpClientManager.Param("member_id",AppInfo.getMember_id(this)),
                new OkHttpClientManager.Param("order_status","1"),
                new OkHttpClientManager.Param("page",page0+""),
                new OkHttpClientManager.Param("limit","20")
        );
    }

    /**
     * The footer is shown only on the last row. For example, with 5 items only position 4 gets it.
     * For an empty list, size() - 1 is -1, so no position matches. The progress, second-row and
     * status views are always hidden.
     */
    private void setCommonAdapter(ViewHolder holder, int position, List<String> datas) {
        if (position == datas.size() - 1) {
            holder.getView(R.id.footview).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.footview).setVisibility(View.GONE);
        }
        holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.GONE);
        holder.getView(R.id.item_project_list_large_ll2).setVisibility(View.GONE);
        holder.getView(R.id.item_mainfragment_statuscv).setVisibility(View.GONE);
        holder.getView(R.id.item_mainfragment_statustv).setVisibility(View.GONE);
    }
    /**
     * Sends both tab requests at once; the tab 1 request takes its page from page1.
     */
    public void getData() {
        serviceAddListPresenter.getData(
                new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)),
                new OkHttpClientManager.Param("page", page1 + ""),
                new OkHttpClientManager.Param("pageSize", "20"));
        getSupportOrdersData();
    }
    /**
     * Stops the tab 0 spinner, replaces or appends rows according to page0, then swaps in the
     * empty background when no rows remain. A null getRsp() makes addAll throw
     * NullPointerException.
     */
    public void netSupportOrderSuccess(SupportOrderModel supportOrderModel) {
        swipeRefreshLayout0.setRefreshing(false);
        if (page0==1){
            rspBeans.clear();
        }
        rspBeans.addAll(supportOrderModel.getRsp());
        commonAdapter0.notifyDataSetChanged();
        if (rspBeans.size()==0){
            recyclerView0.setBackgroundResource(R.drawable.bg_empty);
        }else {
            recyclerView0.setBackgroundResource(R.color.bg0);
        }
    }

    /**
     * Does the same for tab 1, keyed on page1 and listEntities. A null getList() makes addAll
     * throw NullPointerException.
     */
    public void netServiceAddListSuccess(ServiceAddListModel serviceAddListModel) {
        swipeRefreshLayout1.setRefreshing(false);
        if (page1==1){
            listEntities.clear();
        }
        listEntities.addAll(serviceAddListModel.getList());
        commonAdapter1.notifyDataSetChanged();
        if (listEntities.size()==0){
            recyclerView1.setBackgroundResource(R.drawable.bg_empty);
        }else {
            recyclerView1.setBackgroundResource(R.color.bg0);
        }
    }
}
