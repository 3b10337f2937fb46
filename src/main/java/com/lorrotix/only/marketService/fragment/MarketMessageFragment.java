/*
 * Shows the member's paged messages, always requested with tiding type "1", and opens the linked
 * order detail when a message is tapped, marking an unread one read first. setUp creates the find
 * and mark-all presenters and requests page 1. netMessageFindSuccess passes each response to
 * setAdapter, which replaces or appends rows depending on isLoadModer. Tapping an unread row goes
 * through requestIsRead. netUpdateMessageSuccess then sets that row's status to "1" and opens
 * MarketMainDetailActivity_ with its gd_sn. signReadClick sends a mark-all request, and
 * netUpdateAllSuccess reloads from page 1. The scroll listener, setAdapter and netMessageFindError
 * all read and write index and isLoadModer.
 */
package com.lorrotix.only.marketService.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.R;
import com.lorrotix.only.marketService.ui.MarketMainDetailActivity_;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.MessageFindModel;
import com.lorrotix.only.model.model_example.UpdateMessageModel;
import com.lorrotix.only.presenter.presenter_example.MessageFindPresenter;
import com.lorrotix.only.presenter.presenter_example.UpdateAllPresenter;
import com.lorrotix.only.presenter.presenter_example.UpdateMessagePresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.base.BaseFragment;
import com.lorrotix.only.util.CalendarFormatUtils;
import com.lorrotix.only.util.Li_Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.market_fragment_message)
public class MarketMessageFragment extends BaseFragment {

    @ViewById
    SwipeRefreshLayout swiperefreshlayout;
    @ViewById
    RecyclerView recyclerview;
    @ViewById
    LinearLayout layout_empty;
    private String member_id;
    private MessageFindPresenter messageFindPresenter;
    private UpdateAllPresenter updateAllPresenter;
    private CommonAdapter<MessageFindModel.RspBean> commonAdapter;
    /**
     * Backing list of the adapter; it is cleared and refilled rather than replaced, so
     * notifyDataSetChanged reflects appended rows and in-place status changes.
     */
    private List<MessageFindModel.RspBean> temData = new ArrayList<>();
    /**
     * Rows of the latest response, overwritten on every setAdapter call.
     */
    private List<MessageFindModel.RspBean> rspBeanList;
    /**
     * Page number of the latest request, starting at 1. Load-more raises it, and an empty page or
     * netMessageFindError lowers it again.
     */
    private int index;
    private boolean isLoadModer;
    /**
     * Written in convert for each bound row, so it holds the gd_sn of whichever row was bound
     * last; the click handler reads the row's own gd_sn instead.
     */
    private String gd_sn;

    /**
     * Exposes the inherited mActivity to code outside the fragment.
     */
    public BaseActivity getmActivity() {
        return mActivity;
    }

    @Override
    public void setUp() {
        Log.e("MarketMessageFragment","MarketMessageFragment");
        member_id = AppInfo.getMember_id(BaseApplicatoin.getApplication());
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // getData, netUpdateAllSuccess and signReadClick use these presenters without null checks,
        // so setUp has to run before any of them.
        updateAllPresenter = new UpdateAllPresenter(this);
        messageFindPresenter = new MessageFindPresenter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(BaseApplicatoin.getApplication()));
        // Unlike the order list, every setUp requests page 1 again; no earlier response is kept.
        index = 1;
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                swiperefreshlayout.setRefreshing(true);
            }
        });
        getData(index);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                index = 1;
                isLoadModer = false;
                getData(1);
            }
        });

        recyclerview.setOnScrollListener(new MyOnScrollListener());
    }

    /**
     * Takes the whole model. Rows replace temData under a new adapter unless load-more mode is
     * set. In that mode they are appended, or an empty page shows a toast and rolls index back by
     * one.
     */
    private void setAdapter(MessageFindModel messageFindModel) {
        rspBeanList = messageFindModel.getRsp();
        swiperefreshlayout.setRefreshing(false);
        if (isLoadModer) {
            isLoadModer = false;
            if (rspBeanList.size() == 0) {
                Li_Utils.showToast("没有更多了");
                index--;
            } else {
                temData.addAll(rspBeanList);
                commonAdapter.notifyDataSetChanged();
            }
        } else {
            temData.clear();
            temData.addAll(rspBeanList);
            commonAdapter = new CommonAdapter<MessageFindModel.RspBean>(getActivity(), R.layout.market_item_message, temData) {
                @Override
                protected void convert(final ViewHolder holder, final MessageFindModel.RspBean rspBean, final int position) {
                    CardView view = holder.getView(R.id.item_pay_time_rl);
                    TextView sMaitket_item_message_time_tv = holder.getView(R.id.maitket_item_message_time_tv);
                    LinearLayout sItem_pay_contexnt_ll = holder.getView(R.id.item_pay_contexnt_ll);
                    TextView sMaitket_item_message_state_tv = holder.getView(R.id.maitket_item_message_state_tv);
                    TextView sMaitket_item_message_money_number_tv = holder.getView(R.id.maitket_item_message_money_number_tv);
                    TextView sMaitket_item_message_refund_mode_tv = holder.getView(R.id.maitket_item_message_refund_mode_tv);
                    TextView sMaitket_item_message_refund_username_tv = holder.getView(R.id.maitket_item_message_refund_username_tv);
                    TextView sFootview = holder.getView(R.id.footview);
                    gd_sn = rspBean.getGd_sn();
                    /**
                     * 1_已读__,0_未读
                     */
                    String status = rspBean.getStatus();
                    // Any status other than "1", including null, is shown as unread.
                    if ("1".equals(status)) {
                        sMaitket_item_message_money_number_tv.setText("已读");
                        sMaitket_item_message_money_number_tv.setTextColor(getResources().getColor(R.color.textcolor00A8EA));
                    } else {
                        sMaitket_item_message_money_number_tv.setText("未读");
                        sMaitket_item_message_money_number_tv.setTextColor(getResources().getColor(R.color.textcolorEA5520));

                    }
                    sMaitket_item_message_refund_mode_tv.setText(rspBean.getTitle());
                    sMaitket_item_message_time_tv.setText(getTime(rspBean.getAdd_date()));
                    sMaitket_item_message_state_tv.setText(rspBean.getTiding_name());
                    sMaitket_item_message_refund_username_tv.setText(gd_sn);

                    //加载更多
                    if (position >= 9 && position == temData.size() - 1) {
                        sFootview.setText("加载更多");
                        sFootview.setVisibility(View.VISIBLE);
                    } else {
                        sFootview.setVisibility(View.GONE);
                    }
                    sItem_pay_contexnt_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null) {
                                // Status "0" sends the read update first and opens the detail only
                                // from netUpdateMessageSuccess; any other status opens the detail
                                // straight away.
                                if ("0".equals(rspBean.getStatus())) {
                                    requestIsRead(rspBean);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), MarketMainDetailActivity_.class);
                                    // The message's gd_sn goes under the same order_sn extra key
                                    // that the order list uses.
                                    intent.putExtra("order_sn", rspBean.getGd_sn());
                                    getActivity().startActivity(intent);
                                }
                            }
                        }
                    });
                }
            };
            recyclerview.setAdapter(commonAdapter);
        }
    }

    /**
     * A new presenter is made per tap and is given the row through setData. The request sends the
     * member id, the message's tiding_id as id, and its tiding_type.
     */
    private void requestIsRead(MessageFindModel.RspBean rspBean) {
        UpdateMessagePresenter updateMessagePresenter = new UpdateMessagePresenter(this);
        updateMessagePresenter.setData(rspBean);
        updateMessagePresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(mActivity)),
                new OkHttpClientManager.Param("id", rspBean.getTiding_id()),
                new OkHttpClientManager.Param("tiding_type", rspBean.getTiding_type()));
    }

    public void netUpdateMessageSuccess(UpdateMessageModel updateMessageModel, MessageFindModel.RspBean rspBean) {
        // The row is changed in place, so the next bind shows it as read; a later refresh replaces
        // it with the server's rows.
        rspBean.setStatus("1");
        commonAdapter.notifyDataSetChanged();
        // The list is updated even when detached, but starting the detail screen needs a live
        // activity.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mActivity, MarketMainDetailActivity_.class);
        intent.putExtra("order_sn", rspBean.getGd_sn());
        startActivity(intent);
    }

    private void getData(int index) {
        // tiding_type stays "1" for every page; pageSize ten matches the thresholds above nine
        // used by the footer and the scroll listener.
        messageFindPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                new OkHttpClientManager.Param("tiding_type", "1"),
                new OkHttpClientManager.Param("page", index + ""),
                new OkHttpClientManager.Param("pageSize", "10"));
    }

    private String getTime(String add_date) {
        boolean isToday = CalendarFormatUtils.dateIsToday(add_date);
        if (isToday) {
            // Today's dates get the 今日 prefix and the getMillisToDate1 format. Other dates use
            // getMillisToDate5 on the string with "000" appended, which scales a digit string by
            // 1000; e.g. "1700" becomes "1700000".
            return "今日" + CalendarFormatUtils.getMillisToDate1(add_date);
        } else {
            return CalendarFormatUtils.getMillisToDate5(add_date + "000");
        }
    }

    /**
     * Reloads from page 1 after all messages are marked read. With isLoadModer false, setAdapter
     * replaces the list with that page.
     */
    public void netUpdateAllSuccess() {
        index = 1;
        isLoadModer = false;
        messageFindPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                new OkHttpClientManager.Param("tiding_type", "1"),
                new OkHttpClientManager.Param("page", "" + index),
                new OkHttpClientManager.Param("pageSize", "10"));
    }

    public void signReadClick() {
        // Sends a mark-all request carrying only member_id; nothing in the list changes here.
        updateAllPresenter.getData(new OkHttpClientManager.Param("member_id", member_id));

    }

    class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.e("onScrollStateChanged", "newState-->" + newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager
                        .findLastVisibleItemPosition();
                // Same trigger as the order list: the list settles with more than nine items and
                // the last one visible; e.g. 20 items, last visible position 19, index 2 requests
                // page 3.
                if (totalItemCount > 9) {
                    if ((totalItemCount - 1) <= lastVisibleItem) {
                        isLoadModer = true;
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

    /**
     * Stops the spinner. A failed load-more clears isLoadModer and undoes the index increment.
     */
    public void netMessageFindError() {
        swiperefreshlayout.setRefreshing(false);
        if (isLoadModer) {
            isLoadModer = false;
            // e.g. a failed request for page 3 leaves index at 2, so the next scroll to the end
            // asks for page 3 again.
            index--;
        }
    }

    /**
     * Only stops the spinner. Unlike netMessageFindError, it leaves isLoadModer and index as they
     * were.
     */
    public void netMessageFindFail(BaseModel baseModel) {
        swiperefreshlayout.setRefreshing(false);

    }

    public void netMessageFindSuccess(MessageFindModel messageFindModel) {
        // The spinner is stopped here as well, because the empty branch below skips setAdapter.
        swiperefreshlayout.setRefreshing(false);
        List<MessageFindModel.RspBean> rsp = messageFindModel.getRsp();

        // The empty view appears only when both the new page and the kept rows are empty. An empty
        // load-more page while rows are shown goes to setAdapter, which shows a toast instead.
        if (rsp.size() == 0 && temData.size() == 0) {
            layout_empty.setVisibility(View.VISIBLE);
        } else {
            layout_empty.setVisibility(View.GONE);
            if (getActivity() != null)
                setAdapter(messageFindModel);
        }
    }
}
