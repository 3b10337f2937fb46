/*
 * Lists the vote entries of one match in a RecyclerView inside a one-page ViewPager, with two tabs
 * that choose the type value (0 or 1) sent with each request. setUpView reads the extras, builds
 * the tabs, then builds the list page, and only then starts the refresh spinner and the first
 * request. netMatchFindVotaSuccess replaces the contents of rspEntities, which the adapter and the
 * click handler share. Tapping an entry opens the detail screen for a result, and a result code of
 * 1 closes this screen too.
 */
package com.lorrotix.only.ui.activity_example.DualMeet;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.MatchFindVotaModel;
import com.lorrotix.only.presenter.presenter_example.MatchFindVotaPresenter;
import com.lorrotix.only.ui.base.BaseListActivity;
import com.lorrotix.only.ui.view.CircleImageView;
import com.lorrotix.only.util.MyPagerAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * This is DualMeet 获取投票结果列表,
 *                 传入的参数有当前会议的ID
 */
@EActivity(R.layout.activity_baselist)
public class DualMeet_VotaListActivity extends BaseListActivity{
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;

    List<View> views=new ArrayList<>();

    MatchFindVotaPresenter matchFindVotaPresenter;
    /**
     * Holds 0 or 1, set by the tab listener and read by getData. Pull-to-refresh reuses whichever
     * value is current.
     */
    int type=0;
    String match_id="";
    String match_name="";

    View layout_baselist0;
    SwipeRefreshLayout swipeRefreshLayout0;
    RecyclerView recyclerView0;
    CommonAdapter commonAdapter0;
    /**
     * The adapter is built on this list, and the click handler reads from it. The reference is
     * never reassigned, only cleared and refilled, so the adapter always sees the current data.
     */
    List<MatchFindVotaModel.RspEntity> rspEntities=new ArrayList<>();
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy.MM.dd");

    @Override
    protected void setUpView() {
        // The super call must come first because tablayout and viewpager, used below, come from
        // the base list activity.
        super.setUpView();
        matchFindVotaPresenter=new MatchFindVotaPresenter(this);

        match_id=getIntent().getStringExtra("match_id");
        match_name=getIntent().getStringExtra("match_name");

        setTopView();
        setCenterView();

        // This must follow setCenterView, because swipeRefreshLayout0 is only created there.
        swipeRefreshLayout0.setRefreshing(true);
        getData();

    }

    private void setTopView(){
        // If the match_name extra is missing, this sets null.
        center_tv.setText(match_name);

        tablayout.addTab(tablayout.newTab().setText("人气最高"));
        tablayout.addTab(tablayout.newTab().setText("最新上线"));
        // Both values are a sixth of the screen width. For example, a 1080 px wide screen gives
        // 1080/2/3 = 180 for each.
        setIndicator(DualMeet_VotaListActivity.this,tablayout, Utility.getScreenWidth(DualMeet_VotaListActivity.this)/2/3,
                Utility.getScreenWidth(DualMeet_VotaListActivity.this)/2/3);

        // The listener is attached after both tabs are added, so the automatic selection of the
        // first tab does not call getData while swipeRefreshLayout0 is still null.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their label text, so these strings must equal the ones added
                // above, or type stays unchanged. Tapping the tab that is already selected
                // refetches nothing, because onTabReselected is empty.
                switch (""+tab.getText()){
                    case "人气最高":
                        type=0;
                        break;
                    case "最新上线":
                        type=1;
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

    }


    private void setCenterView(){

        // The list page is inflated by hand here and handed to the pager further down as its only
        // page.
        layout_baselist0=getLayoutInflater().inflate(R.layout.itemlayout_dualmeetlist,null);
        swipeRefreshLayout0=(SwipeRefreshLayout) layout_baselist0.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout0.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        recyclerView0=(RecyclerView) layout_baselist0.findViewById(R.id.recyclerview);

        // convert hands each bound row to setCommonAdapter, so the row layout is filled in one
        // place.
        commonAdapter0=new CommonAdapter<MatchFindVotaModel.RspEntity>(this,R.layout.item_dualmeet_votalist,rspEntities) {
            @Override
            protected void convert(ViewHolder holder, MatchFindVotaModel.RspEntity rspEntity, int position) {
                setCommonAdapter(holder,rspEntity, position);
            }
        };

        recyclerView0.setLayoutManager(new LinearLayoutManager(this));
        recyclerView0.setAdapter(commonAdapter0);

        commonAdapter0.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder,int position) {
                Intent intent=new Intent(DualMeet_VotaListActivity.this,DualMeet_PeopleDetailsActivity_.class);
                // The position indexes rspEntities directly, which holds as long as the list and
                // the adapter have not drifted apart since the last notifyDataSetChanged.
                intent.putExtra("member_id",rspEntities.get(position).getMember_id());
                intent.putExtra("match_id",rspEntities.get(position).getMatch_id());
                Log.i("TAG","member_id===="+rspEntities.get(position).getMember_id()+"  match_id====="+rspEntities.get(position).getMatch_id());
                // The request code is 1, but onActivityResult acts on the result code alone.
                startActivityForResult(intent,1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });



        List<View> views=new ArrayList<>();
        views.add(layout_baselist0);

        MyPagerAdapter myPagerAdapter=new MyPagerAdapter(views,new ArrayList<View>());

        viewpager.setAdapter(myPagerAdapter);

    }

    private void setCommonAdapter(ViewHolder holder,MatchFindVotaModel.RspEntity rspEntity,int position){
        // Portraits use the same host prefix as the vote results screen.
        Glide.with(getApplicationContext()).load("http://www.picture-host.example" +rspEntity.getMember_portrait()).into( (CircleImageView) holder.getView(R.id.item_dualmeet_votailst_head));
        holder.setText(R.id.item_dualmeet_votailst_name,rspEntity.getName());
        holder.setText(R.id.item_dualmeet_votailst_content,rspEntity.getBrief());
        holder.setText(R.id.item_dualmeet_votailst_great,rspEntity.getVote_count());
    }

    public void getData(){

        // The int type is turned into the string "0" or "1" for the request parameter.
        matchFindVotaPresenter.getData(new OkHttpClientManager.Param("match_id",match_id),
                                        new OkHttpClientManager.Param("type",""+type));

    }

    /**
     * 获取数据成功返回
     * @param matchFindVotaModel
     */
    public void netMatchFindVotaSuccess(MatchFindVotaModel matchFindVotaModel){
        // The list is cleared and refilled in place, then the adapter is notified, so old entries
        // never mix with new ones.
        swipeRefreshLayout0.setRefreshing(false);
        rspEntities.clear();
        rspEntities.addAll(matchFindVotaModel.getRsp());
        commonAdapter0.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 closes this screen. RESULT_OK (-1), RESULT_CANCELED (0) and any
        // other code leave it open.
        switch (resultCode){
            case 1://结果码为1时关闭此界面
                finish();
                break;
        }
    }
}
