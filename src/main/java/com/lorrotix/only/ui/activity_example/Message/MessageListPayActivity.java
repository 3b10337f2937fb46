/*
 * Shows the member's paged payment notices with pull-to-refresh and load-more on scroll. setUp
 * builds the views and asks MessageFindPresenter for page 1. The presenter's answers come back
 * through netMessageFindSuccess, netMessageFindError and netMessageFindFail, which share the page
 * counter index and the isLoadModer flag to decide whether a page replaces the list or is appended
 * to it. Tapping an unread notice first sends a mark-read request through UpdateMessagePresenter.
 * The detail screen opens in netUpdateMessageSuccess, while read notices open it directly.
 */
package com.lorrotix.only.ui.activity_example.Message;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.MessageFindModel;
import com.lorrotix.only.model.model_example.UpdateMessageModel;
import com.lorrotix.only.presenter.presenter_example.MessageFindPresenter;
import com.lorrotix.only.presenter.presenter_example.UpdateMessagePresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.fragment_example.MessageFragment;
import com.lorrotix.only.util.CalendarFormatUtils;
import com.lorrotix.only.util.Li_Utils;
import com.lorrotix.only.util.MyUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 描述：支付通知
 */

@EActivity(R.layout.activity_message_list_order)
public class MessageListPayActivity extends BaseActivity {
    @ViewById
    AppCompatTextView toolbar_centertv;
    @ViewById
    RecyclerView recyclerview;
    @ViewById
    SwipeRefreshLayout swiperefreshlayout;

    @ViewById
    LinearLayout layout_empty;
    @ViewById
    RelativeLayout right_drawer;
    @ViewById
    DrawerLayout drawer_layout;

    /**
     * Read once in setUp and sent with every page request.
     */
    private String member_id;
    private MessageFindPresenter messageFindPresenter;
    private CommonAdapter<MessageFindModel.RspBean> commonAdapter;
    /**
     * True while a next-page request is pending. setAdapter uses it to choose append over replace,
     * and the scroll listener uses it to allow only one load-more at a time.
     */
    private boolean isLoadModer;
    /**
     * 1-based number of the page most recently requested. It is rolled back by one whenever a
     * load-more fails or returns nothing.
     */
    private int index;
    /**
     * The adapter is built over this same list object, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private List<MessageFindModel.RspBean> temData = new ArrayList<>();
    private List<MessageFindModel.RspBean> messageFindModelRsp;

    @Override
    public void setUp() {
        toolbar_centertv.setText("支付通知");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        member_id = AppInfo.getMember_id(MessageListPayActivity.this);

        recyclerview.setLayoutManager(new LinearLayoutManager(MessageListPayActivity.this));
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        messageFindPresenter = new MessageFindPresenter(this);

        // The first load always uses the replace path, because isLoadModer starts false.
        index = 1;
        getData(index);
        setIsRead();
        //刷新
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the view's queue, so the spinner is turned on after setUp returns. The
                // netMessageFind* callbacks turn it off.
                swiperefreshlayout.setRefreshing(true);
            }
        });
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging, so the reply replaces everything that was loaded before.
                index = 1;
                getData(1);
            }
        });
        recyclerview.setOnScrollListener(new MyOnScrollListener());
    }

    private void setIsRead() {

    }

    /**
     * Starts the next page when the list reaches the bottom, using MyUtils.isSlideToBottom.
     */
    class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Skipped while a refresh or another load-more is pending, so the page number moves by
            // at most one per pending request.
            if (MyUtils.isSlideToBottom(recyclerView) && !swiperefreshlayout.isRefreshing() && !isLoadModer) {
                isLoadModer = true;
                index += 1;
                getData(index);
            }
        }
    }

    /**
     * A failed load-more undoes the page increment, so the next bottom scroll asks for the same
     * page again. A failed refresh or first load only stops the spinner.
     */
    public void netMessageFindError() {
        if (isLoadModer) {
            isLoadModer = false;
            index -= 1;
        } else
            swiperefreshlayout.setRefreshing(false);
    }

    /**
     * Same rollback as netMessageFindError, for a reply that arrived but failed.
     */
    public void netMessageFindFail(BaseModel model) {
        if (isLoadModer) {
            isLoadModer = false;
            index -= 1;
        } else
            swiperefreshlayout.setRefreshing(false);
    }

    /**
     * Pages hold 10 items. tiding_type "2" selects this screen's notices, and the page number is
     * sent as a decimal string.
     */
    private void getData(int index) {
        messageFindPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                new OkHttpClientManager.Param("tiding_type", "2"),
                new OkHttpClientManager.Param("page", index + ""),
                new OkHttpClientManager.Param("pageSize", "10")
        );
    }

    /**
     * The spinner is stopped for every reply, including load-more replies.
     */
    public void netMessageFindSuccess(MessageFindModel messageFindModel) {
        swiperefreshlayout.setRefreshing(false);
        // The empty view appears only when nothing has been loaded so far. An empty load-more page
        // with items already shown goes to setAdapter instead, which shows the "no more" toast.
        if (messageFindModel.getRsp().size() == 0 && temData.size() == 0) {
            layout_empty.setVisibility(View.VISIBLE);
        } else {
            layout_empty.setVisibility(View.GONE);
            setAdapter(messageFindModel);
        }
    }

    /**
     * Append path: adds the page to temData and notifies the existing adapter. Replace path:
     * refills temData and installs a new adapter, which also scrolls the list back to the top.
     */
    private void setAdapter(MessageFindModel messageFindModel) {
        messageFindModelRsp = messageFindModel.getRsp();
        if (isLoadModer) {
            isLoadModer = false;
            if (messageFindModelRsp.size() == 0) {
                Li_Utils.showToast("没有更多了");
                // Undo the increment for an empty page. With page 3 empty, index returns to 2, and
                // the next scroll asks for 3 again.
                index -= 1;
            } else {
                temData.addAll(messageFindModelRsp);
                // commonAdapter already exists here, because load-more is reachable only after an
                // earlier reply has built it.
                commonAdapter.notifyDataSetChanged();
            }
        } else {
            temData.clear();
            temData.addAll(messageFindModelRsp);
            // Each row binds one RspBean from temData, using the item_pay layout.
            commonAdapter = new CommonAdapter<MessageFindModel.RspBean>(this, R.layout.item_pay, temData) {
                @Override
                protected void convert(ViewHolder holder, final MessageFindModel.RspBean rspBean, int position) {
                    CardView sItem_pay_time_rl = (CardView) holder.getView(R.id.item_pay_time_rl);
                    TextView sItem_pay_time_tv = (TextView) holder.getView(R.id.item_pay_time_tv);
                    LinearLayout sitem_pay_contexnt_ll = (LinearLayout) holder.getView(R.id.item_pay_contexnt_ll);
                    TextView sItem_pay_state_tv = (TextView) holder.getView(R.id.item_pay_state_tv);
                    TextView sItem_pay_money_number_tv = (TextView) holder.getView(R.id.item_pay_money_number_tv);
                    TextView sItem_pay_refund_mode_tv = (TextView) holder.getView(R.id.item_pay_refund_mode_tv);
                    TextView sItem_pay_refund_username_tv = (TextView) holder.getView(R.id.item_pay_refund_username_tv);
                    TextView sItem_pay_refund_explain_tv = (TextView) holder.getView(R.id.item_pay_refund_explain_tv);
                    TextView footview = (TextView) holder.getView(R.id.footview);
                    TextView isReadTv = (TextView) holder.getView(R.id.item_pay_refund_isread_tv);

                    TextView tv1 = (TextView) holder.getView(R.id.tv1);
                    TextView tv2 = (TextView) holder.getView(R.id.tv2);
                    TextView tv3 = (TextView) holder.getView(R.id.tv3);
                    // The three label rows change with the state string. Any other state leaves
                    // whatever labels the recycled row had before.
                    String state = rspBean.getState();
                    if ("付款成功".equals(state)) {
                        tv1.setText("交易方式：");
                        tv2.setText("交易账号：");
                        tv3.setText("交易说明：");
                    } else if ("退款成功".equals(state)) {
                        tv1.setText("退款方式：");
                        tv2.setText("退款到：");
                        tv3.setText("退款说明：");
                    }
                    // getTime gives today's notices the "今日" prefix plus one format, and older
                    // notices a second format.
                    sItem_pay_time_tv.setText(getTime(rspBean.getAdd_date()));
                    sItem_pay_state_tv.setText(rspBean.getTiding_name());
                    sItem_pay_money_number_tv.setText("¥" + rspBean.getPrice());
                    sItem_pay_refund_mode_tv.setText(rspBean.getMethod());
                    sItem_pay_refund_username_tv.setText(rspBean.getAccount());
                    sItem_pay_refund_explain_tv.setText(rspBean.getExplain());
                    // Status "0" means unread here. Any other value is shown as read, in a
                    // different colour.
                    if ("0".equals(rspBean.getStatus())) {
                        isReadTv.setText("未读");
                        isReadTv.setTextColor(getResources().getColor(R.color.textcolorEA5520));
                    } else {
                        isReadTv.setText("已读");
                        isReadTv.setTextColor(getResources().getColor(R.color.textcolor00A8EA));
                    }

                    // The footer appears only on the last row, and only when it is at position 9
                    // or later. With 10 items the last is position 9, so the footer shows; with 7
                    // items the last is 6, so it stays hidden.
                    if (position >= 9 && position == temData.size() - 1) {
                        footview.setText("加载更多");
                        footview.setVisibility(View.VISIBLE);
                    } else
                        footview.setVisibility(View.GONE);

                    sitem_pay_contexnt_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An unread notice reaches the detail screen only after the mark-read
                            // reply, through netUpdateMessageSuccess.
                            if ("0".equals(rspBean.getStatus()))
                                requestIsRead(rspBean);
                            else {
                                Intent intent = new Intent();
                                intent.setClass(MessageListPayActivity.this, MessagePayDeailActivity_.class);
                                // The whole bean is passed as an extra, so it must be Serializable
                                // or Parcelable.
                                intent.putExtra("rspBean", rspBean);
                                startActivity(intent);
                            }
                        }
                    });
                }
            };
            recyclerview.setAdapter(commonAdapter);
        }
    }

    /**
     * A new presenter is made for each tap. setData attaches the bean, which comes back in
     * netUpdateMessageSuccess.
     */
    private void requestIsRead(MessageFindModel.RspBean rspBean) {
        UpdateMessagePresenter updateMessagePresenter = new UpdateMessagePresenter(MessageListPayActivity.this);
        updateMessagePresenter.setData(rspBean);
        updateMessagePresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(MessageListPayActivity.this)),
                new OkHttpClientManager.Param("id", rspBean.getTiding_id()),
                new OkHttpClientManager.Param("tiding_type", rspBean.getTiding_type())
        );
    }

    public void netUpdateMessageSuccess(UpdateMessageModel updateMessageModel, MessageFindModel.RspBean rspBean) {
        // Marks the bean read locally, so the redrawn row shows read without reloading the page.
        rspBean.setStatus("1");
        commonAdapter.notifyDataSetChanged();

        // Static flag that is set for MessageFragment.
        MessageFragment.refreshCount = true;

        Intent intent = new Intent();
        intent.setClass(MessageListPayActivity.this, MessagePayDeailActivity_.class);
        intent.putExtra("rspBean", rspBean);
        startActivity(intent);
    }

    /**
     * Dates from today pass add_date to getMillisToDate1 as given. Older dates get "000" appended
     * first, which multiplies the numeric value by 1000: "1500000000" becomes "1500000000000".
     */
    private String getTime(String add_date) {
        boolean dateIsToday = CalendarFormatUtils.dateIsToday(add_date);
        if (dateIsToday) {
            return "今日" + CalendarFormatUtils.getMillisToDate1(add_date);
        } else {
            return CalendarFormatUtils.getMillisToDate5(add_date + "000");
        }
    }

}
