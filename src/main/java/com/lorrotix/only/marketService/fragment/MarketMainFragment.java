/*
 * Shows a paged list of the member's support orders with pull-to-refresh and scroll-to-end paging,
 * and opens an order's detail screen when a row is tapped. setUp either requests page 1 or, when a
 * response model is already held, rebinds the rows kept in temData. getData asks a presenter for
 * one page of ten rows. netMarketSupportOrdersSuccess takes a response and passes its rows to
 * setAdapter, which either replaces the list under a new adapter or appends to it. The scroll
 * listener and setAdapter share index and isLoadModer: the listener sets them before a load-more
 * request, and setAdapter reads and resets them when rows arrive.
 */
package com.lorrotix.only.marketService.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.R;
import com.lorrotix.only.marketService.ui.MarketMainDetailActivity_;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.MarketSupportOrdersModel;
import com.lorrotix.only.presenter.presenter_example.MarketSupportOrdersPresenter;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.base.BaseFragment;
import com.lorrotix.only.util.Li_Utils;
import com.umeng.message.PushAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.market_fragment_main)
public class MarketMainFragment extends BaseFragment {
    @ViewById
    SwipeRefreshLayout swiperefreshlayout;
    @ViewById
    RecyclerView recyclerview;
    @ViewById
    LinearLayout layout_empty;
    /**
     * Page number of the latest request, starting at 1. It is raised before a load-more request
     * and lowered again when that page comes back empty.
     */
    private int index;
    private String member_id;
    private List<MarketSupportOrdersModel.RspBean> rspBeans;
    private CommonAdapter<MarketSupportOrdersModel.RspBean> commonAdapter;
    /**
     * True only while a load-more request is pending; setAdapter reads it to choose between
     * appending and replacing, then clears it.
     */
    private boolean isLoadModer;
    private MarketSupportOrdersPresenter marketSupportOrdersPresenter;
    /**
     * Backing list of the adapter. It is cleared and refilled rather than replaced, so the adapter
     * built over it sees every later change.
     */
    private List<MarketSupportOrdersModel.RspBean> temData = new ArrayList<>();
    /**
     * Last response received; non-null means a load has succeeded, and setUp then skips the
     * initial request.
     */
    private MarketSupportOrdersModel marketSupportOrdersModel;

    @Override
    public void setUp() {
        member_id = AppInfo.getMember_id(BaseApplicatoin.getApplication());
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerview.setLayoutManager(new LinearLayoutManager(BaseApplicatoin.getApplication()));
        //第一次请求需要下拉刷新
        if (marketSupportOrdersModel == null) {
            index = 1;
            // post delays setRefreshing until the view has been laid out; a direct call this early
            // may not show the spinner.
            swiperefreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    swiperefreshlayout.setRefreshing(true);
                }
            });
            getData(index);
        } else if (temData.size() == 0) {
            // A model is held but no rows are kept, so the empty view is shown and no request is
            // sent.
            layout_empty.setVisibility(View.VISIBLE);
        } else {
            layout_empty.setVisibility(View.GONE);
            // A copy is passed because, when isLoadModer is false, setAdapter clears temData
            // before adding its argument; passing temData itself would leave it empty.
            if (getActivity() != null)
                setAdapter(new ArrayList<>(temData));
        }

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1 and leaves load-more mode, so the
                // response replaces the list instead of being appended.
                index = 1;
                isLoadModer = false;
                getData(1);
            }
        });

        recyclerview.setOnScrollListener(new MyOnScrollListener());
    }

    /**
     * Stops the spinner, then appends or replaces rows depending on isLoadModer, which is reset
     * before anything else happens.
     */
    private void setAdapter(List<MarketSupportOrdersModel.RspBean> rspBeans) {
        swiperefreshlayout.setRefreshing(false);
        if (isLoadModer) {
            isLoadModer = false;
            if (rspBeans.size() == 0) {
                Li_Utils.showToast("没有更多了");
                // Undoes the listener's increment so the next scroll to the end asks for the same
                // page again; e.g. an empty page 3 puts index back to 2, and the next scroll
                // requests page 3 again.
                index--;
            } else {
                temData.addAll(rspBeans);
                // Load-more only starts once the list shows more than nine items, so an adapter
                // already exists here.
                commonAdapter.notifyDataSetChanged();
            }
        } else {
            temData.clear();
            temData.addAll(rspBeans);
            // The new adapter wraps temData itself, so later addAll calls plus
            // notifyDataSetChanged are enough to show appended rows.
            commonAdapter = new CommonAdapter<MarketSupportOrdersModel.RspBean>(getActivity(), R.layout.market_item_main, temData) {
                @Override
                protected void convert(final ViewHolder holder, final MarketSupportOrdersModel.RspBean rspBean, final int position) {
                    LinearLayout sMarket_item_main_ll = holder.getView(R.id.market_item_main_ll);
                    TextView sItem_market_main_code_tv = holder.getView(R.id.item_market_main_code_tv);
                    TextView sItem_market_main_state_tv = holder.getView(R.id.item_market_main_state_tv);
                    TextView sItem_market_main_type_tv = holder.getView(R.id.item_market_main_type_tv);
                    TextView sItem_market_main_name_tv = holder.getView(R.id.item_market_main_name_tv);
                    TextView sItem_market_main_tel_tv = holder.getView(R.id.item_market_main_tel_tv);
                    TextView sFootview = holder.getView(R.id.footview);

                    sItem_market_main_name_tv.setText(rspBean.getMember_name());
                    sItem_market_main_code_tv.setText(rspBean.getOrder_sn());
                    sItem_market_main_type_tv.setText(rspBean.getService_name());
                    sItem_market_main_tel_tv.setText(rspBean.getContact_phone());
                    String status = rspBean.getStatus();
                    sItem_market_main_state_tv.setText(status);

                    //加载更多
                    if (position >= 9 && position == temData.size() - 1) {
                        // Footer shows only on the last row of a list of at least ten; e.g. with
                        // 10 rows only position 9 shows it, with 15 rows only position 14.
                        sFootview.setText("加载更多");
                        sFootview.setVisibility(View.VISIBLE);
                    } else {
                        sFootview.setVisibility(View.GONE);
                    }
                    //点击进入订单详情
                    final String order_sn = rspBean.getOrder_sn();
                    // order_sn is captured per bound row, so each click opens the order of the row
                    // that was tapped.
                    sMarket_item_main_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), MarketMainDetailActivity_.class);
                                intent.putExtra("order_sn", order_sn);
                                getActivity().startActivity(intent);
                            }
                        }
                    });
                }
            };
            recyclerview.setAdapter(commonAdapter);
        }
    }

    private void getData(int index) {
        if (getActivity() != null) {
            // A new presenter is built for every request and gets the refresh layout along with
            // this fragment.
            marketSupportOrdersPresenter = new MarketSupportOrdersPresenter(getActivity(), this, swiperefreshlayout);
            // The limit of ten matches the thresholds above nine used by the footer and the scroll
            // listener.
            marketSupportOrdersPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                    new OkHttpClientManager.Param("page", "" + index),
                    new OkHttpClientManager.Param("limit", "10"),
                    new OkHttpClientManager.Param("type", "0"));
        }
    }

    public void netMarketSupportOrdersSuccess(MarketSupportOrdersModel marketSupportOrdersModel) {
        //打印友盟推送的注册id
        if (getActivity() != null) {
            PushAgent mPushAgent = PushAgent.getInstance(getActivity());
            Log.e("MarketMainFragment", mPushAgent.getRegistrationId() + "--");
        }
        this.marketSupportOrdersModel = marketSupportOrdersModel;
        rspBeans = marketSupportOrdersModel.getRsp();
        // The empty view appears only when both the new page and the kept rows are empty. An empty
        // load-more page while rows are shown goes to setAdapter, which shows a toast instead.
        if (rspBeans.size() == 0 && temData.size() == 0) {
            layout_empty.setVisibility(View.VISIBLE);
        } else {
            layout_empty.setVisibility(View.GONE);
            if (getActivity() != null)
                setAdapter(rspBeans);
        }
    }

    class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager
                        .findLastVisibleItemPosition();
                // Fires when scrolling settles with more than nine items and the last item
                // visible; e.g. 10 items with last visible position 9 and index 1 sets load-more
                // mode and requests page 2.
                if (totalItemCount > 9) {
                    if ((totalItemCount - 1) <= lastVisibleItem) {
                        isLoadModer = true;
                        //加载更多
                        index++;
                        getData(index);
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}
