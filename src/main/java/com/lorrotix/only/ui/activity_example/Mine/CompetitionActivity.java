/*
 * Shows the member's competitions in two swipeable tabs, type "0" (voted) and type "1" (signed
 * up), each with its own page view, list, page counter, refresh spinner and adapter. setUpView
 * builds both pages and requests page 1 of each. The success callbacks either replace a tab's list
 * and rebuild its adapter, or, when the response type matches loadMoreType, append the page or
 * roll the page counter back if the page is empty. Scrolling to the bottom starts a load-more for
 * the selected tab, and pull-to-refresh resets that tab to page 1. The fail and error callbacks
 * undo a pending load-more or stop the spinner, and tapping an item opens the detail screen.
 */
package com.lorrotix.only.ui.activity_example.Mine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.FindMyListModel;
import com.lorrotix.only.model.model_example.MatchFindListModel;
import com.lorrotix.only.presenter.presenter_example.FindMyListPresenter;
import com.lorrotix.only.ui.activity_example.DualMeet.DualMeet_DetailActivity_;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.base.BaseListActivity;
import com.lorrotix.only.util.CalendarFormatUtils;
import com.lorrotix.only.util.Li_Utils;
import com.lorrotix.only.util.MyUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的大比拼
 */
@EActivity(R.layout.activity_baselist)
public class CompetitionActivity extends BaseListActivity {
    View layout_baselist0,layout_baselist1;
    RecyclerView recyclerView0,recyclerView1;
    SwipeRefreshLayout swipeRefreshLayout0,swipeRefreshLayout1;
    CommonAdapter commonAdapter0,commonAdapter1;

    List<View> views = new ArrayList<>();
    private int currentPos=0;
    /**
     * True while a load-more request is in flight. It blocks pull-to-refresh meanwhile.
     */
    private boolean isLoadModer=false;
    /**
     * Type of the tab whose load-more request is in flight, or null when none is. It decides
     * whether a response appends a page or replaces the list.
     */
    private String loadMoreType;

    /*标题栏参数*/
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;

    /*请求参数*/
    private FindMyListPresenter findMyListPresenter;
    /**
     * Read once in setUpView and sent with every list request.
     */
    private String member_id;
    /**
     * Type of the selected tab ("0" or "1"). It is set by page changes and refreshes and used by
     * load-more and setSwipeEnd to pick the tab.
     */
    private String currentType;
    /**
     * Last page requested for the voted tab. It starts at 1, is raised by load-more, lowered again
     * by noMoreIndex, and reset to 1 on refresh.
     */
    private int voiteIndex;
    private int signUpIndex;

    View image,image1;


    private List<FindMyListModel.DataBean.ListBean> voiteTemData = new ArrayList<>();//已投票
    private List<FindMyListModel.DataBean.ListBean> signUpTemData = new ArrayList<>();//已报名
    /**
     * Holds only the most recent response's items and is shared by both success callbacks; the
     * data that is displayed lives in the two lists above.
     */
    private List<FindMyListModel.DataBean.ListBean> listBeans;

    @Override
    protected void setUpView() {
        super.setUpView();
        center_tv.setText("我的大比拼");

        member_id=AppInfo.getMember_id(this);

        layout_baselist0 =  getLayoutInflater().inflate(R.layout.itemlayout_myproductcongregationlist,null);
        layout_baselist1 =  getLayoutInflater().inflate(R.layout.itemlayout_myproductcongregationlist,null);


        swipeRefreshLayout0 = (SwipeRefreshLayout) layout_baselist0.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout1 = (SwipeRefreshLayout) layout_baselist1.findViewById(R.id.swiperefreshlayout);

        swipeRefreshLayout0.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout1.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        recyclerView0 = (RecyclerView) layout_baselist0.findViewById(R.id.recyclerview);
        recyclerView1 = (RecyclerView) layout_baselist1.findViewById(R.id.recyclerview);


        recyclerView0.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));

        List<View> views=new ArrayList<>();
        views.add(layout_baselist0);
        views.add(layout_baselist1);

        List<String> titles =new ArrayList<>();
        titles.add("已投票");
        titles.add("已报名");


        // The third argument is screen width / 2 / 3; for example, a 1080 px wide screen gives
        // 180.
        setViewpager(views,titles, Utility.getScreenWidth(this)/2/3);
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());

        currentType="0";
        voiteIndex=1;
        signUpIndex=1;

        // Only the first tab's spinner is started because that page is shown first. The two
        // requests below both take the replace path, since loadMoreType is still null.
        swipeRefreshLayout0.setRefreshing(true);
        getFindMyList("0",voiteIndex);
        getFindMyList("1",signUpIndex);

        setRefresh();

        recyclerView0.setOnScrollListener(new MyOnScrollListener());
        recyclerView1.setOnScrollListener(new MyOnScrollListener());

        // Locks the inherited drawer closed so it cannot be swiped open on this screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


    }






    /**
     * A response whose type equals loadMoreType is treated as a load-more result; any other
     * response replaces the signed-up tab's content.
     */
    public void netSignUpFindMyListSuccess(FindMyListModel findMyListModel,String currentType){

        Log.e("netSignUpFindMy",this.currentType);

        listBeans =findMyListModel.getData().getList();
        // On an empty load-more page the counter is stepped back. For example, voiteIndex goes
        // from 2 back to 1, so the next scroll to the bottom asks for page 2 again.
        if (currentType.equals(loadMoreType)){
            isLoadModer=false;
            loadMoreType=null;
            if (listBeans.size()==0){
                Li_Utils.showToast("没有更多了");
                noMoreIndex(currentType);
            }else {
                setNetData(listBeans,currentType);
                setNetNotify(currentType);
            }
        }else{
            // Refresh path: the list is cleared and refilled, only the signed-up tab's spinner is
            // stopped, and a new adapter is built over the same signUpTemData instance. Later
            // appends to that list then show up through notifyDataSetChanged.
            setNetDataClear(currentType);
            setNetData(listBeans,currentType);
            swipeRefreshLayout1.setRefreshing(false);
            commonAdapter1 = new CommonAdapter<FindMyListModel.DataBean.ListBean>(this,R.layout.mine_competition_item,signUpTemData) {
                @Override
                protected void convert(ViewHolder viewHolder, FindMyListModel.DataBean.ListBean itemData, int position) {
                    setCommonAdapter(viewHolder,itemData,position,signUpTemData);
                }
            };
            recyclerView1.setAdapter(commonAdapter1);
            //添加点击事件
            commonAdapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The position indexes signUpTemData directly, the list this adapter was built
                    // over.
                    setModel(signUpTemData.get(position));
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

        }

    }



    /*网络请求获取数据*/
    private void getFindMyList(String type,int index){
        // Each request gets a new presenter built with its type, and the field keeps only the
        // latest. The setup therefore leaves two requests in flight, with the field holding the
        // second.
        findMyListPresenter =new FindMyListPresenter(this,type);
        // The page size is fixed at 10, which the footer test in setCommonAdapter relies on (last
        // item at position 9 or later).
        findMyListPresenter.getData(
                new OkHttpClientManager.Param("member_id",member_id),
                new OkHttpClientManager.Param("type",type),
                new OkHttpClientManager.Param("page",index+""),
                new OkHttpClientManager.Param("pageSize","10"));
    }
    /**
     * Same logic as netSignUpFindMyListSuccess, but the refresh branch rebuilds the voted tab's
     * adapter, list and spinner.
     */
    public void netFindMyListSuccess(FindMyListModel findMyListModel,String currentType){
        Log.e("netFindMyList",this.currentType);

        listBeans =findMyListModel.getData().getList();
        if (currentType.equals(loadMoreType)){
            isLoadModer=false;
            loadMoreType=null;
            if (listBeans.size()==0){
                Li_Utils.showToast("没有更多了");
                noMoreIndex(currentType);
            }else {
                setNetData(listBeans,currentType);
                setNetNotify(currentType);
            }
        }else{
            setNetDataClear(currentType);
            setNetData(listBeans,currentType);
            swipeRefreshLayout0.setRefreshing(false);
            commonAdapter0 = new CommonAdapter<FindMyListModel.DataBean.ListBean>(this,R.layout.mine_competition_item,voiteTemData) {
                @Override
                protected void convert(ViewHolder viewHolder, FindMyListModel.DataBean.ListBean itemData, int position) {
                    setCommonAdapter(viewHolder,itemData,position,voiteTemData);


                }
            };
            recyclerView0.setAdapter(commonAdapter0);
            //添加点击事件
            commonAdapter0.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    setModel(voiteTemData.get(position));
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

        }

    }

    /**
     * Copies the match fields of a list item into the entity type that the detail screen reads
     * from the "rspEntity" extra, then starts that screen.
     */
    private void setModel(FindMyListModel.DataBean.ListBean listBean){
        MatchFindListModel.DataEntity.ListEntity rspEntity = new MatchFindListModel.DataEntity.ListEntity();
        rspEntity.setMatch_id(listBean.getMatch_id());
        rspEntity.setMatch_name(listBean.getMatch_name());
        rspEntity.setMatch_img(listBean.getMatch_img());
        rspEntity.setMatch_brief(listBean.getMatch_brief());
        rspEntity.setIs_photo(listBean.getIs_photo());
        rspEntity.setIs_video(listBean.getIs_video());
        rspEntity.setStart_time(listBean.getStart_time());
        rspEntity.setEnter_end_time(listBean.getEnter_end_time());
        rspEntity.setVote_end_time(listBean.getVote_end_time());

        Intent intent = new Intent();
        intent.putExtra("rspEntity",rspEntity);
        intent.setClass(this,DualMeet_DetailActivity_.class);
        startActivity(intent);
    }

    private void setCommonAdapter(ViewHolder viewHolder, FindMyListModel.DataBean.ListBean itemData, int position, List<FindMyListModel.DataBean.ListBean> listBeans){
        TextView status_tv=viewHolder.getView(R.id.item_mainfragment_statustv);
        ImageView sItem_competition_iv=viewHolder.getView(R.id.item_competition_iv);
        CardView view= viewHolder.getView(R.id.item_mainfragment_statuscv);
        TextView sItem_competition_name=viewHolder.getView(R.id.item_competition_name);
        LinearLayout view1= viewHolder.getView(R.id.item_project_list_large_ll2);
        TextView sItem_competition_overtime_tv= viewHolder.getView(R.id.item_competition_overtime_tv);
        // 投票状态
        status_tv.setRotation(45);
        // getMatch_img is appended to a fixed host prefix, so it is used as a relative path;
        // R.drawable.test is shown if loading fails.
        Glide.with(BaseApplicatoin.getApplication()).load("http://www.sample-store.example"+itemData.getMatch_img()).error(R.drawable.test).into(sItem_competition_iv);


        status_tv.setText(itemData.getStatus());

        sItem_competition_name.setText(itemData.getMatch_name());

        // Appending "000" to vote_end_time multiplies its digits by 1000; for example, 1500000000
        // becomes 1500000000000 before formatting.
        String endTime= CalendarFormatUtils.getMillisToDate4(itemData.getVote_end_time()+"000");
        sItem_competition_overtime_tv.setText(endTime);

        // 最后一项且满一页时显示底部
        if (position>=9&&position==listBeans.size()-1){

            viewHolder.getView(R.id.footview).setVisibility(View.VISIBLE);
        }else
            viewHolder.getView(R.id.footview).setVisibility(View.GONE);

    }


    /**
     * If a load-more was pending, its page increment is undone and the flags are cleared so
     * scrolling can retry; otherwise the spinner of currentType's tab is stopped.
     */
    public void netFindMyListFail(BaseModel baseModel){
        if (loadMoreType!=null){
            isLoadModer=false;
            noMoreIndex(loadMoreType);
            loadMoreType=null;
        }else
            setSwipeEnd();
    }

    public void netFindMyListError(){
        if (loadMoreType!=null){
            isLoadModer=false;
            noMoreIndex(loadMoreType);
            loadMoreType=null;
        }else
            setSwipeEnd();
    }


    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only isLoadModer is reset here. loadMoreType keeps its value until the pending
            // response arrives, so no new load-more starts before then.
            currentPos=position;
            isLoadModer=false;

            // Positions other than 0 and 1 leave currentType unchanged.
            switch (position){
                case 0:
                    currentType="0";
                    break;
                case 1:
                    currentType="1";
                    break;
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Each call while the list sits at the bottom and no load-more is in flight advances the
     * current tab's page number and requests that page.
     */
    class MyOnScrollListener extends RecyclerView.OnScrollListener{

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            super.onScrolled(recyclerView, dx, dy);
            // The listener is shared by both tabs and always loads for currentType, not for the
            // list that fired. The loadMoreType check allows only one load-more request at a time.
            if (MyUtils.isSlideToBottom(recyclerView)&&loadMoreType==null){
                isLoadModer=true;
                loadMoreType=currentType;
                // currentTypeGetIndex increments the tab's counter before the request. For
                // example, voiteIndex 1 leads to a request for page 2.
                int currentIndex=currentTypeGetIndex(currentType);
                getFindMyList(currentType,currentIndex);
            }
        }
    }



    /*SwipeRefreshLayout设置*/
    private void setRefresh(){
        swipeRefreshLayout0.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh that starts during a load-more is cancelled at once. Otherwise page 1
                // is requested and its response takes the replace path.
                if (isLoadModer){
                    swipeRefreshLayout0.setRefreshing(false);
                }else{
                    swipeRefreshLayout0.setRefreshing(true);
                    voiteIndex=1;
                    currentType="0";
                    getFindMyList(currentType,voiteIndex);
                }
            }
        });
        swipeRefreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isLoadModer){
                    swipeRefreshLayout1.setRefreshing(false);
                }else {
                    swipeRefreshLayout1.setRefreshing(true);
                    signUpIndex=1;
                    currentType="1";
                    getFindMyList(currentType,signUpIndex);
                }
            }
        });
    }

    /*刷新加载结束恢复*/
    private void setSwipeEnd(){
        // Called only from the failure paths when no load-more is pending; it stops the spinner of
        // the tab named by currentType.
        if ("0".equals(currentType)){
            swipeRefreshLayout0.setRefreshing(false);
        }else if ("1".equals(currentType)){
            swipeRefreshLayout1.setRefreshing(false);
        }
    }

    /*请求界面index获取*/
    private int currentTypeGetIndex(String type){
        // Pre-increment stores the new page back in the tab's counter; an unknown type returns 1
        // and changes nothing.
        int currIndex=1;
        if ("0".equals(type)){
            currIndex= ++voiteIndex;
        }else if ("1".equals(type)){
            currIndex=++signUpIndex;
        }
        return currIndex;
    }

    /*没有更多的类型回退page*/
    private void noMoreIndex(String type){
        // Undoes the increment made by currentTypeGetIndex for the same type when a load-more
        // returns nothing or fails.
        if ("0".equals(type)){
            --voiteIndex;
        }else if ("1".equals(type)){
            --signUpIndex;
        }
    }

    /*网络请求后观察者～~~*/
    private void setNetNotify(String type){
        // Relies on the adapter created by the refresh path of the matching success callback.
        switch (type){
            case "0":
                commonAdapter0.notifyDataSetChanged();
                break;
            case "1":
                commonAdapter1.notifyDataSetChanged();
                break;
        }
    }


    /*网络请求刷新时清空数据*/
    private void setNetDataClear(String type){
        // Runs only on the refresh path, so load-more pages are appended to the existing items.
        switch (type){
            case "0":
                voiteTemData.clear();
                break;
            case "1":
                signUpTemData.clear();
                break;
        }
    }

    /*网络请求返回数据*/
    private void setNetData(List<FindMyListModel.DataBean.ListBean> rsp,String type){
        // Appends rather than replaces. The empty background is shown when the tab's combined list
        // has zero items, and an unknown type changes nothing.
        switch (type){
            case "0":
                voiteTemData.addAll(rsp);
                if (voiteTemData.size()==0)
                    recyclerView0.setBackgroundResource(R.drawable.bg_empty);
                else
                    recyclerView0.setBackgroundResource(R.color.bg0);
                break;
            case "1":
                signUpTemData.addAll(rsp);
                if (signUpTemData.size()==0)
                    recyclerView1.setBackgroundResource(R.drawable.bg_empty);
                else
                    recyclerView1.setBackgroundResource(R.color.bg0);
                break;

        }
    }


}
