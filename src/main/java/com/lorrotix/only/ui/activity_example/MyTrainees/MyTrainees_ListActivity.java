/*
 * Lists the training participants of the logged-in member and opens the detail screen to add or
 * edit one. setUpView builds the presenter, toolbar and adapter, then requests the list by
 * member_id. netCoursePersonListSuccess replaces the contents of listEntitys, the list the adapter
 * shows. The detail screen is started with request code GOTODETAIL, and the list is fetched again
 * when it returns BACKREFRESH or on pull-to-refresh.
 */
package com.lorrotix.only.ui.activity_example.MyTrainees;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.CoursePersonListModel;
import com.lorrotix.only.presenter.presenter_example.CoursePersonListPresenter;
import com.lorrotix.only.ui.base.BaseListAloneActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的培训-列表
 */
@EActivity(R.layout.activity_baselistalone)
public class MyTrainees_ListActivity extends BaseListAloneActivity {

    @ViewById(R.id.toolbar_righttv)
    protected AppCompatTextView right_tv;
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    /**
     * Shared with the adapter built in setCenterView, so it must be changed in place; if it were
     * reassigned, the adapter would keep showing the old list.
     */
    List<CoursePersonListModel.ListEntity> listEntitys = new ArrayList<>();
    CommonAdapter commonAdapter;
    CoursePersonListPresenter coursePersonListPresenter;
    /**
     * One request code for both add and edit launches, so a single check in onActivityResult
     * covers both.
     */
    private static final int GOTODETAIL = 2001;
    /**
     * Public result code the detail screen sets after a successful add, update or delete.
     */
    public static final int BACKREFRESH = 2002;

    @Override
    protected void setUpView() {
        // The presenter must exist before getData runs at the end of setUpView.
        coursePersonListPresenter = new CoursePersonListPresenter(this);
        setTopView();
        setCenterView();
        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    private void setTopView() {
        center_tv.setText("培训人员");
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("添加");
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MyTrainees_ListActivity.this, MyTrainees_DetailActivity_.class);
                // Any value other than "修改" puts the detail screen in add mode, and no participant
                // is passed.
                i.putExtra("type", "添加");
                startActivityForResult(i,GOTODETAIL);
            }
        });
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator is cleared in netCoursePersonListSuccess when the new list
                // arrives.
                swipeRefreshLayout.setRefreshing(true);
                getData();
            }
        });
    }

    private void setCenterView() {
        commonAdapter = new CommonAdapter<CoursePersonListModel.ListEntity>(this, R.layout.item_mytrainess_list, listEntitys) {
            @Override
            protected void convert(ViewHolder holder, CoursePersonListModel.ListEntity s, int position) {
                // Each row shows only the participant name.
                holder.setText(R.id.item_mytrainess_list_name, s.getName());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(MyTrainees_ListActivity.this, MyTrainees_DetailActivity_.class);
                i.putExtra("type", "修改");
                // The entry at the tapped position is passed as a serializable extra, and the
                // detail screen reads it back under the same key.
                i.putExtra("listEntity", listEntitys.get(position));
                startActivityForResult(i,GOTODETAIL);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    public void netCoursePersonListSuccess(CoursePersonListModel m) {
        swipeRefreshLayout.setRefreshing(false);
        // Clearing and then adding keeps the same list bound to the adapter; for example, 3 rows
        // replaced by a response of 2 leave exactly 2.
        listEntitys.clear();
        listEntitys.addAll(m.getList());
        commonAdapter.notifyDataSetChanged();
    }

    public void getData() {
        // Uses the member_id stored for the logged-in user.
        coursePersonListPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, or a detail screen closed by its back arrow without a result, cause
        // no reload.
        if (requestCode==GOTODETAIL){
            switch (resultCode){
                case BACKREFRESH:
                    getData();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
