/*
 * Lists the people who can take one support service, with a drawer listing their levels. The
 * service id and activity time arrive as intent extras and go out with every request, along with
 * the member id and the drawer filter in key[0]. setUpView builds three sort tabs, a one-page view
 * pager holding the swipe-refresh list, and the adapter, then loads the list. Each successful
 * response replaces the whole list and rebuilds the drawer from the response's levels. A row's
 * submit button opens the confirm-order screen with that person's details.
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

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.FundTypeListModel;
import com.lorrotix.only.model.model_example.ServicePersonListModel;
import com.lorrotix.only.presenter.presenter_example.ServicePersonListPresenter;
import com.lorrotix.only.ui.base.BaseListActivity;
import com.lorrotix.only.util.MyPagerAdapter;
import com.lorrotix.only.util.MyUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 支持服务人员列表
 */

@EActivity(R.layout.activity_baselist)
public class SupportServices_PeopleListActivity extends BaseListActivity {

    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.toolbar_centeriv)
    protected ImageView center_iv;

    CommonAdapter commonAdapter;
    View listLayout;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    List<ServicePersonListModel.ListEntity> persons = new ArrayList<>();
    ServicePersonListPresenter servicePersonListPresenter;
    //前面页面传来的参数
    String service_id,activity_time;
    @Override
    protected void setUpView() {
        super.setUpView();
        servicePersonListPresenter = new ServicePersonListPresenter(this);
        // getStringExtra gives null when an extra is missing; both values are kept as given and
        // reused in every request and in the confirm-order intent.
        service_id=getIntent().getStringExtra("service_id");
        activity_time=getIntent().getStringExtra("activity_time");
        setTopView();
        setViewPager();
        // setViewPager has to run first, since setCommonAdapterAndRecyclerView finds the
        // RecyclerView inside the layout it inflates.
        setCommonAdapterAndRecyclerView();

        getData();

    }

    private void setTopView() {
        center_tv.setText("服务人员");
        center_iv.setVisibility(View.VISIBLE);
        center_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAndStartIntent(SupportServices_PublishActivity_.class);
            }
        });
        tablayout.addTab(tablayout.newTab().setText("默认"));
        tablayout.addTab(tablayout.newTab().setText("服务次数"));
        tablayout.addTab(tablayout.newTab().setText("价格"));
        // Each indicator size is a quarter of one tab's width, e.g. on a 1080-pixel screen 1080 /
        // 3 / 4 = 90.
        setIndicator(this, tablayout, Utility.getScreenWidth(this) / 3 / 4, Utility.getScreenWidth(this) / 3 / 4);
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // No case changes any state, and getData sends the same sort and sortOrder each
                // time, so every tab selection repeats the same request.
                switch ("" + tab.getText()) {
                    case "默认":
                        break;
                    case "服务次数":
                        break;
                    case "价格":
                        break;
                }
                // Unlike pull-to-refresh, a tab change here does not show the spinner.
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
        listLayout = getLayoutInflater().inflate(R.layout.itemlayout_supportserviceslist, null);
        swipeRefreshLayout = (SwipeRefreshLayout) listLayout.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getData always asks for page 1, so a refresh reloads the whole list.
                getData();
            }
        });
        List<View> views = new ArrayList<>();
        views.add(listLayout);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views, new ArrayList<String>());
        viewpager.setAdapter(myPagerAdapter);
    }

    private void setCommonAdapterAndRecyclerView() {
        recyclerView = (RecyclerView) listLayout.findViewById(R.id.recyclerview);
        // The adapter reads persons directly; the success handler clears and refills that same
        // list.
        commonAdapter = new CommonAdapter<ServicePersonListModel.ListEntity>(this, R.layout.item_supportservice_people, persons) {
            @Override
            protected void convert(ViewHolder holder, ServicePersonListModel.ListEntity person, int position) {
                setCommonAdapter(holder, position);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commonAdapter);
    }

    private void setCommonAdapter(ViewHolder holder, int position) {
        // Captured as final so the click listener refers to this row's person; the listener is set
        // again on each bind, so a recycled row opens the person it now shows.
        final ServicePersonListModel.ListEntity person=persons.get(position);
        holder.setOnClickListener(R.id.submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SupportServices_PeopleListActivity.this,SupportServices_ConfirmOrderActivity_.class);
                intent.putExtra("support_member_id",person.getMember_id());
                intent.putExtra("member_name",person.getMember_name());
                intent.putExtra("sex",person.getSex());
                intent.putExtra("level_name",person.getLevel_name());
                intent.putExtra("service_price",person.getService_price());
                intent.putExtra("service_count",person.getService_count());
                // activity_time is passed on under the key activity_date.
                intent.putExtra("activity_date",activity_time);
                intent.putExtra("service_id",service_id);
                startActivity(intent);
            }
        });
        holder.setText(R.id.item_supportservice_people_name_tv, person.getMember_name());
        // Only "0" and "1" set an icon. Any other value clears it, so a recycled row shows no
        // icon.
        if ("0".equals(person.getSex())) {
            holder.setImageResource(R.id.item_supportservice_people_man_iv, R.drawable.male);
        } else if ("1".equals(person.getSex())) {
            holder.setImageResource(R.id.item_supportservice_people_man_iv, R.drawable.female);
        } else {
            ((ImageView) holder.getView(R.id.item_supportservice_people_man_iv)).setImageDrawable(null);
        }
        // Level, price and count are shown as returned, with no formatting.
        holder.setText(R.id.item_supportservice_people_level_tv, person.getLevel_name());
        holder.setText(R.id.item_supportservice_people_price_tv, person.getService_price());
        holder.setText(R.id.item_supportservice_people_num_tv, person.getService_count());
    }



    /**
     * Uses the second toolbar menu; only its filter item is handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu2, menu);
        return  true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Log.i("TAG", "onMenuItemClick!!!!!!!!");
        switch (item.getItemId()) {
            case R.id.titlebar_screen:
                // Opens the right-hand drawer, which this screen fills with service levels.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            default:
                break;
        }
        return  true;
    }

    /**
     * Always asks for page 1 of 20 with the drawer's level as level_id ("0" when none is chosen).
     * The member id is read from AppInfo on every call.
     */
    public void getData(){
    if (!MyUtils.hasValue(key[0])) key[0] = "0";
    servicePersonListPresenter.getData(
            new OkHttpClientManager.Param("service_id", service_id),
            new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
            new OkHttpClientManager.Param("activity_time", activity_time),
            new OkHttpClientManager.Param("sort", "sort"),
            new OkHttpClientManager.Param("sortOrder", ""),
            new OkHttpClientManager.Param("page", "1"),
            new OkHttpClientManager.Param("pageSize", "20"),
            new OkHttpClientManager.Param("level_id", key[0]));
   }

    @Override
    protected void onSearch() {
        // The search simply reloads with whatever key[0] now holds, which getData sends as
        // level_id.
        super.onSearch();
        getData();
    }

    /**
     * The response replaces the list outright, since every request asks for page 1.
     */
    public void netServicePersonListSuccess(ServicePersonListModel servicePersonListModel) {
        swipeRefreshLayout.setRefreshing(false);
        persons.clear();
        persons.addAll(servicePersonListModel.getList());
        // The empty-state background follows the new list size and is set before the adapter is
        // notified.
        if (persons.size() == 0) {
            recyclerView.setBackgroundResource(R.drawable.bg_empty);
        } else {
            recyclerView.setBackgroundResource(R.color.bg0);
        }
        commonAdapter.notifyDataSetChanged();


        // Rebuilds the drawer as one group whose items are the response's levels, with each level
        // id stored as the item's type_id and its name as type_name. This runs after every
        // successful load, so the drawer matches the latest levels. Example: two levels give one
        // group with two items.
        List<FundTypeListModel.DataEntity> drawerTypes=new ArrayList<>();
        FundTypeListModel.DataEntity drawerType=new FundTypeListModel.DataEntity();
        drawerType.setList(new ArrayList<FundTypeListModel.DataEntity.ListEntity>());
        for (ServicePersonListModel.LevelEntity level:servicePersonListModel.getLevel()){
            FundTypeListModel.DataEntity.ListEntity drawerItem=new FundTypeListModel.DataEntity.ListEntity();
            drawerItem.setType_id(level.getLevel_id());
            drawerItem.setType_name(level.getLevel_name());
            drawerType.getList().add(drawerItem);
        }
        drawerTypes.add(drawerType);
        setDrawer(drawerTypes);
    }

}
