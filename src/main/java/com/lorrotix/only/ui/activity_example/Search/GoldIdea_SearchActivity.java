/*
 * Shows idea search results for the keyword passed in the "search_txt" extra, as one
 * swipe-to-refresh list inside the inherited pager and tabs. Each request goes through getData or
 * onSearch, which send sort_txt, the keyword, page, pageSize and the two drawer filter values in
 * key; replies land in netIdeaFindAllApplySuccess. Paging is shared state: page resets to 1 on
 * refresh, on tab change and on search, and grows by one on reaching the bottom, with loadingMore
 * and noMore preventing repeat or useless loads. A type "3" category request fills the filter
 * drawer through setDrawer.
 */
package com.lorrotix.only.ui.activity_example.Search;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lorrotix.only.model.model_example.IdeaFindAllApplyModel;
import com.lorrotix.only.presenter.presenter_example.FundTypeListPresenter;
import com.lorrotix.only.presenter.presenter_example.IdeaFindAllApplyPresenter;
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_DetailActivity_;
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_TopListActivity_;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.base.BaseListActivity;
import com.lorrotix.only.ui.view.CircleImageView;
import com.lorrotix.only.util.MyPagerAdapter;
import com.lorrotix.only.util.MyUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/** 搜索-金点子 */
@EActivity(R.layout.activity_baselist_search)
public class GoldIdea_SearchActivity extends BaseListActivity {

    @ViewById
    View topview_search_ll;
    @ViewById
    TextView topview_search_ll_tv;

    View layout_baselist0;
    SwipeRefreshLayout swipeRefreshLayout0;
    RecyclerView recyclerView0;
    CommonAdapter commonAdapter0;

    IdeaFindAllApplyPresenter ideaFindAllApplyPresenter;
    FundTypeListPresenter fundTypeListPresenter;

    List<View>views=new ArrayList<>();
    /**
     * Sort keys sent to the server; index 1 is the default and matches the first tab added.
     */
    String[] sort=new String[]{"goods","comment","time"};
    String sort_txt=sort[1];
    int page=1;
    /**
     * A reply shorter than this is taken as the last page.
     */
    int pageSize=20;
    boolean loadingMore=false;
    boolean noMore=false;
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Backing list shared by the adapter and the item-click handler, so positions in both refer to
     * the same rows.
     */
    List<IdeaFindAllApplyModel.RspEntity>rspEntities=new ArrayList<>();

    @Override
    protected void setUpView() {
        super.setUpView();
        ideaFindAllApplyPresenter=new IdeaFindAllApplyPresenter(this);
        fundTypeListPresenter=new FundTypeListPresenter(this);
        setTopView();
        setCenterView();
        // The spinner is set before the first load; netIdeaFindAllApplySuccess turns it off.
        swipeRefreshLayout0.setRefreshing(true);
        // Type "3" requests the categories for the filter drawer; the reply goes to
        // netFundTypeListSuccess.
        fundTypeListPresenter.getData(new OkHttpClientManager.Param("type","3"));
        getData();
    }

    private void setTopView() {
        //输入框 --> 搜索
        topview_search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topview_search_ll_tv.setText(getIntent().getStringExtra("search_txt"));
    }

    private void setCenterView() {
        layout_baselist0=getLayoutInflater().inflate(R.layout.itemlayout_goldidealist,null);
        swipeRefreshLayout0=(SwipeRefreshLayout)layout_baselist0.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout0.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, and the reply then replaces the list rather
                // than appending to it.
                page=1;
                getData();
            }
        });
        commonAdapter0=new CommonAdapter<IdeaFindAllApplyModel.RspEntity>(this,R.layout.item_goldidea_list,rspEntities) {
            @Override
            protected void convert(ViewHolder holder, IdeaFindAllApplyModel.RspEntity s, int position) {
                setCommonAdapter(holder,s,position);
            }
        };
        commonAdapter0.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent=new Intent(GoldIdea_SearchActivity.this,GoldIdea_DetailActivity_.class);
                // The clicked row's apply_id is passed to the detail screen.
                intent.putExtra("apply_id",rspEntities.get(position).getApply_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView0 = (RecyclerView) layout_baselist0.findViewById(R.id.recyclerview);
        recyclerView0.setLayoutManager(new LinearLayoutManager(this));
        recyclerView0.setAdapter(commonAdapter0);
        recyclerView0.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page only when no refresh is running, no page load is in flight
                // and the last reply was full; loadingMore is cleared in the success callback.
                if (MyUtils.isSlideToBottom(recyclerView) && !swipeRefreshLayout0.isRefreshing() && !loadingMore && !noMore) {
                    loadingMore=true;
                    showLoadingDialog();
                    page++;
                    getData();
                }
            }
        });

        // The pager gets a one-page list holding only this list layout, with no page titles.
        List<View> views = new ArrayList<>();
        views.add(layout_baselist0);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views, new ArrayList<String>());
        viewpager.setAdapter(myPagerAdapter);

        tablayout.addTab(tablayout.newTab().setText("评论最多"));
        tablayout.addTab(tablayout.newTab().setText("点赞最多"));
        tablayout.addTab(tablayout.newTab().setText("最新上线"));
        tablayout.addTab(tablayout.newTab().setText("排行榜"));
        // Indicator margins are one sixth of a tab's width, assuming four equal tabs: a 1080 px
        // screen gives 270 per tab and 45 per margin.
        setIndicator(this,tablayout,(Utility.getScreenWidth(this)/4)/6,(Utility.getScreenWidth(this)/4)/6);
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their label text; each sort tab sets sort_txt and reloads
                // from page 1, while the last tab opens the top list screen and leaves sort_txt
                // unchanged.
                switch (tab.getText()+""){
                    case "最新上线":
                        page=1;
                        sort_txt=sort[2];
                        getData();
                        break;
                    case "评论最多":
                        page=1;
                        sort_txt=sort[1];
                        getData();
                        break;
                    case "点赞最多":
                        page=1;
                        sort_txt=sort[0];
                        getData();
                        break;
                    case "排行榜":
                        setAndStartIntent(GoldIdea_TopListActivity_.class);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    private void setCommonAdapter(ViewHolder holder, IdeaFindAllApplyModel.RspEntity s, int position) {
        // The footer view is visible only on the last row.
        if(position==rspEntities.size()-1){
            holder.getView(R.id.footview).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.footview).setVisibility(View.GONE);
        }

        // Portrait and image paths are appended to a fixed host prefix before loading.
        Glide.with(BaseApplicatoin.getApplication()).load("http://www.ideahub.example"+s.getPortrait()).into((CircleImageView)holder.getView(R.id.item_goldidea_list_head));
        Glide.with(BaseApplicatoin.getApplication()).load("http://www.ideahub.example"+s.getApply_img()).into((ImageView)holder.getView(R.id.item_goldidea_list_iv0));
        holder.setText(R.id.item_goldidea_list_name,s.getMember_name());
        holder.setText(R.id.item_goldidea_list_title,s.getSupport_name());
        holder.setText(R.id.item_goldidea_list_content,s.getApply_desc());
        holder.setText(R.id.item_goldidea_list_tv0,s.getComment_count());
        holder.setText(R.id.item_goldidea_list_tv1,s.getGoods_count());
        // add_time is in seconds and is multiplied by 1000 for Date, e.g. "1700000000" becomes
        // 1700000000000 ms; a value that is not numeric makes parseLong throw.
        holder.setText(R.id.item_goldidea_list_tv2,simpleDateFormat.format(new Date(Long.parseLong(s.getAdd_time())*1000)));
    }

    public void getData(){
        // Filters with no value are sent as "0".
        if(!MyUtils.hasValue(key[0])){key[0]="0";}
        if(!MyUtils.hasValue(key[1])){key[1]="0";}
        ideaFindAllApplyPresenter.getData(new OkHttpClientManager.Param("sort",sort_txt),
                new OkHttpClientManager.Param("keywords",getIntent().getStringExtra("search_txt")),
                new OkHttpClientManager.Param("page",page+""),
                new OkHttpClientManager.Param("support_id",key[0]),
                new OkHttpClientManager.Param("type_id",key[1]),
                new OkHttpClientManager.Param("pageSize",pageSize+""));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu2, menu);
        return true;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            //筛选
            case R.id.titlebar_screen:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
        return true;
    }


    /**
     * 网络回调
     */

    public void netIdeaFindAllApplySuccess(IdeaFindAllApplyModel m) {
        swipeRefreshLayout0.setRefreshing(false);
        // A page-1 reply replaces the list and later pages append to it.
        if(page==1){
            rspEntities.clear();
        }
        rspEntities.addAll(m.getRsp());
        loadingMore=false;
        // Example with pageSize 20: a reply of 20 rows leaves paging on, a reply of 7 sets noMore
        // and stops further bottom loads until page is reset.
        noMore=m.getRsp().size()<pageSize;
        commonAdapter0.notifyDataSetChanged();
        // An empty result shows the empty-state background instead of the normal one.
        if(rspEntities.size()==0){
            recyclerView0.setBackgroundResource(R.drawable.bg_empty);
        }else {
            recyclerView0.setBackgroundResource(R.color.bg0);
        }
    }
    public void netFundTypeListSuccess(FundTypeListModel m) {
        setDrawer(m.getData());
    }

    @Override
    protected void onSearch() {
        super.onSearch();
        // Unlike getData, this resets page to 1 and shows the refresh spinner before sending the
        // same parameters, so the new filter results replace the list.
        if(!MyUtils.hasValue(key[0])){key[0]="0";}
        if(!MyUtils.hasValue(key[1])){key[1]="0";}
        page=1;
        swipeRefreshLayout0.setRefreshing(true);
        ideaFindAllApplyPresenter.getData(new OkHttpClientManager.Param("sort",sort_txt),
                new OkHttpClientManager.Param("support_id",key[0]),
                new OkHttpClientManager.Param("type_id",key[1]),
                new OkHttpClientManager.Param("keywords",getIntent().getStringExtra("search_txt")),
                new OkHttpClientManager.Param("page",page+""),
                new OkHttpClientManager.Param("pageSize",pageSize+""));
    }
}
