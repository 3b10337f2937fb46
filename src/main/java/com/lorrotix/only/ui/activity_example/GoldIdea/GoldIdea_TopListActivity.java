/*
 * Shows a ranking list of ideas with two tabs, monthly and overall, that share one RecyclerView
 * page. Selecting a tab sets date and calls getData, which sends date and the user's status
 * through IdeaFindRankingPresenter. netIdeaFindRankingSuccess replaces the contents of rspEntities
 * in place and refreshes the adapter. Each row shows an avatar, the first idea image, counts, a
 * formatted time and a numbered rank badge. Tapping a row opens the detail screen for that entry's
 * apply_id.
 */
package com.lorrotix.only.ui.activity_example.GoldIdea;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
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
import com.lorrotix.only.model.model_example.IdeaFindRankingModel;
import com.lorrotix.only.presenter.presenter_example.IdeaFindRankingPresenter;
import com.lorrotix.only.ui.base.BaseApplicatoin;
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
public class GoldIdea_TopListActivity extends BaseListActivity {
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    IdeaFindRankingPresenter ideaFindAllApplyPresenter;
    View layout_baselist0;
    SwipeRefreshLayout swipeRefreshLayout0;
    RecyclerView recyclerView0;
    CommonAdapter commonAdapter0;
    List<View> views = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so it must be cleared and refilled in place
     * rather than reassigned.
     */
    List<IdeaFindRankingModel.RspEntity> rspEntities = new ArrayList<>();
    // "1" = monthly ranking, "2" = overall ranking
    String date = "1";

    /**
     * Formats add_time, which arrives in seconds, as date and minutes.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    @Override
    protected void setUpView() {
        super.setUpView();
        ideaFindAllApplyPresenter = new IdeaFindRankingPresenter(this);
        setTopView();
        setCenterView();
        // The loading dialog shown here is dismissed in netIdeaFindRankingSuccess.
        showLoadingDialog();
        getData();
    }


    private void setTopView() {
        center_tv.setText("排行榜");
    }

    private void setCenterView() {
        // Only one page is inflated; both tabs reload this same list instead of switching pages.
        layout_baselist0 = getLayoutInflater().inflate(R.layout.itemlayout_dualmeetlist, null);
        swipeRefreshLayout0 = (SwipeRefreshLayout) layout_baselist0.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout0.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout0.setRefreshing(true);
                getData();
            }
        });
        recyclerView0 = (RecyclerView) layout_baselist0.findViewById(R.id.recyclerview);
        commonAdapter0 = new CommonAdapter<IdeaFindRankingModel.RspEntity>(this, R.layout.item_goldidea_list, rspEntities) {
            @Override
            protected void convert(ViewHolder holder, IdeaFindRankingModel.RspEntity o, int position) {
                setCommonAdapter(holder, o, position);
            }
        };
        recyclerView0.setLayoutManager(new LinearLayoutManager(this));
        recyclerView0.setAdapter(commonAdapter0);
        commonAdapter0.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(GoldIdea_TopListActivity.this, GoldIdea_DetailActivity_.class);
                // The clicked position indexes rspEntities directly, so it matches the row only
                // while the adapter shows that list unchanged.
                intent.putExtra("apply_id", rspEntities.get(position).getApply_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        List<View> views = new ArrayList<>();
        views.add(layout_baselist0);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views, new ArrayList());
        viewpager.setAdapter(myPagerAdapter);
        tablayout.addTab(tablayout.newTab().setText("月排行榜"));
        tablayout.addTab(tablayout.newTab().setText("总排行榜"));
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                 // Matches on the tab label text, so the cases must equal the texts passed to
                 // addTab above. A tab with any other label leaves date as it was.
                 switch (tab.getText().toString()){
                    case "月排行榜":
                        date = "1";
                        break;
                    case "总排行榜":
                        date = "2";
                        break;
                }
                swipeRefreshLayout0.setRefreshing(true);
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Both values are a sixth of the screen width, e.g. 180 px on a 1080 px screen.
        setIndicator(this, tablayout, Utility.getScreenWidth(this) / 2 / 3, Utility.getScreenWidth(this) / 2 / 3);
    }

    private void setCommonAdapter(ViewHolder holder, IdeaFindRankingModel.RspEntity o, int position) {
        Glide.with(BaseApplicatoin.getApplication()).load("http://www.ideahub.example"+o.getPortrait()).into((CircleImageView) holder.getView(R.id.item_goldidea_list_head));
        // A row with no images, or a null first entry, has its image cleared so a recycled row
        // does not keep a previous entry's picture.
        if (o.getApply_img().size()!=0&&o.getApply_img().get(0)!=null){
            Glide.with(BaseApplicatoin.getApplication()).load("http://www.ideahub.example/"+o.getApply_img().get(0)).into((ImageView) holder.getView(R.id.item_goldidea_list_iv0));
        } else {
            ((ImageView) holder.getView(R.id.item_goldidea_list_iv0)).setImageDrawable(null);
        }
        holder.setText(R.id.item_goldidea_list_name, o.getMember_name());
        holder.setText(R.id.item_goldidea_list_title, o.getApply_name());
        holder.setText(R.id.item_goldidea_list_content, o.getApply_desc());
        holder.setText(R.id.item_goldidea_list_tv0, o.getComment_count());
        holder.setText(R.id.item_goldidea_list_tv1, o.getGoods_count());
        // add_time is seconds since the epoch and is multiplied by 1000 for Date, e.g.
        // "1500000000" becomes 1500000000000 ms.
        holder.setText(R.id.item_goldidea_list_tv2, simpleDateFormat.format(new Date(Long.parseLong(o.getAdd_time()) * 1000)));
        holder.setVisible(R.id.item_goldidea_list_statustv, true);
        holder.setVisible(R.id.item_goldidea_list_statuscv, true);
        // The rank is the 1-based position in rspEntities. Ranks 1, 2 and 3 get their own badge
        // colours, and every later rank shares the default colour.
        int num = rspEntities.indexOf(o) + 1;
        holder.setText(R.id.item_goldidea_list_statustv, "" + num);
        CardView cv = (CardView) holder.getView(R.id.item_goldidea_list_statuscv);
        switch (num) {
            case 1:
                cv.setCardBackgroundColor(0xffea5520);
                break;
            case 2:
                cv.setCardBackgroundColor(0xffea9720);
                break;
            case 3:
                cv.setCardBackgroundColor(0xffc4d700);
                break;
            default:
                cv.setCardBackgroundColor(0xff5abcdf);
                break;
        }

    }

    public void getData() {
        ideaFindAllApplyPresenter.getData(new OkHttpClientManager.Param("date", date)
                , new OkHttpClientManager.Param("status", AppInfo.getStatus(this)));
    }

    /**
     * Stops both the first-load dialog and the pull-to-refresh spinner, since either may be
     * active.
     */
    public void netIdeaFindRankingSuccess(IdeaFindRankingModel ideaFindRankingModel) {
        cancelLoadingDialog();
        swipeRefreshLayout0.setRefreshing(false);
        rspEntities.clear();
        rspEntities.addAll( ideaFindRankingModel.getRsp());
        commonAdapter0.notifyDataSetChanged();
    }
}
