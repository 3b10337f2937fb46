/*
 * Shows the current member's trainings in three swipeable tabs: purchased, followed and proposed.
 * Each tab has its own inflated page, refresh layout, presenter, page counter and backing list.
 * The tabs are numbered 1, 2 and 3 wherever a type is passed, and that number also indexes
 * loadMoreTypes, whose slot 0 goes unused. setUp builds the pages and asks for page 1 of every
 * tab. The public net* methods are the result handlers. A success either rebuilds the tab's
 * adapter over a cleared list, or appends a page when the tab's scroll listener has set its
 * load-more flag. An error or fail rolls back a pending page bump.
 */
package com.lorrotix.only.ui.activity_example.MineTrainessMeet;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.BuyListModel;
import com.lorrotix.only.model.model_example.ConfirmSupportOrderPresenter;
import com.lorrotix.only.model.model_example.MineProposalTrainModel;
import com.lorrotix.only.model.model_example.MineTrainFocusModel;
import com.lorrotix.only.presenter.presenter_example.BuyListPresenter;
import com.lorrotix.only.presenter.presenter_example.CancelOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.DeleteOrderPresenter;
import com.lorrotix.only.presenter.presenter_example.MineProposalTrainPresenter;
import com.lorrotix.only.presenter.presenter_example.MineTrainFocusPresenter;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_DetailActivity_;
import com.lorrotix.only.ui.base.BaseListActivity;
import com.lorrotix.only.util.CalendarFormatUtils;
import com.lorrotix.only.util.Li_Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_baselist)
public class MineTrainees_ListActivity extends BaseListActivity {

    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    /**
     * These adapters are created anew on every reload success for their tab, so each stays null
     * until that tab's first successful reload.
     */
    CommonAdapter focusAdapter, proposalAdapter;
    CommonAdapter payedAdapter;
    View payedLayout, focusLayout, proposalLayout;
    //已付款的View
    SwipeRefreshLayout payedSwipeRefreshLayout;
    RecyclerView payedRecyclerView;
    //收藏的View
    SwipeRefreshLayout focusSwipeRefreshLayout;
    RecyclerView focusRecyclerView;
    //提议的View
    SwipeRefreshLayout proposalSwipeRefreshLayout;
    RecyclerView proposalRecyclerView;

    private CancelOrderPresenter cancelOrderPresenter;
    private ConfirmSupportOrderPresenter confirmSupportOrderPresenter;
    private int currentPos;
    private DeleteOrderPresenter deleteOrderPresenter;
    private RelativeLayout sItem_service_order_cancel_rl;
    private RelativeLayout sItem_service_order_customer_rl;
    private RelativeLayout sItem_service_order_del_rl;
    private RelativeLayout sItem_service_order_evaluate_rl;
    private RelativeLayout sItem_service_order_gotopay_rl;
    private RelativeLayout sItem_service_order_logistics_rl;
    private RelativeLayout sItem_service_order_over_rl;

    /**
     * Read once in setUp and sent as the member_id parameter with every list request.
     */
    private String member_id;
    /**
     * Page size sent with every request. The scroll listener only loads more once a list holds
     * more than 9 items, which is at least one full page of 10.
     */
    private int limit = 10;
    /**
     * One-based page counters, one per tab. A load-more bumps the counter before sending the
     * request, and an empty, failed or erroring load-more undoes the bump, so the next bottom
     * scroll asks for the same page again.
     */
    private int payedIndex = 1;
    private int proposalIndex = 1;
    private int focusIndex = 1;
    /**
     * Each tab has its own flag, indexed by type. A bottom scroll sets it, and that tab's result
     * handlers clear it and treat their response as an appended page rather than a reload.
     */
    private boolean[] loadMoreTypes = new boolean[4];

    @Override
    public void setUp() {
        member_id = AppInfo.getMember_id(this);
        setTopView();
        setCenterView();
        payedIndex = 1;
        payedSwipeRefreshLayout.setRefreshing(true);
        getPayedData(payedIndex);
        focusIndex = 1;
        getFocusData(focusIndex);
        proposalIndex = 1;
        getProposalData(proposalIndex);
    }

    /**
     * The same list layout is inflated three times so that each tab gets its own
     * SwipeRefreshLayout and RecyclerView. The order of views and titles fixes the tab order,
     * which matches type numbers 1, 2 and 3.
     */
    private void setCenterView() {
        payedLayout = this.getLayoutInflater().inflate(R.layout.itemlayout_myproductcongregationlist, null);
        focusLayout = this.getLayoutInflater().inflate(R.layout.itemlayout_myproductcongregationlist, null);
        proposalLayout = this.getLayoutInflater().inflate(R.layout.itemlayout_myproductcongregationlist, null);
        payedSwipeRefreshLayout = (SwipeRefreshLayout) payedLayout.findViewById(R.id.swiperefreshlayout);
        focusSwipeRefreshLayout = (SwipeRefreshLayout) focusLayout.findViewById(R.id.swiperefreshlayout);
        proposalSwipeRefreshLayout = (SwipeRefreshLayout) proposalLayout.findViewById(R.id.swiperefreshlayout);
        payedSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        focusSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        proposalSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        payedRecyclerView = (RecyclerView) payedLayout.findViewById(R.id.recyclerview);
        focusRecyclerView = (RecyclerView) focusLayout.findViewById(R.id.recyclerview);
        proposalRecyclerView = (RecyclerView) proposalLayout.findViewById(R.id.recyclerview);
        payedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        focusRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        proposalRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<View> views = new ArrayList<>();
        views.add(payedLayout);
        views.add(focusLayout);
        views.add(proposalLayout);
        List<String> titles = new ArrayList<>();
        titles.add("已购买");
        titles.add("已关注");
        titles.add("已提议");
        // The last argument is the screen width divided by 4 and then by 3 with integer division.
        // For a width of 1080 that gives 1080 / 4 = 270 and then 270 / 3 = 90.
        setViewpager(views, titles, Utility.getScreenWidth(this) / 4 / 3);
        setRefresh();
        // drawerLayout comes from BaseListActivity, and locking it closed keeps the drawer from
        // being swiped open on this screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Each pull-to-refresh resets its tab's counter to 1 and asks for that page again. With the
     * tab's load-more flag clear, the success handler then clears and replaces the list instead of
     * appending to it.
     */
    private void setRefresh() {
        payedSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                payedSwipeRefreshLayout.setRefreshing(true);
                payedIndex = 1;
                getPayedData(payedIndex);
            }
        });
        focusSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                focusSwipeRefreshLayout.setRefreshing(true);
                focusIndex = 1;
                getFocusData(focusIndex);
            }
        });

        proposalSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                proposalSwipeRefreshLayout.setRefreshing(true);
                proposalIndex = 1;
                getProposalData(proposalIndex);
            }
        });

    }

    /**
     * The presenters are built again on every request, and each is handed the refresh layout of
     * the tab it serves.
     */
    private BuyListPresenter buyListPresenter;
    private MineTrainFocusPresenter mineTrainFocusPresenter;
    private MineProposalTrainPresenter mineProposalTrainPresenter;

    /**
     * The parameter shadows the field of the same name. Page and size go out as strings, for
     * example page "2" and pageSize "10" on the first load-more.
     */
    private void getPayedData(int payedIndex) {
        buyListPresenter = new BuyListPresenter(this);
        buyListPresenter.setSwipeRefresh(payedSwipeRefreshLayout);
        buyListPresenter.getData(new OkHttpClientManager.Param("member_id", member_id), new OkHttpClientManager.Param("page", "" + payedIndex), new OkHttpClientManager.Param("pageSize", "" + limit));
    }

    private void getFocusData(int focusIndex) {
        mineTrainFocusPresenter = new MineTrainFocusPresenter(this);
        mineTrainFocusPresenter.setSwipeRefresh(focusSwipeRefreshLayout);
        mineTrainFocusPresenter.getData(new OkHttpClientManager.Param("member_id", member_id), new OkHttpClientManager.Param("page", "" + focusIndex), new OkHttpClientManager.Param("pageSize", "" + limit));
    }

    private void getProposalData(int proposalIndex) {
        mineProposalTrainPresenter = new MineProposalTrainPresenter(this);
        mineProposalTrainPresenter.setSwipeRefresh(proposalSwipeRefreshLayout);
        mineProposalTrainPresenter.getData(new OkHttpClientManager.Param("member_id", member_id), new OkHttpClientManager.Param("page", "" + proposalIndex), new OkHttpClientManager.Param("pageSize", "" + limit));
    }

    private void setTopView() {
        center_tv.setText("我的培训");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends the request for a tab using its current counter. Any type other than 1, 2 or 3 sends
     * nothing.
     */
    private void getListData(int type) {
        if (type == 1) {
            getPayedData(payedIndex);
        } else if (type == 2) {
            getFocusData(focusIndex);
        } else if (type == 3) {
            getProposalData(proposalIndex);
        }
    }


    /**
     * Advances a tab's counter by one and returns the new value; for example, a payedIndex of 1
     * becomes 2. An unknown type changes nothing and returns 1.
     */
    private int currentTypeGetIndex(int type) {
        int index = 1;
        if (type == 1) {
            payedIndex += 1;
            index = payedIndex;
        } else if (type == 2) {
            focusIndex += 1;
            index = focusIndex;
        } else if (type == 3) {
            proposalIndex += 1;
            index = proposalIndex;
        }
        return index;
    }

    /**
     * Reverses currentTypeGetIndex for a tab. If page 2 comes back empty, focusIndex goes from 2
     * back to 1, and the next bottom scroll asks for page 2 again.
     */
    private void noMoreIndex(int type) {
        if (type == 1) {
            payedIndex -= 1;

        } else if (type == 2) {
            focusIndex -= 1;

        } else if (type == 3) {
            proposalIndex -= 1;
        }
    }


    /**
     * Used only after a page is appended, so the existing adapter redraws from its enlarged
     * backing list.
     */
    private void setNetNotify(int type) {
        switch (type) {
            case 1:
                payedAdapter.notifyDataSetChanged();
                break;
            case 2:
                focusAdapter.notifyDataSetChanged();
                break;
            case 3:
                proposalAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Empties a tab's backing list in place before a reload refills it. The list object stays the
     * same, so the adapters and click handlers that read it keep seeing current data.
     */
    private void setNetDataClear(int type) {
        switch (type) {
            case 1:
                temBuyData.clear();
                break;
            case 2:
                temFocusData.clear();
                break;
            case 3:
                temProposalData.clear();
                break;
        }
    }

    /**
     * 已购买网络请求
     */
    private List<BuyListModel.ListBean> buyListModelList;
    /**
     * The backing list for the purchased adapter and its click handler. It is only ever cleared
     * and refilled, never replaced with a new list.
     */
    private List<BuyListModel.ListBean> temBuyData = new ArrayList<>();

    /**
     * When a load-more is pending, an empty page shows a no-more toast and rolls the counter back,
     * and a non-empty page is appended and the adapter is notified. Otherwise the list is cleared
     * and refilled, the empty background or the plain colour is chosen by size, the spinner stops,
     * and a new adapter, scroll listener and click listener are attached.
     */
    public void netBuyListSuccess(BuyListModel buyListModel) {
        buyListModelList = buyListModel.getList();
        // The flag is cleared before the page is handled, so the next bottom scroll can start
        // another load-more whatever this result holds.
        if (loadMoreTypes[1]) {
            loadMoreTypes[1] = false;
            if (buyListModelList.size() == 0) {
                Li_Utils.showToast("没有更多了");
                noMoreIndex(1);
            } else {
                temBuyData.addAll(buyListModelList);
                if (temBuyData.size() == 0) {
                    payedRecyclerView.setBackgroundResource(R.drawable.bg_empty);
                } else {
                    payedRecyclerView.setBackgroundResource(R.color.bg0);
                }
                setNetNotify(1);
            }
        } else {
            setNetDataClear(1);
            temBuyData.addAll(buyListModelList);
            if (temBuyData.size() == 0) {
                payedRecyclerView.setBackgroundResource(R.drawable.bg_empty);
            } else {
                payedRecyclerView.setBackgroundResource(R.color.bg0);
            }
            payedSwipeRefreshLayout.setRefreshing(false);

            // The adapter reads temBuyData directly, so appending to that list and calling
            // notifyDataSetChanged is enough to show a new page.
            payedAdapter = new CommonAdapter<BuyListModel.ListBean>(this, R.layout.item_project_list_large, temBuyData) {

                @Override
                protected void convert(ViewHolder holder, BuyListModel.ListBean rspBean, int position) {
                    holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.GONE);
                    // Only the last row shows the footer. With 10 items, only position 9 has it
                    // visible, and after a second page is appended the footer moves to position
                    // 19.
                    if (position == temBuyData.size() - 1) {
                        holder.getView(R.id.footview).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.footview).setVisibility(View.GONE);
                    }
                    // The status label is rotated 45 degrees on every bind, together with its
                    // fixed purchased text set below.
                    holder.getView(R.id.item_mainfragment_statustv).setRotation(45);
                    BuyListModel.ListBean listEntity = temBuyData.get(position);
                    // The image URL is the fixed host prefix joined to the relative course_img
                    // path from the item.
                    Glide.with(getApplicationContext())
                            .load("http://www.shop-images.example" + listEntity.getCourse_img())
                            .into((ImageView) holder.getView(R.id.item_project_list_large_good_img));
                    Log.e("Image1====", listEntity.getCourse_img());
                    holder.setText(R.id.item_mainfragment_statustv, "已购买");
                    holder.getView(R.id.item_project_list_large_iv2).setVisibility(View.GONE);
                    holder.getView(R.id.item_project_list_large_ll22).setVisibility(View.GONE);
                    holder.getView(R.id.des_tv).setVisibility(View.GONE);
                    holder.setText(R.id.item_project_list_large_good_name, listEntity.getCourse_title());
                    holder.setText(R.id.item_project_list_large_good_price_name, "会务费：");

                    holder.setText(R.id.item_project_list_large_good_price, listEntity.getUnit_price());
                    holder.setText(R.id.item_project_list_large_good_unit, "/人");
                    holder.setImageResource(R.id.item_project_list_large_iv0, R.drawable.addr);
                    holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.man);
                    holder.setImageResource(R.id.item_project_list_large_iv2, R.drawable.time);
                    holder.setText(R.id.item_project_list_large_tv0, listEntity.getLocation());
                    // Shown as the enrolled count and the total joined by a slash, for example 3
                    // and 20 give "3/20".
                    holder.setText(R.id.item_project_list_large_tv1, listEntity.getEnter_count() + "/" + listEntity.getCount());
                    holder.setText(R.id.item_project_list_large_tv2, "");
                }
            };
            payedRecyclerView.setAdapter(payedAdapter);
            // Type 1 ties this listener to loadMoreTypes[1], payedIndex and getPayedData.
            payedRecyclerView.setOnScrollListener(new MyOnScrollListener(1));
            payedAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(MineTrainees_ListActivity.this, MeetingTraining_DetailActivity_.class);
                    // The clicked position indexes temBuyData, and the item's course_id goes as an
                    // extra to the course detail screen.
                    intent.putExtra("course_id", temBuyData.get(position).getCourse_id());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        }
    }

    /**
     * 已关注网络请求
     */
    private List<MineTrainFocusModel.ListBean> listFocusBeans;
    private List<MineTrainFocusModel.ListBean> temFocusData = new ArrayList<>();

    /**
     * Works the same way as netBuyListSuccess, but for the followed tab, with flag slot 2,
     * focusIndex, temFocusData and focusRecyclerView.
     */
    public void netMineTrainFocusSuccess(MineTrainFocusModel mineTrainFocusModel) {
        listFocusBeans = mineTrainFocusModel.getList();
        if (loadMoreTypes[2]) {
            loadMoreTypes[2] = false;
            if (listFocusBeans.size() == 0) {
                Li_Utils.showToast("没有更多了");
                noMoreIndex(2);
            } else {
                temFocusData.addAll(listFocusBeans);
                if (temFocusData.size() == 0) {
                    focusRecyclerView.setBackgroundResource(R.drawable.bg_empty);
                } else {
                    focusRecyclerView.setBackgroundResource(R.color.bg0);
                }
                setNetNotify(2);
            }
        } else {
            setNetDataClear(2);
            temFocusData.addAll(listFocusBeans);
            if (temFocusData.size() == 0) {
                focusRecyclerView.setBackgroundResource(R.drawable.bg_empty);
            } else {
                focusRecyclerView.setBackgroundResource(R.color.bg0);
            }
            focusSwipeRefreshLayout.setRefreshing(false);

            // Shares the item layout with the purchased tab, but keeps the second icon row visible
            // and sets a different status label.
            focusAdapter = new CommonAdapter<MineTrainFocusModel.ListBean>(this, R.layout.item_project_list_large, temFocusData) {

                @Override
                protected void convert(ViewHolder holder, MineTrainFocusModel.ListBean listBean, int position) {
                    holder.getView(R.id.item_project_list_large_progressbarlayout).setVisibility(View.GONE);
                    if (position == temFocusData.size() - 1) {
                        holder.getView(R.id.footview).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.footview).setVisibility(View.GONE);
                    }
                    holder.getView(R.id.item_mainfragment_statustv).setRotation(45);
                    MineTrainFocusModel.ListBean listEntity = temFocusData.get(position);
                    Glide.with(getApplicationContext())
                            .load("http://www.shop-images.example" + listEntity.getCourse_img())
                            .into((ImageView) holder.getView(R.id.item_project_list_large_good_img));
                    Log.e("Image---", listEntity.getCourse_img());
                    holder.getView(R.id.item_project_list_large_ll22).setVisibility(View.GONE);
                    holder.getView(R.id.des_tv).setVisibility(View.GONE);
                    holder.setText(R.id.item_mainfragment_statustv, "报名中");

                    holder.setText(R.id.item_project_list_large_good_name, listEntity.getCourse_title());
                    holder.setText(R.id.item_project_list_large_good_price_name, "会务费：");

                    holder.setText(R.id.item_project_list_large_good_price, listEntity.getUnit_price());
                    holder.setText(R.id.item_project_list_large_good_unit, "/人");
                    holder.setImageResource(R.id.item_project_list_large_iv0, R.drawable.addr);
                    holder.setImageResource(R.id.item_project_list_large_iv1, R.drawable.man);
                    holder.setImageResource(R.id.item_project_list_large_iv2, R.drawable.time);
                    holder.setText(R.id.item_project_list_large_tv0, listEntity.getLocation());
                    holder.setText(R.id.item_project_list_large_tv1, listEntity.getEnter_count() + "/" + listEntity.getCount());
                    Log.e("time===", listEntity.getTrain_end_time());
                    // The deadline text is a fixed string. train_end_time is only written to the
                    // log above and is not used to build it.
                    holder.setText(R.id.item_project_list_large_tv2, "10天后截止");
                }
            };
            focusRecyclerView.setAdapter(focusAdapter);
            // Type 2 ties this listener to loadMoreTypes[2] and focusIndex.
            focusRecyclerView.setOnScrollListener(new MyOnScrollListener(2));
            focusAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(MineTrainees_ListActivity.this, MeetingTraining_DetailActivity_.class);
                    intent.putExtra("course_id", temFocusData.get(position).getCourse_id());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }


    /**
     * 已提议网络请求
     */
    private List<MineProposalTrainModel.ListBean> listProposalBeans;
    private List<MineProposalTrainModel.ListBean> temProposalData = new ArrayList<>();

    /**
     * Follows the same reload and append branches as the other two success handlers. The proposal
     * rows use their own item layout, showing the applicant's portrait, name, submit time and
     * review status.
     */
    public void netMineProposalTrainSuccess(MineProposalTrainModel mineProposalTrainModel) {
        Log.e("netMineProposal", "我的培训提议");
        listProposalBeans = mineProposalTrainModel.getList();
        if (loadMoreTypes[3]) {
            loadMoreTypes[3] = false;
            if (listProposalBeans.size() == 0) {
                Li_Utils.showToast("没有更多了");
                noMoreIndex(3);
            } else {
                temProposalData.addAll(listProposalBeans);
                if (temProposalData.size() == 0) {
                    proposalRecyclerView.setBackgroundResource(R.drawable.bg_empty);
                } else {
                    proposalRecyclerView.setBackgroundResource(R.color.bg0);
                }
                setNetNotify(3);
            }
        } else {
            setNetDataClear(3);
            temProposalData.addAll(listProposalBeans);
            if (temProposalData.size() == 0) {
                proposalRecyclerView.setBackgroundResource(R.drawable.bg_empty);
            } else {
                proposalRecyclerView.setBackgroundResource(R.color.bg0);
            }
            proposalSwipeRefreshLayout.setRefreshing(false);
            // Binds from the listBean argument, unlike the other two adapters, which index their
            // backing list by position. Both give the same item here because the adapter is built
            // over temProposalData.
            proposalAdapter = new CommonAdapter<MineProposalTrainModel.ListBean>(this, R.layout.item_mytrainpayed_list, temProposalData) {
                @Override
                protected void convert(ViewHolder holder, MineProposalTrainModel.ListBean listBean, int position) {
                    if (position == temProposalData.size() - 1) {
                        holder.getView(R.id.footview).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.footview).setVisibility(View.GONE);
                    }
                    ImageView iv = holder.getView(R.id.item_mytrainpayed_list_iv);
                    // If the portrait fails to load, Glide shows R.drawable.test instead.
                    Glide.with(MineTrainees_ListActivity.this)
                            .load("http://www.shop-images.example" + listBean.getPortrait())
                            .error(R.drawable.test)
                            .into(iv);
                    holder.setText(R.id.item_mytrainpayed_list_name, listBean.getApply_name());
                    // Three zeros are appended to add_time as a string, turning seconds into
                    // milliseconds, so "1500000000" becomes "1500000000000" before formatting.
                    holder.setText(R.id.item_mytrainpayed_list_time, CalendarFormatUtils.getMillisToDate3(listBean.getAdd_time() + "000"));
                    // Maps the raw status code to its review label; see getStatusText for the
                    // codes handled.
                    String statusText = getStatusText(listBean.getStatus());
                    holder.setText(R.id.item_mytrainpayed_list_status, statusText);
                }
            };
            proposalRecyclerView.setAdapter(proposalAdapter);
            proposalRecyclerView.setOnScrollListener(new MyOnScrollListener(3));
            proposalAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Proposal rows open a different detail screen, keyed by apply_id instead of
                    // course_id.
                    Intent intent = new Intent(MineTrainees_ListActivity.this, MineTaineesDetailActivity_.class);
                    intent.putExtra("apply_id", temProposalData.get(position).getApply_id());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * Only a pending load-more is undone. After a failed reload the list and counter are left as
     * they were.
     */
    public void netBuyListError() {
        if (loadMoreTypes[1]) {
            loadMoreTypes[1] = false;
            noMoreIndex(1);
        }
    }

    public void netBuyListFail() {
        if (loadMoreTypes[1]) {
            loadMoreTypes[1] = false;
            noMoreIndex(1);
        }
    }


    /**
     * Same rule as the purchased handlers, for the followed tab in slot 2.
     */
    public void netMineTrainFocusError() {
        if (loadMoreTypes[2]) {
            loadMoreTypes[2] = false;
            noMoreIndex(2);
        }
    }

    public void netMineTrainFocusFail() {
        if (loadMoreTypes[2]) {
            loadMoreTypes[2] = false;
            noMoreIndex(2);
        }
    }

    /**
     * Same rule again, for the proposed tab in slot 3.
     */
    public void netMineProposalTrainError() {
        if (loadMoreTypes[3]) {
            loadMoreTypes[3] = false;
            noMoreIndex(3);
        }
    }

    public void netMineProposalTrainFail() {
        if (loadMoreTypes[3]) {
            loadMoreTypes[3] = false;
            noMoreIndex(3);
        }
    }
    /**
     * Codes "0", "1" and "2" map to the not-reviewed, approved and rejected labels, and any other
     * code gives an empty string. A null status would throw NullPointerException, because Java's
     * switch on a String dereferences it.
     */
    private String getStatusText(String status) {
        String statusText = "";
        switch (status) {
            case "0":
                statusText = "未审核";
                break;
            case "1":
                statusText = "审核通过";
                break;
            case "2":
                statusText = "审核未通过";
                break;

        }
        return statusText;
    }

    /**
     * One instance is attached per tab each time that tab reloads. Its type picks the flag slot,
     * the counter and the request to send.
     */
    class MyOnScrollListener extends RecyclerView.OnScrollListener {

        int type = 0;

        public MyOnScrollListener(int type) {
            this.type = type;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动且已到底部时加载下一页
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Loads more only when the list holds more than 9 items, its last item is visible
                // and that tab has no load-more pending. With 10 items and lastVisibleItem 9, the
                // check 9 <= 9 passes and page 2 is requested. With 7 items it never loads more.
                if (totalItemCount > 9 && totalItemCount - 1 <= lastVisibleItem && !loadMoreTypes[type]) {
                    loadMoreTypes[type] = true;
                    // The counter is bumped first so that getListData sends the next page number
                    // rather than the current one.
                    currentTypeGetIndex(type);
                    getListData(type);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}
