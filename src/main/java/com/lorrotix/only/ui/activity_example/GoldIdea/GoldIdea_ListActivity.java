/*
 * Shows a paged, sortable list of idea entries inside a single page of the inherited view pager,
 * with tabs that pick the sort order or open a ranking screen. getData sends the list request
 * built from sort_txt, the two filter keys, page and pageSize, and also requests drawer
 * categories. netIdeaFindAllApplySuccess replaces or appends rows in rspEntities, which the
 * adapter reads directly. page and the refresh spinner are shared state: refresh, tab changes and
 * search reset page to 1, while scrolling to the bottom advances it.
 */
package com.lorrotix.only.ui.activity_example.GoldIdea;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.FundTypeListModel;
import com.lorrotix.only.model.model_example.IdeaFindAllApplyModel;
import com.lorrotix.only.presenter.presenter_example.FundTypeListPresenter;
import com.lorrotix.only.presenter.presenter_example.IdeaFindAllApplyPresenter;
import com.lorrotix.only.ui.activity_example.Search.SearchActivity_;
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

@EActivity(R.layout.activity_baselist)
public class GoldIdea_ListActivity extends BaseListActivity {

    //top
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.toolbar_centeriv)
    protected ImageView center_iv;

    //center
    View layout_baselist0;
    RecyclerView recyclerView0;
    CommonAdapter commonAdapter0;
    List<View> views = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout0;

    //data
    String[] sort = {"goods", "comment", "time"};
    /**
     * The default is "comment", which matches the first tab, since the tab switch maps that label
     * to sort[1].
     */
    String sort_txt = sort[1];

    IdeaFindAllApplyPresenter ideaFindAllApplyPresenter;

    /**
     * Pages are 1-based, and page 1 tells the success handler to clear the list instead of
     * appending.
     */
    int page = 1;
    int pageSize = 20;

    FundTypeListPresenter fundTypeListPresenter;

    /**
     * Pattern for each row's timestamp, formatted from the server's seconds multiplied by 1000.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    ////////////////////////////////////////////////////////////
    @Override
    protected void setUpView() {
        super.setUpView();
        // Both presenters must exist before getData, which is called below and dereferences both.
        ideaFindAllApplyPresenter = new IdeaFindAllApplyPresenter(this);
        fundTypeListPresenter = new FundTypeListPresenter(this);

        setTopView();
        setCenterView();

        // Turning the spinner on before the first request also blocks the scroll listener's bottom
        // check from firing a second load while page 1 is pending.
        swipeRefreshLayout0.setRefreshing(true);
        showLoadingDialog();
        getData();
    }

    private void setTopView() {
        center_tv.setText("\u91d1\u70b9\u5b50");
        center_iv.setVisibility(View.VISIBLE);
        center_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAndStartIntent(GoldIdea_PublishActivity_.class);
            }
        });
    }

    private void setCenterView() {
        // Inflated without a parent because it is handed to the pager adapter as a page, not
        // attached here.
        layout_baselist0 = getLayoutInflater().inflate(R.layout.itemlayout_goldidealist, null);
        swipeRefreshLayout0 = (SwipeRefreshLayout) layout_baselist0.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout0.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 so the response replaces the rows instead
                // of appending to them.
                page = 1;
                getData();
            }
        });
        recyclerView0 = (RecyclerView) layout_baselist0.findViewById(R.id.recyclerview);
        // The adapter holds the same rspEntities list, so the success handler's in-place changes
        // followed by notifyDataSetChanged are what the RecyclerView shows.
        commonAdapter0 = new CommonAdapter<IdeaFindAllApplyModel.RspEntity>(this, R.layout.item_goldidea_list, rspEntities) {
            @Override
            protected void convert(ViewHolder holder, IdeaFindAllApplyModel.RspEntity s, int position) {
                setCommonAdapter(holder, s, position);
            }
        };
        commonAdapter0.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(GoldIdea_ListActivity.this, GoldIdea_DetailActivity_.class);
                // position indexes rspEntities directly, and the entry's id travels under the
                // "apply_id" extra.
                i.putExtra("apply_id", rspEntities.get(position).getApply_id());
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView0.setLayoutManager(new LinearLayoutManager(this));
        recyclerView0.setAdapter(commonAdapter0);
        recyclerView0.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The isRefreshing guard allows one pending page at a time, because the flag is
                // only cleared in netIdeaFindAllApplySuccess. For example, after 20 rows from page
                // 1, reaching the bottom requests page 2.
                if (MyUtils.isSlideToBottom(recyclerView) && !swipeRefreshLayout0.isRefreshing()) {
                    showLoadingDialog();
                    swipeRefreshLayout0.setRefreshing(true);
                    page++;
                    getData();
                }
            }
        });

        ////////////
        List<View> views = new ArrayList<>();
        views.add(layout_baselist0);
        // The pager holds exactly one page, the list inflated above, with an empty title list.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views, new ArrayList<>());
        viewpager.setAdapter(myPagerAdapter);
        // Order matters: the first three tabs map to sort values in onTabSelected, and the fourth
        // opens the ranking screen.
        tablayout.addTab(tablayout.newTab().setText("\u8bc4\u8bba\u6700\u591a"));
        tablayout.addTab(tablayout.newTab().setText("\u70b9\u8d5e\u6700\u591a"));
        tablayout.addTab(tablayout.newTab().setText("\u6700\u65b0\u4e0a\u7ebf"));
        tablayout.addTab(tablayout.newTab().setText("\u6392\u884c\u699c"));

        // Each indicator margin is a sixth of one tab's width. On a 1080px screen that is 1080 / 4
        // = 270, then 270 / 6 = 45px.
        setIndicator(GoldIdea_ListActivity.this, tablayout, Utility.getScreenWidth(this) / 4 / 6, Utility.getScreenWidth(this) / 4 / 6);
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The switch matches on tab text, so these labels must stay identical to the ones
                // passed to addTab. Appending "" turns the CharSequence into a String.
                switch (tab.getText() + "") {
                    case "\u8bc4\u8bba\u6700\u591a":
                        sort_txt = sort[1];
                        swipeRefreshLayout0.setRefreshing(true);
                        page = 1;
                        getData();
                        break;
                    case "\u70b9\u8d5e\u6700\u591a":
                        sort_txt = sort[0];
                        swipeRefreshLayout0.setRefreshing(true);
                        page = 1;
                        getData();
                        break;
                    case "\u6700\u65b0\u4e0a\u7ebf":
                        sort_txt = sort[2];
                        swipeRefreshLayout0.setRefreshing(true);
                        page = 1;
                        getData();
                        break;
                    case "\u6392\u884c\u699c":
                        // The ranking tab only opens another screen, so sort_txt, page and the
                        // current rows stay as they were.
                        setAndStartIntent(GoldIdea_TopListActivity_.class);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection is handled only for the ranking tab, because onTabSelected does not
                // fire again while that tab stays selected.
                if ("\u6392\u884c\u699c".equals(tab.getText() + "")) {
                    setAndStartIntent(GoldIdea_TopListActivity_.class);
                }
            }
        });
    }

    private void setCommonAdapter(ViewHolder holder, IdeaFindAllApplyModel.RspEntity s, int position) {
        // The footer shows only on the last row. With 20 rows, that is position 19.
        if (position == rspEntities.size() - 1) {
            holder.getView(R.id.footview).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.footview).setVisibility(View.GONE);
        }
        // The portrait value is a path appended to the fixed host prefix.
        Glide.with(BaseApplicatoin.getApplication())
                .load("http://www.app-host.example" + s.getPortrait())
                .into((CircleImageView) holder.getView(R.id.item_goldidea_list_head));

        // Only the first image is loaded, and the view is cleared when the item has no images.
        if (s.getApply_img().size() != 0) {
            Glide.with(BaseApplicatoin.getApplication())
                    .load("http://www.app-host.example" + (String) s.getApply_img().get(0))
                    .into((ImageView) holder.getView(R.id.item_goldidea_list_iv0));
        } else {
            Glide.with(BaseApplicatoin.getApplication())
                    .load((String) null)
                    .into((ImageView) holder.getView(R.id.item_goldidea_list_iv0));
        }
        holder.setText(R.id.item_goldidea_list_name, s.getMember_name());
        holder.setText(R.id.item_goldidea_list_title, s.getApply_name());
        holder.setText(R.id.item_goldidea_list_content, s.getApply_desc());
        holder.setText(R.id.item_goldidea_list_tv0, s.getComment_count());
        holder.setText(R.id.item_goldidea_list_tv1, s.getGoods_count());
        // add_time is given in seconds
        holder.setText(R.id.item_goldidea_list_tv2,
                simpleDateFormat.format(new Date(Long.parseLong(s.getAdd_time()) * 1000L)));
    }

    ////////////////////////////////////////////////////////////
    public void getData() {
        // Filter keys come from the inherited key array, and a missing value is sent as "0".
        if (!MyUtils.hasValue(key[0])) {
            key[0] = "0";
        }
        if (!MyUtils.hasValue(key[1])) {
            key[1] = "0";
        }
        ideaFindAllApplyPresenter.getData(
                new OkHttpClientManager.Param("inside", AppInfo.getStatus(this)),
                new OkHttpClientManager.Param("sort", sort_txt),
                new OkHttpClientManager.Param("support_id", key[0]),
                new OkHttpClientManager.Param("type_id", key[1]),
                new OkHttpClientManager.Param("page", "" + page),
                new OkHttpClientManager.Param("pageSize", "" + pageSize));
        // The category request (type "3") runs with every list request, including each next page,
        // and its result refills the drawer.
        fundTypeListPresenter.getData(new OkHttpClientManager.Param("type", "3"));
    }

    ///////////////////////////////////////////////////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.titlebar_search:
                setAndStartIntent(SearchActivity_.class);
                break;
            case R.id.titlebar_screen:
                drawerLayout.openDrawer(5);
                break;
            default:
                break;
        }
        // Every menu click is reported as handled, including ids not matched above.
        return true;
    }

    ///////////////////////////////////////////////////////////
    public void netIdeaFindAllApplySuccess(IdeaFindAllApplyModel m) {
        // Clearing the spinner here also re-arms the scroll listener for the next page.
        swipeRefreshLayout0.setRefreshing(false);
        // Page 1 replaces the rows, and later pages append. For example, a 20-row page 2 grows the
        // list from 20 to 40.
        if (page == 1) {
            rspEntities.clear();
        }
        rspEntities.addAll(m.getRsp());
        // The empty background appears only when nothing is left after the merge, so an empty
        // later page keeps the rows already shown.
        if(rspEntities.size() == 0){
            recyclerView0.setBackgroundResource(R.drawable.bg_empty);
        } else {
            recyclerView0.setBackgroundResource(R.color.bg0);
        }
        commonAdapter0.notifyDataSetChanged();
    }

    /**
     * Must be changed in place and never reassigned, since the adapter keeps this exact instance.
     */
    List<IdeaFindAllApplyModel.RspEntity> rspEntities = new ArrayList<>();

    public void netFundTypeListSuccess(FundTypeListModel m) {
        // The drawer is rebuilt from the category data each time a response arrives.
        setDrawer(m.getData());
    }

    @Override
    protected void onSearch() {
        super.onSearch();
        if (!MyUtils.hasValue(key[0])) {
            key[0] = "0";
        }
        if (!MyUtils.hasValue(key[1])) {
            key[1] = "0";
        }
        // page is reset before the request so the response replaces the current rows.
        swipeRefreshLayout0.setRefreshing(true);
        page = 1;
        // This sends the same list request as getData from page 1 with the current sort, but it
        // does not refetch the drawer categories.
        ideaFindAllApplyPresenter.getData(
                new OkHttpClientManager.Param("inside", AppInfo.getStatus(this)),
                new OkHttpClientManager.Param("sort", sort_txt),
                new OkHttpClientManager.Param("support_id", key[0]),
                new OkHttpClientManager.Param("type_id", key[1]),
                new OkHttpClientManager.Param("page", "" + page),
                new OkHttpClientManager.Param("pageSize", "" + pageSize));
    }
}
