/*
 * Lists the member's suggestion and complaint notices in pages, with pull-to-refresh and load-more
 * on scroll. setUp requests page 1 through MessageFindPresenter, and the netMessageFind* callbacks
 * either replace or extend temData, depending on isLoadModer and index. Rows show an image loaded
 * with Glide and the notice title. Tapping an unread row first marks it read through
 * UpdateMessagePresenter. netUpdateMessageSuccess then opens the complaint detail screen, which
 * read rows open at once.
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
import com.lorrotix.only.ui.activity_example.Mine.MineComplainHistoryDetailActivity_;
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
 * 描述：提议投诉消息
 */

@EActivity(R.layout.activity_message_list_order)
public class MessageListSuggestActivity extends BaseActivity {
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
     * Fetched once in setUp and reused for every page request.
     */
    private String member_id;
    private MessageFindPresenter messageFindPresenter;
    private CommonAdapter<MessageFindModel.RspBean> commonAdapter;
    /**
     * Set by the scroll listener and cleared by every reply. It tells setAdapter to append instead
     * of replace.
     */
    private boolean isLoadModer;
    /**
     * Current 1-based page number. Refresh sets it to 1, load-more raises it, and failures or
     * empty pages lower it again.
     */
    private int index;
    /**
     * Shared with the adapter as its data, so it must be changed in place.
     */
    private List<MessageFindModel.RspBean> temData = new ArrayList<>();
    private List<MessageFindModel.RspBean> messageFindModelRsp;

    @Override
    public void setUp() {
        toolbar_centertv.setText("提议投诉消息");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        member_id = AppInfo.getMember_id(MessageListSuggestActivity.this);

        recyclerview.setLayoutManager(new LinearLayoutManager(MessageListSuggestActivity.this));
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        messageFindPresenter = new MessageFindPresenter(this);
        //刷新
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                // Runs after setUp finishes, which here is after the page-1 request has been sent.
                swiperefreshlayout.setRefreshing(true);
            }
        });
        index = 1;
        getData(index);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling resets the counter, so the reply takes the replace path and rebuilds the
                // adapter.
                index = 1;
                getData(1);
            }
        });
        recyclerview.setOnScrollListener(new MyOnScrollListener());
    }

    class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Refreshing and pending load-more both block a new request. This keeps index from
            // jumping by more than one page.
            if (MyUtils.isSlideToBottom(recyclerView) && !swiperefreshlayout.isRefreshing() && !isLoadModer) {
                isLoadModer = true;
                index += 1;
                getData(index);
            }
        }
    }

    /**
     * Asks for page `index`, 10 rows at a time, with tiding_type "3" for this member.
     */
    private void getData(int index) {
        messageFindPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                new OkHttpClientManager.Param("tiding_type", "3"),
                new OkHttpClientManager.Param("page", index + ""),
                new OkHttpClientManager.Param("pageSize", "10")
        );
    }

    public void netMessageFindSuccess(MessageFindModel messageFindModel) {
        swiperefreshlayout.setRefreshing(false);
        // The empty layout is shown only if the reply has no rows and no rows were loaded earlier.
        if (messageFindModel.getRsp().size() == 0 && temData.size() == 0) {
            layout_empty.setVisibility(View.VISIBLE);
        } else {
            layout_empty.setVisibility(View.GONE);
            setAdapter(messageFindModel);
        }
    }

    /**
     * Load-more replies append to temData and notify the adapter. Other replies clear temData,
     * refill it and set a fresh adapter.
     */
    private void setAdapter(MessageFindModel messageFindModel) {
        messageFindModelRsp = messageFindModel.getRsp();
        if (isLoadModer) {
            isLoadModer = false;
            if (messageFindModelRsp.size() == 0) {
                Li_Utils.showToast("没有更多了");
                // An empty extra page rolls index back, so the same page number is tried on the
                // next bottom scroll.
                index -= 1;
            } else {
                temData.addAll(messageFindModelRsp);
                commonAdapter.notifyDataSetChanged();
            }
        } else {
            temData.clear();
            temData.addAll(messageFindModelRsp);
            // Binds item_suggest rows from temData.
            commonAdapter = new CommonAdapter<MessageFindModel.RspBean>(this, R.layout.item_suggest, temData) {
                @Override
                protected void convert(ViewHolder holder, final MessageFindModel.RspBean rspBean, int position) {
                    CardView sItem_suggest_time_rl = (CardView) holder.getView(R.id.item_suggest_time_rl);
                    TextView sItem_suggest_time_tv = (TextView) holder.getView(R.id.item_suggest_time_tv);
                    CardView sItem_suggest_context_rl = (CardView) holder.getView(R.id.item_suggest_context_rl);
                    TextView sItem_suggest_state_tv = (TextView) holder.getView(R.id.item_suggest_state_tv);
                    TextView sItem_suggest_content_tv = (TextView) holder.getView(R.id.item_suggest_content_tv);
                    ImageView sItem_suggest_iv = (ImageView) holder.getView(R.id.item_suggest_iv);
                    TextView footview = (TextView) holder.getView(R.id.footview);
                    TextView isReadTv = (TextView) holder.getView(R.id.item_suggest_isread_tv);

                    sItem_suggest_time_tv.setText(getTime(rspBean.getAdd_date()));
                    sItem_suggest_state_tv.setText(rspBean.getTiding_name());
                    // Glide is bound to the application context, so the load is not tied to this
                    // activity's lifecycle. The path from tiding_img is appended to a fixed
                    // prefix.
                    Glide.with(BaseApplicatoin.getApplication()).load("http://shop.example" + rspBean.getTiding_img()).into(sItem_suggest_iv);
                    sItem_suggest_content_tv.setText(rspBean.getTitle());

                    // Only status "0" is treated as unread. Every other status shows as read.
                    if ("0".equals(rspBean.getStatus())) {
                        isReadTv.setText("未读");
                        isReadTv.setTextColor(getResources().getColor(R.color.textcolorEA5520));
                    } else {
                        isReadTv.setText("已读");
                        isReadTv.setTextColor(getResources().getColor(R.color.textcolor00A8EA));
                    }

                    // The footer shows on the last row when there are at least 10 rows, for
                    // example position 9 of 10. It stays hidden for a shorter list, such as
                    // position 4 of 5.
                    if (position >= 9 && position == temData.size() - 1) {
                        footview.setText("加载更多");
                        footview.setVisibility(View.VISIBLE);
                    } else
                        footview.setVisibility(View.GONE);
                    rspBean.getID();

                    sItem_suggest_context_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Read rows open the complaint detail directly. Unread rows go through
                            // requestIsRead first.
                            if ("0".equals(rspBean.getStatus()))
                                requestIsRead(rspBean);
                            else{
                                Intent intent = new Intent();
                                intent.setClass(MessageListSuggestActivity.this, MineComplainHistoryDetailActivity_.class);
                                // The detail screen receives only the ID, under the key
                                // "complaint_id".
                                intent.putExtra("complaint_id", rspBean.getID());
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
     * Each tap creates its own UpdateMessagePresenter, carrying the bean through setData so the
     * success callback gets it back.
     */
    private void requestIsRead(MessageFindModel.RspBean rspBean) {
        UpdateMessagePresenter updateMessagePresenter = new UpdateMessagePresenter(MessageListSuggestActivity.this);
        updateMessagePresenter.setData(rspBean);
        updateMessagePresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(MessageListSuggestActivity.this)),
                new OkHttpClientManager.Param("id", rspBean.getTiding_id()),
                new OkHttpClientManager.Param("tiding_type", rspBean.getTiding_type())
        );
    }

    public void netUpdateMessageSuccess(UpdateMessageModel updateMessageModel, MessageFindModel.RspBean rspBean) {
        // Changes the bean held in temData, so the redrawn row switches to read.
        rspBean.setStatus("1");
        commonAdapter.notifyDataSetChanged();

        // Static flag set on MessageFragment after a message is marked read.
        MessageFragment.refreshCount = true;

        Intent intent = new Intent();
        intent.setClass(MessageListSuggestActivity.this, MineComplainHistoryDetailActivity_.class);
        intent.putExtra("complaint_id", rspBean.getID());
        startActivity(intent);

    }

    /**
     * Failed load-more: clears the flag and steps index back one. Failed refresh: stops the
     * spinner.
     */
    public void netMessageFindError() {
        if (isLoadModer) {
            isLoadModer = false;
            index -= 1;
        } else
            swiperefreshlayout.setRefreshing(false);
    }

    /**
     * Handles a failed reply the same way netMessageFindError does.
     */
    public void netMessageFindFail(BaseModel model) {
        if (isLoadModer) {
            isLoadModer = false;
            index -= 1;
        } else
            swiperefreshlayout.setRefreshing(false);
    }

    /**
     * Today's dates use getMillisToDate1 with add_date unchanged. Others get three zeros appended
     * before getMillisToDate5: "1600000000" becomes "1600000000000".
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
