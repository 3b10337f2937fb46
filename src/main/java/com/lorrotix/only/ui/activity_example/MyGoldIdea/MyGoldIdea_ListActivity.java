/*
 * Shows the signed-in member's ideas in three swipeable tabs: liked, proposed and collected. Each
 * tab is a pull-to-refresh list with its own presenter, adapter and data list. setUpView creates
 * the presenters, builds and wires the three pages, then asks all three presenters for data keyed
 * by the member id. Each tab's results come in through its own public success method. That method
 * refills the tab's list in place, redraws the adapter and switches to an empty-state background
 * when no rows came back. Tapping a row opens a detail screen and passes the row's apply id.
 */
package com.lorrotix.only.ui.activity_example.MyGoldIdea;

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
import com.lorrotix.only.model.model_example.IdeaFindCollectionModel;
import com.lorrotix.only.model.model_example.IdeaFindProposalModel;
import com.lorrotix.only.model.model_example.IdeaFindThumbsModel;
import com.lorrotix.only.presenter.presenter_example.IdeaFindCollectionPresenter;
import com.lorrotix.only.presenter.presenter_example.IdeaFindProposalPresenter;
import com.lorrotix.only.presenter.presenter_example.IdeaFindThumbsPresenter;
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_DetailActivity_;
import com.lorrotix.only.ui.base.BaseListActivity;
import com.lorrotix.only.ui.view.CircleImageView;
import com.lorrotix.only.util.MyPagerAdapter;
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
public class MyGoldIdea_ListActivity extends BaseListActivity {

    /**
     * Toolbar title view, filled once in setTopView with the "my gold ideas" heading.
     */
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;

    IdeaFindThumbsPresenter ideaFindThumbsPresenter;
    IdeaFindProposalPresenter ideaFindProposalPresenter;
    IdeaFindCollectionPresenter ideaFindCollectionPresenter;

    CommonAdapter commonAdapter0;
    CommonAdapter commonAdapter1;
    CommonAdapter commonAdapter2;

    List<View> views = new ArrayList<>();

    View layout_baselist0, layout_baselist1, layout_baselist2;
    SwipeRefreshLayout swipeRefreshLayout0, swipeRefreshLayout1, swipeRefreshLayout2;
    RecyclerView recyclerView0, recyclerView1, recyclerView2;
    /**
     * Row data for tabs 0, 1 and 2. The adapters and the click handlers read these same list
     * objects, so the success methods clear and refill them instead of assigning new lists.
     */
    List<IdeaFindThumbsModel.RspEntity> rsp0 = new ArrayList<>();
    List<IdeaFindProposalModel.RspEntity> rsp1 = new ArrayList<>();
    List<IdeaFindCollectionModel.RspEntity> rsp2 = new ArrayList<>();

    /**
     * Date-only pattern for the liked tab; the second pattern adds hours and minutes for the
     * collected tab. Both format server times that arrive as seconds.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void setUpView() {
        // Presenters and views must exist before getData runs. Otherwise a success method would
        // reach swipeRefreshLayout0 or commonAdapter0 while they are still null.
        super.setUpView();
        ideaFindThumbsPresenter = new IdeaFindThumbsPresenter(this);
        ideaFindProposalPresenter = new IdeaFindProposalPresenter(this);
        ideaFindCollectionPresenter = new IdeaFindCollectionPresenter(this);

        setTopView();
        setCenterView();
        showLoadingDialog();
        getData();
    }

    private void setTopView() {
        center_tv.setText("我的金点子");
    }

    private void setCenterView() {
        // The same page layout is inflated three times because a View can sit in only one parent,
        // so each pager page needs its own tree.
        layout_baselist0 = getLayoutInflater().inflate(R.layout.itemlayout_goldidealist, null);
        layout_baselist1 = getLayoutInflater().inflate(R.layout.itemlayout_goldidealist, null);
        layout_baselist2 = getLayoutInflater().inflate(R.layout.itemlayout_goldidealist, null);

        swipeRefreshLayout0 = (SwipeRefreshLayout) layout_baselist0.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout1 = (SwipeRefreshLayout) layout_baselist1.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout2 = (SwipeRefreshLayout) layout_baselist2.findViewById(R.id.swiperefreshlayout);
        // Each refresh listener re-requests only its own tab. Its spinner is stopped by the
        // matching success method, not here.
        swipeRefreshLayout0.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ideaFindThumbsPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(MyGoldIdea_ListActivity.this)));
            }
        });
        swipeRefreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ideaFindProposalPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(MyGoldIdea_ListActivity.this)));
            }
        });
        swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ideaFindCollectionPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(MyGoldIdea_ListActivity.this)));
            }
        });
        recyclerView0 = (RecyclerView) layout_baselist0.findViewById(R.id.recyclerview);
        recyclerView1 = (RecyclerView) layout_baselist1.findViewById(R.id.recyclerview);
        recyclerView2 = (RecyclerView) layout_baselist2.findViewById(R.id.recyclerview);

        // The liked and collected tabs share item_goldidea_list, while the proposed tab uses
        // item_goldidea_list2, which has a status field. convert only forwards to the
        // setCommonAdapter methods below.
        commonAdapter0 = new CommonAdapter<IdeaFindThumbsModel.RspEntity>(MyGoldIdea_ListActivity.this, R.layout.item_goldidea_list, rsp0) {
            @Override
            protected void convert(ViewHolder holder, IdeaFindThumbsModel.RspEntity s, int position) {
                setCommonAdapter0(holder, s, position);
            }
        };

        commonAdapter1 = new CommonAdapter<IdeaFindProposalModel.RspEntity>(MyGoldIdea_ListActivity.this, R.layout.item_goldidea_list2, rsp1) {
            @Override
            protected void convert(ViewHolder holder, IdeaFindProposalModel.RspEntity s, int position) {
                setCommonAdapter1(holder, s, position);
            }
        };
        commonAdapter2 = new CommonAdapter<IdeaFindCollectionModel.RspEntity>(MyGoldIdea_ListActivity.this, R.layout.item_goldidea_list, rsp2) {
            @Override
            protected void convert(ViewHolder holder, IdeaFindCollectionModel.RspEntity s, int position) {
                setCommonAdapter2(holder, s, position);
            }
        };

        recyclerView0.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView0.setAdapter(commonAdapter0);
        recyclerView1.setAdapter(commonAdapter1);
        recyclerView2.setAdapter(commonAdapter2);
        commonAdapter0.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(MyGoldIdea_ListActivity.this, GoldIdea_DetailActivity_.class);
                // position is used directly as an index into rsp0, the list this adapter was built
                // on.
                i.putExtra("apply_id",rsp0.get(position).getApply_id());
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        commonAdapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Unlike the other two tabs, a proposed row opens MyGoldIdea_DetailActivity_; all
                // three send the id under the same "apply_id" key.
                Intent i = new Intent(MyGoldIdea_ListActivity.this, MyGoldIdea_DetailActivity_.class);
                i.putExtra("apply_id",rsp1.get(position).getApply_id());
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        commonAdapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(MyGoldIdea_ListActivity.this, GoldIdea_DetailActivity_.class);
                i.putExtra("apply_id",rsp2.get(position).getApply_id());
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // This local list sets the page order. It must stay aligned with titles, so page 0 is
        // liked, 1 is proposed and 2 is collected, matching rsp0 to rsp2.
        List<View> views = new ArrayList<>();
        views.add(layout_baselist0);
        views.add(layout_baselist1);
        views.add(layout_baselist2);
        List<String> titles = new ArrayList<>();
        titles.add("已点赞");
        titles.add("已提议");
        titles.add("已收藏");
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views, titles);
        viewpager.setAdapter(myPagerAdapter);
        tablayout.setupWithViewPager(viewpager);
        // Each tab spans a third of the screen width, and a quarter of that goes to both
        // arguments. A 1080 px screen gives 1080 / 3 / 4 = 90 for each.
        setIndicator(this, tablayout, Utility.getScreenWidth(this) / 3 / 4, Utility.getScreenWidth(this) / 3 / 4);


    }

    private void setCommonAdapter0(ViewHolder holder, IdeaFindThumbsModel.RspEntity s, int position) {
        // Portrait and image paths from the server are relative, so each is prefixed with the
        // fixed host before Glide loads it.
        Glide.with(this).load("http://www.goldidea.example" + s.getPortrait()).into((CircleImageView) holder.getView(R.id.item_goldidea_list_head));
        Glide.with(this).load("http://www.goldidea.example" + s.getApply_img()).into((ImageView) holder.getView(R.id.item_goldidea_list_iv0));
        holder.setText(R.id.item_goldidea_list_name, s.getMember_name());
        holder.setText(R.id.item_goldidea_list_title, s.getApply_name());
        holder.setText(R.id.item_goldidea_list_content, s.getApply_desc());
        holder.setText(R.id.item_goldidea_list_tv0, s.getComment_count());
        holder.setText(R.id.item_goldidea_list_tv1, s.getThumbs());
        // add_time is in seconds and Date wants milliseconds, so "1500000000" becomes
        // 1500000000000. A non-numeric value makes Long.parseLong throw while the row binds.
        holder.setText(R.id.item_goldidea_list_tv2, simpleDateFormat.format(new Date(Long.parseLong(s.getAdd_time()) * 1000)));
    }

    private void setCommonAdapter1(ViewHolder holder, IdeaFindProposalModel.RspEntity s, int position) {
        // A proposal carries a list of images, and only the first is shown. With an empty list a
        // null load is still issued for the view, so it is not left with nothing requested.
        if (s.getApply_img().size() != 0) {
            Glide.with(this).load("http://www.goldidea.example" + s.getApply_img().get(0)).into((ImageView) holder.getView(R.id.item_goldidea_list_iv0));
        } else {
            Glide.with(this).load((String) null).into((ImageView) holder.getView(R.id.item_goldidea_list_iv0));
        }
        holder.setText(R.id.item_goldidea_list_title, s.getApply_name());
        holder.setText(R.id.item_goldidea_list_content, s.getApply_desc());
        //0未审核1已通过2未通过
        switch (s.getStatus()) {
            // Pending uses textcolorEA5520 and both decided states use textcolor99. Any value
            // other than "0", "1" or "2" matches no case and leaves the status view untouched.
            case "0":
                holder.setText(R.id.item_goldidea_list_status, "待审核");
                holder.setTextColor(R.id.item_goldidea_list_status, getResources().getColor(R.color.textcolorEA5520));
                break;
            case "1":
                holder.setText(R.id.item_goldidea_list_status, "审核通过");
                holder.setTextColor(R.id.item_goldidea_list_status, getResources().getColor(R.color.textcolor99));
                break;
            case "2":
                holder.setText(R.id.item_goldidea_list_status, "审核未通过");
                holder.setTextColor(R.id.item_goldidea_list_status, getResources().getColor(R.color.textcolor99));
                break;
        }
    }

    private void setCommonAdapter2(ViewHolder holder, IdeaFindCollectionModel.RspEntity s, int position) {
        Glide.with(this).load("http://www.goldidea.example" + s.getPortrait()).into((CircleImageView) holder.getView(R.id.item_goldidea_list_head));
        Glide.with(this).load("http://www.goldidea.example" + s.getApply_img()).into((ImageView) holder.getView(R.id.item_goldidea_list_iv0));
        holder.setText(R.id.item_goldidea_list_name, s.getMember_name());
        holder.setText(R.id.item_goldidea_list_title, s.getApply_name());
        holder.setText(R.id.item_goldidea_list_content, s.getApply_desc());
        // The collected tab reuses the liked-tab row layout, so the counters and their icons are
        // hidden instead of filled.
        holder.setVisible(R.id.item_goldidea_list_tv0, false);
        holder.setVisible(R.id.item_goldidea_list_tv1, false);
        holder.setVisible(R.id.item_goldidea_list_iv1, false);
        holder.setVisible(R.id.item_goldidea_list_iv2, false);
        // Same seconds-to-milliseconds step as in the liked tab, but shown with hour and minute.
        holder.setText(R.id.item_goldidea_list_tv2, simpleDateFormat2.format(new Date(Long.parseLong(s.getAdd_time()) * 1000)));
    }

    /**
     * Sends three independent requests with the same member id. Their responses can come back in
     * any order, and each updates only its own tab.
     */
    public void getData() {
        ideaFindThumbsPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(MyGoldIdea_ListActivity.this)));
        ideaFindProposalPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(MyGoldIdea_ListActivity.this)));
        ideaFindCollectionPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(MyGoldIdea_ListActivity.this)));
    }

    //数据获取成功
    public void netIdeaFindThumbsSuccess(IdeaFindThumbsModel m) {
        // Stops the spinner whether the load came from a swipe or from the first load in
        // setUpView.
        swipeRefreshLayout0.setRefreshing(false);
        rsp0.clear();
        rsp0.addAll(m.getRsp());
        commonAdapter0.notifyDataSetChanged();
        // An empty response shows the bg_empty drawable behind the list. Any rows restore the
        // plain bg0 colour, so the state follows each refresh.
        if (rsp0.size() == 0) {
            recyclerView0.setBackgroundResource(R.drawable.bg_empty);
        } else {
            recyclerView0.setBackgroundResource(R.color.bg0);
        }
    }

    public void netIdeaFindProposalSuccess(IdeaFindProposalModel m) {
        // Same refill-and-redraw steps as the liked tab, applied to the proposed tab's list,
        // adapter and views.
        swipeRefreshLayout1.setRefreshing(false);
        rsp1.clear();
        rsp1.addAll(m.getRsp());
        commonAdapter1.notifyDataSetChanged();
        if (rsp1.size() == 0) {
            recyclerView1.setBackgroundResource(R.drawable.bg_empty);
        } else {
            recyclerView1.setBackgroundResource(R.color.bg0);
        }
    }

    public void netIdeaFindCollectionSuccess(IdeaFindCollectionModel m) {
        // Same steps again for the collected tab; rsp2 keeps its identity so commonAdapter2 and
        // its click handler see the new rows.
        swipeRefreshLayout2.setRefreshing(false);
        rsp2.clear();
        rsp2.addAll(m.getRsp());
        commonAdapter2.notifyDataSetChanged();
        if (rsp2.size() == 0) {
            recyclerView2.setBackgroundResource(R.drawable.bg_empty);
        } else {
            recyclerView2.setBackgroundResource(R.color.bg0);
        }
    }
}
