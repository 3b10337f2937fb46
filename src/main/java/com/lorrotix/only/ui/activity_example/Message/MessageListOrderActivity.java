/*
 * Lists order messages page by page with pull-to-refresh and loading of the next page when
 * scrolled to the bottom, and opens LogisticsActivity_ for the tapped message's gd_sn. setUp sends
 * page 1, and the presenter callbacks netMessageFindSuccess, netMessageFindFail and
 * netMessageFindError update the shared index, isLoadModer and temData, with setAdapter replacing
 * or extending the list. A pull refresh is turned away while a load-more is still outstanding. An
 * unread message is marked read by UpdateMessagePresenter before the logistics screen opens.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.MessageFindModel;
import com.lorrotix.only.model.model_example.UpdateMessageModel;
import com.lorrotix.only.presenter.presenter_example.MessageFindPresenter;
import com.lorrotix.only.presenter.presenter_example.UpdateMessagePresenter;
import com.lorrotix.only.ui.activity_example.Mine.order.LogisticsActivity_;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.base.BaseApplicatoin;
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
 * com.lorrotix.only.ui.activity_example.Message.MessageListOrderActivity
 */
@EActivity(R.layout.activity_message_list_order)
public class MessageListOrderActivity extends BaseActivity {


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

    private String member_id;
    /**
     * Page of the latest request. It is raised before a load-more request and lowered again on an
     * empty page or a failure, so the same page is asked for again.
     */
    private int index;
    private MessageFindPresenter messageFindPresenter;
    private List<MessageFindModel.RspBean> messageFindModelRsp;
    /**
     * Set while a load-more request is outstanding. It tells setAdapter to append and blocks both
     * the scroll listener and pull refresh.
     */
    private boolean isLoadModer;
    private CommonAdapter<MessageFindModel.RspBean> commonAdapter;
    /**
     * The adapter's own backing list, so clearing or appending here followed by
     * notifyDataSetChanged updates the rows.
     */
    private List<MessageFindModel.RspBean> temData = new ArrayList<>();


    @Override
    public void setUp() {
        toolbar_centertv.setText("订单消息");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes this screen; no parent screen is rebuilt.
                finish();
            }
        });


        member_id = AppInfo.getMember_id(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        messageFindPresenter = new MessageFindPresenter(this);


        // Posted so the spinner turns on after the view is laid out.
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                swiperefreshlayout.setRefreshing(true);
            }
        });

        index = 1;
        getData(index);


        //刷新
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh waits for an outstanding load-more to finish.
                if (isLoadModer) {
                    swiperefreshlayout.setRefreshing(false);
                    return;
                }
                // isLoadModer is false at this point, so the response replaces temData rather than
                // appending to it.
                index = 1;
                getData(1);

            }
        });

        //上拉加载
        recyclerview.setOnScrollListener(new MyOnScrollListener());


    }

    private void getData(int index) {
        // Requests one page of ten rows of tiding_type "1", with the page number sent as text.
        messageFindPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                new OkHttpClientManager.Param("tiding_type", "1"),
                new OkHttpClientManager.Param("page", "" + index),
                new OkHttpClientManager.Param("pageSize", "10"));
    }

    //请求数据成功
    public void netMessageFindSuccess(MessageFindModel messageFindModel) {
        swiperefreshlayout.setRefreshing(false);
        // The empty view shows only for an empty page while no rows are held. Every other response
        // goes to setAdapter.
        if (messageFindModel.getRsp().size() == 0 && temData.size() == 0) {
            layout_empty.setVisibility(View.VISIBLE);
        } else {
            layout_empty.setVisibility(View.GONE);
            setAdapter(messageFindModel);
        }
    }

    private void setAdapter(MessageFindModel messageFindModel) {

        messageFindModelRsp = messageFindModel.getRsp();

        // Append path. With 10 rows shown and index 2, an empty page toasts and sets index back to
        // 1, while 10 new rows grow the list to 20.
        if (isLoadModer) {
            isLoadModer = false;
            if (messageFindModelRsp.size() == 0) {
                Li_Utils.showToast("没有更多了");
                //没有更多数据就要index--
                index--;
            } else {
                temData.addAll(messageFindModelRsp);
                commonAdapter.notifyDataSetChanged();
            }
        } else {
            //先清除上一次刷新的数据
            temData.clear();
            temData.addAll(messageFindModelRsp);
            // Each refresh builds a new adapter over the same temData list, drawing each row from
            // item_order.
            commonAdapter = new CommonAdapter<MessageFindModel.RspBean>(this, R.layout.item_order, temData) {

                @Override
                protected void convert(ViewHolder holder, final MessageFindModel.RspBean rspBean, int position) {

                    CardView view = holder.getView(R.id.item_order_time_rl);
                    TextView sItem_order_time_tv = holder.getView(R.id.item_order_time_tv);
                    CardView sItem_order_context_rl = holder.getView(R.id.item_order_context_rl);
                    TextView sItem_order_title_tv = holder.getView(R.id.item_order_title_tv);
                    ImageView sItem_order_iv = holder.getView(R.id.item_order_iv);
                    TextView sItem_order_context_tv = holder.getView(R.id.item_order_context_tv);
                    TextView sItem_order_order_code_tv = holder.getView(R.id.item_order_order_code_tv);
                    TextView footview = holder.getView(R.id.footview);
                    final TextView isReadTv = holder.getView(R.id.item_order_isread_tv);

                    final String order_number = rspBean.getGd_sn();

                    sItem_order_time_tv.setText(getTime(rspBean.getAdd_date()));
                    sItem_order_title_tv.setText(rspBean.getTiding_name());
                    // Glide is given the application context, so the load is not bound to this
                    // activity's lifecycle. tiding_img is appended to a fixed host prefix, and a
                    // failed load shows R.drawable.test.
                    Glide.with(BaseApplicatoin.getApplication())
                            .load("http://www.mall.example" + rspBean.getTiding_img())
                            .error(R.drawable.test)
                            .into(sItem_order_iv);


                    sItem_order_context_tv.setText(rspBean.getTitle());
                    // gd_sn is shown here and is also the order_sn extra passed to
                    // LogisticsActivity_.
                    sItem_order_order_code_tv.setText("运单编号：" + order_number);

                    if ("0".equals(rspBean.getStatus())) {
                        isReadTv.setText("未读");
                        isReadTv.setTextColor(getResources().getColor(R.color.textcolorEA5520));
                    } else {
                        isReadTv.setText("已读");
                        isReadTv.setTextColor(getResources().getColor(R.color.textcolor00A8EA));
                    }


                    // The footer appears only on the last row once at least ten rows are held.
                    // With 10 rows it shows at position 9; with 7 rows it stays hidden.
                    if (position >= 9 && position == temData.size() - 1) {
                        footview.setText("加载更多");
                        footview.setVisibility(View.VISIBLE);
                    } else {
                        footview.setVisibility(View.GONE);
                    }


                    sItem_order_context_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An unread message is marked read on the server first, and
                            // netUpdateMessageSuccess then opens the logistics screen. A read
                            // message opens at once.
                            if ("0".equals(rspBean.getStatus())) {
                                requestIsRead(rspBean);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(MessageListOrderActivity.this, LogisticsActivity_.class);
                                intent.putExtra("order_sn", rspBean.getGd_sn());
                                startActivity(intent);
                            }
                        }
                    });
                }
            };


            recyclerview.setAdapter(commonAdapter);
        }
    }

    //请求是否已读
    private void requestIsRead(final MessageFindModel.RspBean rspBean) {
        // A new presenter is made for each tap. setData comes before getData so the success
        // callback receives this bean.
        UpdateMessagePresenter updateMessagePresenter = new UpdateMessagePresenter(this);
        updateMessagePresenter.setData(rspBean);
        updateMessagePresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)),
                new OkHttpClientManager.Param("id", rspBean.getTiding_id()),
                new OkHttpClientManager.Param("tiding_type", rspBean.getTiding_type()));


    }

    //请求是否已读成功
    public void netUpdateMessageSuccess(UpdateMessageModel updateMessageModel, MessageFindModel.RspBean rspBean) {
        // Status "1" makes convert draw the row as read and lets later taps skip the server
        // request.
        rspBean.setStatus("1");
        commonAdapter.notifyDataSetChanged();
        MessageFragment.refreshCount = true;

        Intent intent = new Intent();
        intent.setClass(MessageListOrderActivity.this, LogisticsActivity_.class);
        intent.putExtra("order_sn", rspBean.getGd_sn());
        startActivity(intent);
    }


    //请求数据失败
    public void netMessageFindFail(BaseModel model) {
        // A failed load-more undoes its index++. A failed refresh only stops the spinner and keeps
        // the rows already shown.
        if (isLoadModer) {
            isLoadModer = false;
            index--;
        } else {
            swiperefreshlayout.setRefreshing(false);
        }
    }

    //请求数据错误
    public void netMessageFindError() {
        // Handled the same way as netMessageFindFail, but this callback receives no model.
        if (isLoadModer) {
            isLoadModer = false;
            index--;
        } else {
            swiperefreshlayout.setRefreshing(false);
        }

    }


    //获取时间
    private String getTime(String add_date) {
        boolean dateIsToday = CalendarFormatUtils.dateIsToday(add_date);

        // Only the non-today form gets "000" appended to add_date, so "1500000000" becomes
        // "1500000000000".
        return dateIsToday ? "今日" + CalendarFormatUtils.getMillisToDate1(add_date) :
                CalendarFormatUtils.getMillisToDate5(add_date + "000");
    }


    //判断是否到底
    class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // This fires on every scroll event at the bottom and is blocked while refreshing or
            // while a load-more is outstanding. index is raised before the request.
            if (MyUtils.isSlideToBottom(recyclerView) && !swiperefreshlayout.isRefreshing() && !isLoadModer) {
                isLoadModer = true;
                index++;
                getData(index);
            }
        }
    }
}
