/*
 * Shows downloadable file categories as a two-column grid on a single swipe-to-refresh page, with
 * two tabs that switch the is_head filter between "0" and "1". setUpView creates the presenters,
 * sets the title and builds the page. It then requests the filter drawer's category list and the
 * first grid load. Every grid load except onSearch goes through getData, which turns the refresh
 * spinner on. The presenter answers through netDownloadFindDownloadSuccess, which replaces the
 * contents of listEntities, the one list the adapter and grid share, and stops the spinner.
 * Tapping a cell opens the item-list screen with the chosen entry.
 */
package com.lorrotix.only.ui.activity_example.FileDownload;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.DownloadFindDownloadTypesModel;
import com.lorrotix.only.model.model_example.FundTypeListModel;
import com.lorrotix.only.presenter.presenter_example.DownloadFindDownloadTypesPresenter;
import com.lorrotix.only.presenter.presenter_example.FundTypeListPresenter;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.base.BaseListActivity;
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
public class FileDownload_ListActivity extends BaseListActivity {
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    /**
     * These three are looked up in the page inflated by setCenterView rather than injected, so
     * they stay null until setCenterView has run; getData depends on swipeRefreshLayout already
     * being set.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    View baseListView;
    RecyclerView recyclerView;
    List<View> views = new ArrayList();
    CommonAdapter commonAdapter;
    /**
     * Backing list handed to commonAdapter: it is only changed in place (clear then addAll) and
     * never reassigned, because the adapter keeps this same reference.
     */
    List<DownloadFindDownloadTypesModel.ListEntity> listEntities = new ArrayList<>();
    /**
     * Category entries for the filter drawer, refilled by netFundTypeListSuccess and passed to
     * setDrawer.
     */
    List<FundTypeListModel.DataEntity> ds = new ArrayList<>();

    DownloadFindDownloadTypesPresenter downloadFindDownloadTypesPresenter;
    FundTypeListPresenter fundTypeListPresenter;

    /**
     * Filters sent by getData: type_id is not changed anywhere in this class, so it stays "0",
     * while the tab listener sets is_head to "0" for the first tab and "1" for the second.
     */
    String type_id = "0";
    String is_head = "0";

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void setUpView() {
        super.setUpView();
        downloadFindDownloadTypesPresenter = new DownloadFindDownloadTypesPresenter(this);
        fundTypeListPresenter = new FundTypeListPresenter(this);
        setTopView();
        setCenterView();

        // Asks for the drawer's categories with type "5"; the reply arrives in
        // netFundTypeListSuccess, separately from the grid load below.
        fundTypeListPresenter.getData(new OkHttpClientManager.Param("type", "5"));
        // Must come after setCenterView, because getData calls swipeRefreshLayout.setRefreshing
        // and that field is only assigned there.
        getData();
    }

    private void setTopView() {
        center_tv.setText("文件下载");
    }

    private void setCenterView() {
        baseListView = getLayoutInflater().inflate(R.layout.itemlayout_dualmeetlist, null);

        swipeRefreshLayout = (SwipeRefreshLayout) baseListView.findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) baseListView.findViewById(R.id.recyclerview);
        commonAdapter = new CommonAdapter<DownloadFindDownloadTypesModel.ListEntity>(FileDownload_ListActivity.this, R.layout.item_filedownload_list, listEntities) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, DownloadFindDownloadTypesModel.ListEntity s, int position) {
                holder.setText(R.id.item_filedownload_list_tv0, s.getName());
                // add_time is a string of seconds, so it is multiplied by 1000 for Date's
                // milliseconds; for example "60" becomes 60000 ms. A null or non-numeric value
                // makes Long.parseLong throw NumberFormatException.
                holder.setText(R.id.item_filedownload_list_tv1, simpleDateFormat.format(new Date(Long.parseLong(s.getAdd_time()) * 1000)));

                ImageView icon = holder.getView(R.id.item_filedownload_list_icon);
                // The icon path is appended to a fixed host prefix, and download_icon is shown if
                // loading fails. Glide gets the application context, so the request follows the
                // application's lifecycle rather than this activity's.
                Glide.with(BaseApplicatoin.getApplication()).load("http://www.shop.example" + s.getIconUrl()).error(R.drawable.download_icon).into(icon);
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The trailing-underscore class is the subclass AndroidAnnotations generates for
                // an @EActivity, and that subclass is the one to start.
                Intent intent = new Intent(FileDownload_ListActivity.this, FileDownload_ItemListActivity_.class);
                // The entry is passed whole as an extra, which only compiles because ListEntity is
                // Serializable or Parcelable.
                intent.putExtra("listEntity", listEntities.get(position));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        // The pager holds just this one page and gets an empty title list. The tabs below are
        // added straight to tablayout, and their listener reloads this same page with a different
        // is_head.
        List<View> views = new ArrayList<>();
        views.add(baseListView);
        List<String> strings = new ArrayList<>();
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views, strings);
        viewpager.setAdapter(myPagerAdapter);

        tablayout.addTab(tablayout.newTab().setText("总部文件下载区"));
        tablayout.addTab(tablayout.newTab().setText("分校文件共享区"));
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matches on the visible tab text, so these cases must stay identical to the
                // labels passed to addTab above. An unmatched text leaves is_head as it was, but
                // still reloads.
                switch (tab.getText().toString()) {
                    case "总部文件下载区":
                        is_head = "0";
                        break;
                    case "分校文件共享区":
                        is_head = "1";
                        break;
                }
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Both arguments are a twelfth of the screen width using integer division; for example
        // 1080 px gives 1080/2 = 540, then 540/6 = 90.
        setIndicator(this, tablayout, Utility.getScreenWidth(this) / 2 / 6, Utility.getScreenWidth(this) / 2 / 6);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads with the current is_head and type_id.
                getData();
            }
        });
    }

    //适配它
    private void setCommonAdapter(com.zhy.adapter.recyclerview.base.ViewHolder holder, int position, List<String> titles) {

        if (position == titles.size() - 1) {
            holder.getView(R.id.footview).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.footview).setVisibility(View.GONE);
        }
    }

    /**
     * Stops the spinner that getData started, then replaces the grid's entries. A null list from
     * model.getList() makes addAll throw NullPointerException.
     */
    public void netDownloadFindDownloadSuccess(DownloadFindDownloadTypesModel model) {
        swipeRefreshLayout.setRefreshing(false);
        listEntities.clear();
        listEntities.addAll(model.getList());
        commonAdapter.notifyDataSetChanged();
    }

    public void netFundTypeListSuccess(FundTypeListModel model) {
        ds.clear();
        ds.addAll(model.getData());
        setDrawer(ds);
    }

    public void getData() {
        // The spinner is switched on before the request; in this class only the success callback
        // switches it off.
        swipeRefreshLayout.setRefreshing(true);
        downloadFindDownloadTypesPresenter.getData(new OkHttpClientManager.Param("type_id", type_id), new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)), new OkHttpClientManager.Param("is_head", is_head));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu2, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Log.i("TAG", "onMenuItemClick!!!!!!!!");
        // Only titlebar_screen is handled, opening the drawer from the right; every item still
        // returns true as consumed.
        switch (item.getItemId()) {
            case R.id.titlebar_screen:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
        return true;
    }

    @Override
    protected void onSearch() {
        super.onSearch();
        // An empty search key is written back as "0" before it is sent as type_id. The result
        // comes back through netDownloadFindDownloadSuccess and replaces the grid.
        if (!MyUtils.hasValue(key[0])) {
            key[0] = "0";
        }
        downloadFindDownloadTypesPresenter.getData(new OkHttpClientManager.Param("type_id", key[0]), new OkHttpClientManager.Param("is_head", is_head));
    }

}
