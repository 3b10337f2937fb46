/*
 * Shows the current member's purchased, thumbed and applied entries as three paged lists, each a
 * swipe-refresh page handed to the base class's setViewpager. setUpView creates the presenters,
 * the toolbar title and the three pages, then getData asks each presenter for page 1 with the
 * member_id from AppInfo. Each list owns a page counter, an entity list, an adapter and a
 * SwipeRefreshLayout: its pull-to-refresh listener resets the counter to 1, its scroll listener
 * increments it at the bottom, and its netFund...Success method clears the list on page 1 or
 * appends otherwise. The refresh layout's refreshing flag acts as a lock: the scroll listener only
 * loads another page while the flag is off, and the success method turns it off again. Row clicks
 * open a detail activity, passing status and good_id for the first two lists and apply_id for the
 * third.
 */
package com.lorrotix.only.ui.activity_example.MyProductCongregation;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.FundApplyListModel;
import com.lorrotix.only.model.model_example.FundPurchaseListModel;
import com.lorrotix.only.model.model_example.FundThumbListModel;
import com.lorrotix.only.presenter.presenter_example.FundApplyListPresenter;
import com.lorrotix.only.presenter.presenter_example.FundPurchaseListPresenter;
import com.lorrotix.only.presenter.presenter_example.FundThumbListPresenter;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_DetailActivity_;
import com.lorrotix.only.ui.base.BaseListActivity;
import com.lorrotix.only.util.CalendarFormatUtils;
import com.lorrotix.only.util.MyUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_baselist)
public class MyProductCongregation_ListActivity extends BaseListActivity {

    /**
     * One presenter per list, created in setUpView; every request for a list goes through its
     * presenter, so none may be issued before setUpView has assigned them.
     */
    FundPurchaseListPresenter fundPurchaseListPresenter;
    FundThumbListPresenter fundThumbListPresenter;
    FundApplyListPresenter fundApplyListPresenter;
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    List<View> views = new ArrayList<>();
    /**
     * Each adapter wraps one of the entity lists below by reference, so the display changes only
     * when that list is mutated and notifyDataSetChanged is called.
     */
    CommonAdapter purchaseAdapter, thumbAdapter, applyAdapter;
    /**
     * Page counters start at 1, go back to 1 on pull-to-refresh and go up by one before each
     * bottom-of-list load; a value of 1 tells the matching success method to replace the list
     * instead of appending to it.
     */
    int purchasePage = 1;
    int thumbPage = 1;
    int applyPage = 1;
    final int pageSize = 20;
    /**
     * Three roots inflated from the same layout, so each page has its own refresh layout and
     * RecyclerView with identical ids.
     */
    View purchaseLayout, thumbLayout, applyLayout;
    SwipeRefreshLayout purchaseRefreshLayout, thumbRefreshLayout, applyRefreshLayout;
    RecyclerView purchaseRecyclerView, thumbRecyclerView, applyRecyclerView;
    /**
     * Shared by an adapter, its click listener (which indexes it by row position) and its success
     * method; these lists are only cleared and appended to, never reassigned, because the adapters
     * keep the original references.
     */
    List<FundPurchaseListModel.DataEntity> purchase_entites = new ArrayList<>();
    List<FundThumbListModel.DataEntity> thumb_entites = new ArrayList<>();
    List<FundApplyListModel.DataEntity> apply_entites = new ArrayList<>();

    /**
     * The order matters: the presenters must exist before getData runs, and setCenterView must
     * build the refresh layouts and adapters before any success method touches them.
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        fundPurchaseListPresenter = new FundPurchaseListPresenter(this);
        fundThumbListPresenter = new FundThumbListPresenter(this);
        fundApplyListPresenter = new FundApplyListPresenter(this);
        setTopView();
        setCenterView();
        getData();
    }

    private void setCenterView() {
        // Inflating with a null parent means the root's XML layout parameters are not applied
        // here; the three roots are attached later through setViewpager.
        purchaseLayout = getLayoutInflater().inflate(R.layout.itemlayout_myproductcongregationlist, null);
        thumbLayout = getLayoutInflater().inflate(R.layout.itemlayout_myproductcongregationlist, null);
        applyLayout = getLayoutInflater().inflate(R.layout.itemlayout_myproductcongregationlist, null);
        // Lookups are scoped to each page root because all three copies share the same ids.
        purchaseRefreshLayout = (SwipeRefreshLayout) purchaseLayout.findViewById(R.id.swiperefreshlayout);
        thumbRefreshLayout = (SwipeRefreshLayout) thumbLayout.findViewById(R.id.swiperefreshlayout);
        applyRefreshLayout = (SwipeRefreshLayout) applyLayout.findViewById(R.id.swiperefreshlayout);
        purchaseRecyclerView = (RecyclerView) purchaseLayout.findViewById(R.id.recyclerview);
        thumbRecyclerView = (RecyclerView) thumbLayout.findViewById(R.id.recyclerview);
        applyRecyclerView = (RecyclerView) applyLayout.findViewById(R.id.recyclerview);
        // Pull-to-refresh reloads from the first page; because the counter is 1 when the result
        // arrives, netFundPurchaseListSuccess clears the old rows before adding the new ones.
        purchaseRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                purchasePage = 1;//下拉刷新，page置1
                // Each request sends the member_id from AppInfo, the page number as text and a
                // page size written as the literal "20".
                fundPurchaseListPresenter.getData(
                        new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                        new OkHttpClientManager.Param("page", purchasePage + ""),
                        new OkHttpClientManager.Param("pageSize", "20"));
            }
        });
        // Same reset-and-reload as the purchase list, for the thumbed list.
        thumbRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                thumbPage = 1;//下拉刷新，page置1
                fundThumbListPresenter.getData(
                        new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                        new OkHttpClientManager.Param("page", thumbPage + ""),
                        new OkHttpClientManager.Param("pageSize", "20"));
            }
        });
        // Same reset-and-reload as the purchase list, for the applied list.
        applyRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                applyPage = 1;//下拉刷新，page置1
                fundApplyListPresenter.getData(
                        new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                        new OkHttpClientManager.Param("page", applyPage + ""),
                        new OkHttpClientManager.Param("pageSize", "20"));
            }
        });
        // Purchase rows use item_project_list_large; convert runs for every bind, including
        // recycled holders, so each view it sets is overwritten per row.
        purchaseAdapter = new CommonAdapter<FundPurchaseListModel.DataEntity>(this, R.layout.item_project_list_large, purchase_entites) {
            @Override
            protected void convert(ViewHolder holder, FundPurchaseListModel.DataEntity s, int position) {
                // getPicture() is appended to a fixed host prefix, so it is expected to be a path;
                // Glide loads it with the application context.
                Glide.with(getApplicationContext()).load("http://www.shop.example" + s.getPicture()).into((ImageView) holder.getView(R.id.item_project_list_large_good_img));
                // The status label is rotated 45 degrees on every bind, whatever the status turns
                // out to be.
                holder.getView(R.id.item_mainfragment_statustv).setRotation(45);
                holder.setText(R.id.item_project_list_large_good_name, s.getGood_name());
                holder.setImageResource(R.id.item_project_list_large_iv0, R.drawable.time);
                holder.setVisible(R.id.item_project_list_large_iv2, false);
                holder.setVisible(R.id.item_project_list_large_tv2, false);
                holder.setText(R.id.item_project_list_large_good_price, s.getUnit_price() + "");
                holder.setText(R.id.item_project_list_large_good_unit, "/" + s.getGood_unit());
                // Only purchase rows hide ll22 and des_tv; the thumbed adapter leaves them as the
                // layout defines them.
                holder.getView(R.id.item_project_list_large_ll22).setVisibility(View.GONE);
                holder.getView(R.id.des_tv).setVisibility(View.GONE);
                ProgressBar progressBar = holder.getView(R.id.progressBar);
                // getEndTime is in seconds and is scaled to milliseconds before the countdown is
                // computed, e.g. "1500000000" becomes 1500000000000; Long.parseLong throws
                // NumberFormatException if the value is null or not numeric.
                String time = MyUtils.getCountDown(System.currentTimeMillis(), 1000 * Long.parseLong(s.getEndTime()));
                holder.setText(R.id.item_project_list_large_tv0, time);
                // Only the status strings "0" to "3" are handled; any other value leaves the
                // label, price caption and progress as the recycled holder last showed them.
                switch (s.getStatus()) {
                    case "0":
                        holder.setText(R.id.item_mainfragment_statustv, "征询中");
                        holder.setText(R.id.item_project_list_large_good_price_name, "市场参考价：");
                        // Status "0" measures progress as goods_count against expect_count, both
                        // parsed from strings, and shows the same integer as "p0%" next to the
                        // bar.
                        int p0 = MyUtils.getProgress(Integer.parseInt(s.getGoods_count()), Integer.parseInt(s.getExpect_count()));
                        progressBar.setProgress(p0);
                        holder.setText(R.id.progressBar_tv, p0 + "%");
                        holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                        // In all four branches tv1 shows goods_count beside the same drawable;
                        // only the label, the price caption and the progress inputs differ.
                        holder.setText(R.id.item_project_list_large_tv1, s.getGoods_count());
                        break;
                    // Statuses "1", "2" and "3" share one calculation: crowd_num against the first
                    // entry of the crowd_price count list; get(0) throws IndexOutOfBoundsException
                    // when that list is empty.
                    case "1":
                        holder.setText(R.id.item_mainfragment_statustv, "众筹中");
                        holder.setText(R.id.item_project_list_large_good_price_name, "预订价：");
                        int p1 = MyUtils.getProgress(Integer.parseInt(s.getCrowd_num()), s.getCrowd_price().getCount().get(0));
                        progressBar.setProgress(p1);
                        holder.setText(R.id.progressBar_tv, p1 + "%");
                        holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                        holder.setText(R.id.item_project_list_large_tv1, s.getGoods_count());
                        break;
                    case "2":
                        holder.setText(R.id.item_mainfragment_statustv, "众筹失败");
                        holder.setText(R.id.item_project_list_large_good_price_name, "实际支付：");
                        int p2 = MyUtils.getProgress(Integer.parseInt(s.getCrowd_num()), s.getCrowd_price().getCount().get(0));
                        progressBar.setProgress(p2);
                        holder.setText(R.id.progressBar_tv, p2 + "%");
                        holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                        holder.setText(R.id.item_project_list_large_tv1, s.getGoods_count());
                        break;
                    case "3":
                        holder.setText(R.id.item_mainfragment_statustv, "已结束");
                        holder.setText(R.id.item_project_list_large_good_price_name, "实际支付：");
                        int p3 = MyUtils.getProgress(Integer.parseInt(s.getCrowd_num()), s.getCrowd_price().getCount().get(0));
                        progressBar.setProgress(p3);
                        holder.setText(R.id.progressBar_tv, p3 + "%");
                        holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                        holder.setText(R.id.item_project_list_large_tv1, s.getGoods_count());
                        break;
                }
            }
        };
        // The click position indexes straight into purchase_entites, the same list the adapter
        // shows; the detail screen gets the row's status and good_id.
        purchaseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(MyProductCongregation_ListActivity.this, ProductCongregation_DetailActivity_.class);
                i.putExtra("status", purchase_entites.get(position).getStatus());
                i.putExtra("good_id", purchase_entites.get(position).getGood_id());
                startActivity(i);
            }

            // Returning false leaves long presses unconsumed.
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Thumbed rows use the same row layout as purchase rows, but tv0 is never set here, so it
        // keeps the layout's own text, and ll22 and des_tv stay visible.
        thumbAdapter = new CommonAdapter<FundThumbListModel.DataEntity>(this, R.layout.item_project_list_large, thumb_entites) {
            @Override
            protected void convert(ViewHolder holder, FundThumbListModel.DataEntity s, int position) {
                Glide.with(getApplicationContext()).load("http://www.shop.example" + s.getPicture()).into((ImageView) holder.getView(R.id.item_project_list_large_good_img));
                holder.getView(R.id.item_mainfragment_statustv).setRotation(45);
                holder.setText(R.id.item_project_list_large_good_name, s.getGood_name());
                holder.setImageResource(R.id.item_project_list_large_iv0, R.drawable.time);
                holder.setVisible(R.id.item_project_list_large_iv2, false);
                holder.setVisible(R.id.item_project_list_large_tv2, false);
                holder.setText(R.id.item_project_list_large_good_price, s.getUnit_price() + "");
                holder.setText(R.id.item_project_list_large_good_unit, "/" + s.getGood_unit());
                ProgressBar progressBar = holder.getView(R.id.progressBar);
                // The status branches match the purchase adapter's one for one, including the
                // crowd_price get(0) requirement for statuses "1" to "3".
                switch (s.getStatus()) {
                    case "0":
                        holder.setText(R.id.item_mainfragment_statustv, "征询中");
                        holder.setText(R.id.item_project_list_large_good_price_name, "市场参考价：");
                        int p0 = MyUtils.getProgress(Integer.parseInt(s.getGoods_count()), Integer.parseInt(s.getExpect_count()));
                        progressBar.setProgress(p0);
                        holder.setText(R.id.progressBar_tv, p0 + "%");
                        holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                        holder.setText(R.id.item_project_list_large_tv1, s.getGoods_count());
                        break;
                    case "1":
                        holder.setText(R.id.item_mainfragment_statustv, "众筹中");
                        holder.setText(R.id.item_project_list_large_good_price_name, "预订价：");
                        int p1 = MyUtils.getProgress(Integer.parseInt(s.getCrowd_num()), s.getCrowd_price().getCount().get(0));
                        progressBar.setProgress(p1);
                        holder.setText(R.id.progressBar_tv, p1 + "%");
                        holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                        holder.setText(R.id.item_project_list_large_tv1, s.getGoods_count());
                        break;
                    case "2":
                        holder.setText(R.id.item_mainfragment_statustv, "众筹失败");
                        holder.setText(R.id.item_project_list_large_good_price_name, "实际支付：");
                        int p2 = MyUtils.getProgress(Integer.parseInt(s.getCrowd_num()), s.getCrowd_price().getCount().get(0));
                        progressBar.setProgress(p2);
                        holder.setText(R.id.progressBar_tv, p2 + "%");
                        holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                        holder.setText(R.id.item_project_list_large_tv1, s.getGoods_count());
                        break;
                    case "3":
                        holder.setText(R.id.item_mainfragment_statustv, "已结束");
                        holder.setText(R.id.item_project_list_large_good_price_name, "实际支付：");
                        int p3 = MyUtils.getProgress(Integer.parseInt(s.getCrowd_num()), s.getCrowd_price().getCount().get(0));
                        progressBar.setProgress(p3);
                        holder.setText(R.id.progressBar_tv, p3 + "%");
                        holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.great);
                        holder.setText(R.id.item_project_list_large_tv1, s.getGoods_count());
                        break;
                }
            }
        };
        // Opens the same detail screen as purchase rows, reading status and good_id from
        // thumb_entites.
        thumbAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(MyProductCongregation_ListActivity.this, ProductCongregation_DetailActivity_.class);
                i.putExtra("status", thumb_entites.get(position).getStatus());
                i.putExtra("good_id", thumb_entites.get(position).getGood_id());
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Applied rows use a separate layout that shows only a name, a submission time, a picture
        // and a review status.
        applyAdapter = new CommonAdapter<FundApplyListModel.DataEntity>(this, R.layout.item_myproductcongregation_list, apply_entites) {
            @Override
            protected void convert(ViewHolder holder, FundApplyListModel.DataEntity s, int position) {
                holder.setText(R.id.item_myproductcongregation_list_name, s.getApply_name());
                // add_time is in seconds, so it is multiplied by 1000 and turned back into a
                // string for getMillisToDate3, e.g. "1600000000" becomes "1600000000000".
                holder.setText(R.id.item_myproductcongregation_list_time, CalendarFormatUtils.getMillisToDate3(Long.parseLong(s.getAdd_time()) * 1000 + ""));
                ImageView iv = holder.getView(R.id.item_myproductcongregation_list_iv);
                // Glide is tied to the activity here, so the request follows the activity's
                // lifecycle; R.drawable.test is shown if the load fails.
                Glide.with(MyProductCongregation_ListActivity.this).load("http://www.shop.example" + s.getPicture()).error(R.drawable.test).into(iv);
                // Logs the full picture address under the tag "TAG" each time a row is bound.
                Log.i("TAG", "NetworkAddress.SERVER_HOST + s.getPicture()=======http://www.shop.example" + s.getPicture());
                // Status "0" gets the textcolorEA5520 color and statuses "1" and "2" get
                // textcolor99; any other value keeps the text and color the recycled holder last
                // had.
                switch (s.getStatus()) {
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
        // Applied rows open MyProductCongregation_DetailActivity_ and pass only apply_id, read
        // from apply_entites by position.
        applyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(MyProductCongregation_ListActivity.this, MyProductCongregation_DetailActivity_.class);
                i.putExtra("apply_id", apply_entites.get(position).getApply_id());
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Each RecyclerView needs its own LinearLayoutManager, because one layout manager cannot
        // be attached to two RecyclerViews.
        purchaseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        thumbRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        applyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        purchaseRecyclerView.setAdapter(purchaseAdapter);
        thumbRecyclerView.setAdapter(thumbAdapter);
        applyRecyclerView.setAdapter(applyAdapter);
        // Infinite scroll: when MyUtils.isSlideToBottom reports the bottom and no load is running,
        // the spinner is switched on, the page goes up and the next page is requested. Example:
        // after page 1, reaching the bottom requests page 2, and further scroll events are ignored
        // until netFundPurchaseListSuccess turns refreshing off.
        purchaseRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (MyUtils.isSlideToBottom(recyclerView) && !purchaseRefreshLayout.isRefreshing()) {
                    // Setting refreshing before the request is what blocks the next onScrolled
                    // call from requesting yet another page.
                    purchaseRefreshLayout.setRefreshing(true);
                    purchasePage++;
                    fundPurchaseListPresenter.getData(
                            new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                            new OkHttpClientManager.Param("page", purchasePage + ""),
                            new OkHttpClientManager.Param("pageSize", "20"));
                }
            }
        });
        // Same bottom-of-list paging for the thumbed list, guarded by thumbRefreshLayout.
        thumbRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (MyUtils.isSlideToBottom(recyclerView) && !thumbRefreshLayout.isRefreshing()) {
                    thumbRefreshLayout.setRefreshing(true);
                    thumbPage++;
                    fundThumbListPresenter.getData(
                            new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                            new OkHttpClientManager.Param("page", thumbPage + ""),
                            new OkHttpClientManager.Param("pageSize", "20"));
                }
            }
        });
        // Same bottom-of-list paging for the applied list, guarded by applyRefreshLayout.
        applyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (MyUtils.isSlideToBottom(recyclerView) && !applyRefreshLayout.isRefreshing()) {
                    applyRefreshLayout.setRefreshing(true);
                    applyPage++;
                    fundApplyListPresenter.getData(
                            new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                            new OkHttpClientManager.Param("page", applyPage + ""),
                            new OkHttpClientManager.Param("pageSize", "20"));
                }
            }
        });
        // Pages are added in the same order as the titles below (purchased, thumbed, applied), and
        // the two lists are paired by index.
        List<View> views = new ArrayList<>();
        views.add(purchaseLayout);
        views.add(thumbLayout);
        views.add(applyLayout);
        List<String> titles2 = new ArrayList<>();
        titles2.add("已购买");
        titles2.add("已点赞");
        titles2.add("已提议");
        // The third argument is a quarter of one third of the screen width, e.g. a 1080-pixel
        // screen gives 1080 / 3 / 4 = 90.
        setViewpager(views, titles2, Utility.getScreenWidth(this) / 3 / 4);
    }

    /**
     * Depends on center_tv having been injected from the activity_baselist toolbar.
     */
    private void setTopView() {
        center_tv.setText("我的众筹");
    }

    /**
     * Shows footview only on the last row, where position equals titles.size() - 1 (for a list of
     * 5, only position 4), and always hides the progress layout, ll2 and both status views; with
     * an empty list no position matches, so footview stays hidden.
     */
    private void setCommonAdapter(ViewHolder holder, int position, List<String> titles) {
        if (position == titles.size() - 1) {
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
     * Turning refreshing off first ends the pull-to-refresh spinner and frees the scroll
     * listener's guard for the next page.
     */
    public void netFundPurchaseListSuccess(FundPurchaseListModel model) {
        purchaseRefreshLayout.setRefreshing(false);
        // Page 1 means a fresh load or a pull-to-refresh, so old rows are dropped; later pages are
        // appended, e.g. 20 rows plus a second page of 20 gives 40.
        if (purchasePage == 1) {
            purchase_entites.clear();
        }
        // model.getData() must not be null, because ArrayList.addAll throws NullPointerException
        // on a null collection.
        purchase_entites.addAll(model.getData());
        purchaseAdapter.notifyDataSetChanged();
        // The empty-state background depends on the combined list size, so an empty later page
        // keeps the normal background while earlier rows remain.
        if (purchase_entites.size() == 0) {
            purchaseRecyclerView.setBackgroundResource(R.drawable.bg_empty);
        } else {
            purchaseRecyclerView.setBackgroundResource(R.color.bg0);
        }
    }

    /**
     * Same stop, clear-on-first-page, append and background logic as the purchase result, for the
     * thumbed list.
     */
    public void netFundThumbListSuccess(FundThumbListModel model) {
        thumbRefreshLayout.setRefreshing(false);
        if (thumbPage == 1) {
            thumb_entites.clear();
        }
        thumb_entites.addAll(model.getData());
        thumbAdapter.notifyDataSetChanged();
        if (thumb_entites.size() == 0) {
            thumbRecyclerView.setBackgroundResource(R.drawable.bg_empty);
        } else {
            thumbRecyclerView.setBackgroundResource(R.color.bg0);
        }
    }

    /**
     * Same stop, clear-on-first-page, append and background logic as the purchase result, for the
     * applied list.
     */
    public void netFundApplyListSuccess(FundApplyListModel model) {
        applyRefreshLayout.setRefreshing(false);
        if (applyPage == 1) {
            apply_entites.clear();
        }
        apply_entites.addAll(model.getData());
        applyAdapter.notifyDataSetChanged();
        if (apply_entites.size() == 0) {
            applyRecyclerView.setBackgroundResource(R.drawable.bg_empty);
        } else {
            applyRecyclerView.setBackgroundResource(R.color.bg0);
        }
    }

    /**
     * Issues the three requests one after another with the current counters, which are 1 on first
     * entry; each list's result is handled separately by its own success method, so the lists fill
     * independently.
     */
    public void getData() {
        fundPurchaseListPresenter.getData(
                new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                new OkHttpClientManager.Param("page", purchasePage + ""),
                new OkHttpClientManager.Param("pageSize", "20"));
        fundThumbListPresenter.getData(
                new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                new OkHttpClientManager.Param("page", thumbPage + ""),
                new OkHttpClientManager.Param("pageSize", "20"));
        fundApplyListPresenter.getData(
                new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                new OkHttpClientManager.Param("page", applyPage + ""),
                new OkHttpClientManager.Param("pageSize", "20"));
    }
}
