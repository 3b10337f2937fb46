/*
 * Lists upcoming-registration courses page by page. setUpView wires the toolbar, a RecyclerView
 * backed by listEntitys, and swipe-to-refresh, then requests page 1 through
 * CourseSoonListPresenter. Results come back to netCourseSoonListSuccess, which replaces the list
 * for page 1 and appends for later pages. The fields page, isLoading and isLastPage are shared by
 * the scroll listener, the refresh listener and that callback, and together they decide when
 * another page is fetched. Tapping a row opens the detail screen with that row's course id.
 */
package com.lorrotix.only.ui.activity_example.MeetingTraining;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.lorrotix.only.model.model_example.CourseSoonListModel;
import com.lorrotix.only.presenter.presenter_example.CourseSoonListPresenter;
import com.lorrotix.only.ui.base.BaseListAloneActivity;
import com.lorrotix.only.util.MyUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_baselistalone)
public class MeetingTraining_UpcomingRegistrationListActivity extends BaseListAloneActivity {

    CourseSoonListPresenter courseSoonListPresenter;
    /**
     * The adapter holds this same list by reference. It is only changed in
     * netCourseSoonListSuccess, which then calls notifyDataSetChanged.
     */
    List<CourseSoonListModel.ListEntity> listEntitys = new ArrayList<>();
    CommonAdapter commonAdapter;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");

    @ViewById(R.id.toolbar_centertv)
    protected
    TextView center_tv;

    @ViewById
    protected
    SwipeRefreshLayout swiperefreshlayout;

    @Override
    protected void setUpView() {
        courseSoonListPresenter = new CourseSoonListPresenter(this);
        setTopView();
        setCenterView();
        getData();
    }

    private void setTopView() {
        center_tv.setText("即将报名");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setCenterView() {
        // convert ignores the entity it is handed and looks the row up again by position in
        // listEntitys.
        commonAdapter = new CommonAdapter<CourseSoonListModel.ListEntity>(this, R.layout.item_project_list_large, listEntitys) {
            @Override
            protected void convert(ViewHolder holder, CourseSoonListModel.ListEntity s, int position) {
                setCommonAdapter(holder, position);
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(MeetingTraining_UpcomingRegistrationListActivity.this, MeetingTraining_UpcomingRegistrationDetailActivity_.class);
                // The tapped position indexes listEntitys directly to fetch the course id passed
                // to the detail screen.
                i.putExtra("course_id", listEntitys.get(position).getCourse_id());
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commonAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This check runs on every scroll callback while the list is at the bottom. The
                // three flags stop a second request from starting while one is pending, while a
                // refresh runs, or after an empty page.
                if (MyUtils.isSlideToBottom(recyclerView))
                    if (!swipeRefreshLayout.isRefreshing() && !isLoading && !isLastPage) {
                        isLoading = true;
                        showLoadingDialog();
                        // The page advances before the request; once a page comes back empty,
                        // bottom scrolls stop asking for more until a refresh.
                        page++;
                        getData();
                    }
            }
        });
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging so that the callback clears the list before adding page 1.
                // isLoading is cleared too, so an earlier load that never returned no longer
                // blocks bottom scrolls.
                page = 1;
                isLastPage = false;
                isLoading = false;
                getData();
            }
        });
    }

    private void setCommonAdapter(ViewHolder holder, int position) {
        holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.GONE);
        // Only the last row shows the footer view. Rows are recycled, so the else branch must hide
        // the footer again on every other row.
        if (position == listEntitys.size() - 1) {
            holder.getView(R.id.footview).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.footview).setVisibility(View.GONE);
        }

        // The status label is turned 45 degrees on every bind.
        holder.getView(R.id.item_mainfragment_statustv).setRotation(45);
        CourseSoonListModel.ListEntity listEntity = listEntitys.get(position);

        Glide.with(getApplicationContext()).load("http://www.shop.example" + listEntity.getCourse_img()).into(((ImageView) holder.getView(R.id.item_project_list_large_good_img)));
        holder.setText(R.id.item_mainfragment_statustv, "即将报名");
        holder.setText(R.id.item_project_list_large_good_name, listEntity.getCourse_title());

        holder.setText(R.id.item_project_list_large_good_price_name, "会务费：");

        holder.setText(R.id.item_project_list_large_good_price, listEntity.getUnit_price());
        holder.setText(R.id.item_project_list_large_good_unit, "/人");

        holder.setImageResource(R.id.item_project_list_large_iv0, R.drawable.addr);
        holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.man);
        holder.setImageResource(R.id.item_project_list_large_iv2, R.drawable.time);

        holder.setText(R.id.item_project_list_large_tv0, listEntity.getLocation());
        // Shows the enter count over the total count; for example, 12 and 30 give "12/30".
        holder.setText(R.id.item_project_list_large_tv1, listEntity.getEnter_count() + "/" + listEntity.getCount());
        holder.setText(R.id.item_project_list_large_tv2, listEntity.getEnter_start_time());
    }

    /**
     * Paging state: page starts at 1 and is sent as text, and pageSize asks for 20 rows per
     * request.
     */
    int page = 1;
    String pageSize = "20";
    boolean isLoading = false;
    boolean isLastPage = false;

    public void netCourseSoonListSuccess(CourseSoonListModel m) {
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        // Example: page 1 returns 20 rows, so the list is replaced. A bottom scroll moves to page
        // 2, and its 20 rows are appended. If page 3 comes back null or empty, isLastPage is set,
        // a toast is shown, page stays 3, and nothing more loads until a refresh resets it.
        if (page == 1) listEntitys.clear();
        if (m.getList() != null && (m.getList().size() != 0)) listEntitys.addAll(m.getList());
        else {
            isLastPage = true;
            Utility.showToast(this, "没有更多了");
        }
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * page is read when this method is called, so callers must set it first. The response goes to
     * netCourseSoonListSuccess.
     */
    public void getData() {
        courseSoonListPresenter.getData(
                new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)),
                new OkHttpClientManager.Param("page", page + ""),
                new OkHttpClientManager.Param("pageSize", pageSize));
    }
}
