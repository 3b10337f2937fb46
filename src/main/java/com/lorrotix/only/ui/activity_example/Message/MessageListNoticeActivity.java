/*
 * Lists system notices page by page in a RecyclerView, with pull-to-refresh, loading of the next
 * page when scrolled to the bottom, and a tap that opens a detail screen chosen by the notice's
 * type code. setUp sends the first request, and the presenter answers through
 * netMessageFindSuccess, netMessageFindFail or netMessageFindError. setAdapter then either
 * replaces or extends temData. The refresh listener, the scroll listener and those callbacks all
 * share index, isLoadModer and temData. An unread notice is first marked read through
 * UpdateMessagePresenter, and the detail screen opens only from that request's success callback.
 */
package com.lorrotix.only.ui.activity_example.Message;

import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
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
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_DetailActivity_;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_DetailActivity_;
import com.lorrotix.only.ui.activity_example.Mine.order.MineCrowdFundingDetailActivity_;
import com.lorrotix.only.ui.activity_example.Mine.order.MineOrderServicesDetailActivity_;
import com.lorrotix.only.ui.activity_example.Mine.order.MineTrainOrderDetailActivity_;
import com.lorrotix.only.ui.activity_example.MineTrainessMeet.MineTaineesDetailActivity_;
import com.lorrotix.only.ui.activity_example.MyGoldIdea.MyGoldIdea_DetailActivity_;
import com.lorrotix.only.ui.activity_example.MyProductCongregation.MyProductCongregation_DetailActivity_;
import com.lorrotix.only.ui.activity_example.MySupportService.MySupportService_DetailActivity_;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_DetailActivity_;
import com.lorrotix.only.ui.activity_example.SupportServices.SupportServices_DetailActivity_;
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
 * com.lorrotix.only.ui.activity_example.Message.MessageListNoticeActivity
 */
@EActivity(R.layout.activity_message_list_order)
public class MessageListNoticeActivity extends BaseActivity {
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
     * Page number of the latest request, starting at 1. It is raised before a load-more request
     * and lowered again when that page comes back empty or fails, so the next bottom scroll asks
     * for the same page again.
     */
    private int index;
    private MessageFindPresenter messageFindPresenter;
    private List<MessageFindModel.RspBean> messageFindModelRsp;
    /**
     * True from the moment a load-more request is sent until its response or failure is handled.
     * It blocks further bottom-scroll requests and tells setAdapter to append rather than replace.
     */
    private boolean isLoadModer;
    private CommonAdapter<MessageFindModel.RspBean> commonAdapter;
    private UpdateMessagePresenter updateMessagePresenter;
    /**
     * The adapter is built over this very list, so appends and clears made here show up after
     * notifyDataSetChanged without building a new adapter.
     */
    private List<MessageFindModel.RspBean> temData = new ArrayList<>();
    private boolean isPush;

    @Override
    public void setUp() {

        Intent intent = getIntent();
        isPush = intent.getBooleanExtra("isPush", false);


        toolbar_centertv.setText("系统通知");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击toolbar退出按钮

                Intent upIntent = NavUtils.getParentActivityIntent(MessageListNoticeActivity.this);
                // shouldUpRecreateTask is true when this screen runs in a task other than its
                // parent's. The parent is then started with its own back stack instead of
                // finishing back to a screen that is not in this task.
                if (NavUtils.shouldUpRecreateTask(MessageListNoticeActivity.this, upIntent)) {
                    //跳转前先创建你要跳转的页面并给予返回键在哪个界面上
                    TaskStackBuilder.create(MessageListNoticeActivity.this)
                            .addNextIntentWithParentStack(upIntent)
                            .startActivities();
                } else {
                    //在该页面销毁自身去跳转
                    NavUtils.navigateUpFromSameTask(MessageListNoticeActivity.this);
                }
            }
        });


        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        member_id = AppInfo.getMember_id(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));


        messageFindPresenter = new MessageFindPresenter(this);


        // Posted so the spinner is switched on after the view has been laid out, since
        // setRefreshing(true) called directly during setup may not show.
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                swiperefreshlayout.setRefreshing(true);
            }
        });

        // isLoadModer is still false, so this response takes the replace path in setAdapter, which
        // builds commonAdapter. The load-more path calls notifyDataSetChanged on that adapter and
        // relies on it already existing.
        index = 1;
        getData(index);


        //刷新
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the flag makes the page-1 response replace temData instead of appending
                // to it.
                isLoadModer = false;
                index = 1;
                getData(1);

            }
        });

        //上拉加载
        recyclerview.setOnScrollListener(new MyOnScrollListener());


    }


    //请求数据成功
    public void netMessageFindSuccess(MessageFindModel messageFindModel) {
        swiperefreshlayout.setRefreshing(false);
        // The empty view shows only when this page and the accumulated rows are both empty. An
        // empty load-more page keeps the shown rows and reaches the no-more branch in setAdapter.
        // An empty refresh while rows are shown clears them and then shows the empty view.
        if (messageFindModel.getRsp().size() == 0 && temData.size() == 0) {
            layout_empty.setVisibility(View.VISIBLE);
        } else {
            layout_empty.setVisibility(View.GONE);
            setAdapter(messageFindModel);
            if (temData.size() == 0) {
                layout_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setAdapter(MessageFindModel messageFindModel) {

        messageFindModelRsp = messageFindModel.getRsp();

        // Append path. With 10 rows shown and index 2, a full page grows temData to 20 rows. An
        // empty page leaves the 10 rows and sets index back to 1.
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
            // A fresh adapter is built on every refresh over the same temData list, and it draws
            // each row from item_notice.
            commonAdapter = new CommonAdapter<MessageFindModel.RspBean>(this, R.layout.item_notice, temData) {

                @Override
                protected void convert(ViewHolder holder, final MessageFindModel.RspBean rspBean, int position) {

                    CardView view = holder.getView(R.id.item_notice_time_rl);
                    TextView sItem_notice_time_tv = holder.getView(R.id.item_notice_time_tv);
                    CardView sItem_notice_context_rl = holder.getView(R.id.item_notice_context_rl);
                    TextView sItem_notice_state_tv = holder.getView(R.id.item_notice_state_tv);
                    TextView sItem_notice_content_tv = holder.getView(R.id.item_notice_content_tv);
                    TextView footview = holder.getView(R.id.footview);
                    final TextView isReadTv = holder.getView(R.id.item_notice_isread_tv);


                    sItem_notice_time_tv.setText(getTime(rspBean.getAdd_date()));
                    sItem_notice_state_tv.setText(rspBean.getTiding_name());
                    sItem_notice_content_tv.setText(rspBean.getTitle());


                    // Only status "0" is drawn as unread. Any other value, null included, is drawn
                    // as read.
                    if ("0".equals(rspBean.getStatus())) {
                        isReadTv.setText("未读");
                        isReadTv.setTextColor(getResources().getColor(R.color.textcolorEA5520));
                    } else {
                        isReadTv.setText("已读");
                        isReadTv.setTextColor(getResources().getColor(R.color.textcolor00A8EA));
                    }


                    // The footer shows only on the last row, and only once at least ten rows are
                    // loaded, matching the page size of 10. With 10 rows the last position is 9
                    // and the footer shows; with 7 rows the last position is 6 and it stays
                    // hidden.
                    if (position >= 9 && position == temData.size() - 1) {
                        footview.setText("加载更多");
                        footview.setVisibility(View.VISIBLE);
                    } else {
                        footview.setVisibility(View.GONE);
                    }


                    sItem_notice_context_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An unread notice opens only after the server marks it read, through
                            // netUpdateMessageSuccess. A read notice opens at once.
                            if ("0".equals(rspBean.getStatus())) {
                                requestIsRead(rspBean);
                            } else {
                                String type_id = rspBean.getType_id();
                                String gd_sn = rspBean.getGd_sn();
                                String apply_id = rspBean.getID();
                                String is_status = rspBean.getIs_status();
                                setGoToDetail(type_id, gd_sn, apply_id, is_status);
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
        // The bean is handed to the presenter before the request so the success callback gets it
        // back. This field is replaced on every tap.
        updateMessagePresenter = new UpdateMessagePresenter(this);
        updateMessagePresenter.setData(rspBean);
        updateMessagePresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)),
                new OkHttpClientManager.Param("id", rspBean.getTiding_id()),
                new OkHttpClientManager.Param("tiding_type", rspBean.getTiding_type()));


    }

    //根据类型跳转到对应的详情页
    private void setGoToDetail(String type_id, String gd_sn, String apply_id, String is_status) {
        Intent intent = new Intent();
        // Each code picks the target screen and the extra key that carries the id. Codes 1, 6 and
        // 7 pass gd_sn as order_sn; 8 passes ID as good_id plus is_status as status; 9 and 10 pass
        // ID as course_id and service_id; the rest pass ID as apply_id. An unknown code starts
        // nothing, and a null type_id throws NullPointerException from the string switch.
        switch (type_id) {
            case "1":
                intent.putExtra("order_sn", gd_sn);
                intent.setClass(this, MineTrainOrderDetailActivity_.class);
                startActivity(intent);
                break;
            case "2":
                //产品聚合
                intent.putExtra("apply_id", apply_id);
                intent.setClass(this, MyProductCongregation_DetailActivity_.class);
                startActivity(intent);
                break;
            case "3":
                intent.putExtra("apply_id", apply_id);
                intent.setClass(this, MineTaineesDetailActivity_.class);
                startActivity(intent);
                break;
            case "4":
                intent.putExtra("apply_id", apply_id);
                intent.setClass(this, MySupportService_DetailActivity_.class);
                startActivity(intent);
                break;
            case "5":
                //金点子
                intent.putExtra("apply_id", apply_id);
                intent.setClass(this, MyGoldIdea_DetailActivity_.class);
                startActivity(intent);
                break;
            case "6":
                //品牌众筹
                intent.putExtra("order_sn", gd_sn);
                intent.setClass(this, MineCrowdFundingDetailActivity_.class);
                startActivity(intent);
                break;
            case "7":
                //服务订单
                intent.putExtra("order_sn", gd_sn);
                intent.setClass(this, MineOrderServicesDetailActivity_.class);
                startActivity(intent);
                break;
            case "8":
                intent.putExtra("good_id", apply_id);
                intent.putExtra("status", is_status);
                intent.setClass(this, ProductCongregation_DetailActivity_.class);
                startActivity(intent);
                break;
            case "9":
                intent.putExtra("course_id", apply_id);
                intent.setClass(this, MeetingTraining_DetailActivity_.class);
                startActivity(intent);
                break;
            case "10":
                intent.putExtra("service_id", apply_id);
                intent.setClass(this, SupportServices_DetailActivity_.class);
                startActivity(intent);
                break;
            case "11":
                intent.putExtra("apply_id", apply_id);
                intent.setClass(this, GoldIdea_DetailActivity_.class);
                startActivity(intent);
                break;
            default:
                break;


        }
    }

    //请求是否已读成功
    public void netUpdateMessageSuccess(UpdateMessageModel updateMessageModel, MessageFindModel.RspBean rspBean) {
        String type_id = rspBean.getType_id();
        String gd_sn = rspBean.getGd_sn();
        String apply_id = rspBean.getID();
        String is_status = rspBean.getIs_status();
        // Setting status "1" makes convert draw the row as read after the redraw, and a later tap
        // skips the server request. The static MessageFragment.refreshCount flag is only ever set
        // here, never cleared.
        rspBean.setStatus("1");
        commonAdapter.notifyDataSetChanged();
        MessageFragment.refreshCount = true;

        setGoToDetail(type_id, gd_sn, apply_id, is_status);
    }


    //请求数据

    private void getData(int index) {
        // Requests one page of ten rows of tiding_type "4". The page goes out as text, so index 3
        // is sent as "3".
        messageFindPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                new OkHttpClientManager.Param("tiding_type", "4"),
                new OkHttpClientManager.Param("page", "" + index),
                new OkHttpClientManager.Param("pageSize", "10"));
    }

    //请求数据失败
    public void netMessageFindFail(BaseModel model) {
        // A failed load-more undoes its index++, so the same page is requested on the next bottom
        // scroll. A failed refresh only stops the spinner, and the rows already shown stay.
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

        // The today form passes add_date as given. The other form appends "000" to the text first,
        // so "1500000000" is passed as "1500000000000".
        return dateIsToday ? "今日" + CalendarFormatUtils.getMillisToDate1(add_date) :
                CalendarFormatUtils.getMillisToDate5(add_date + "000");
    }


    //判断是否到底
    class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // This fires on every scroll event while the list is at the bottom and is blocked
            // while the refresh spinner shows or a load-more is outstanding. index is raised before the request so it names the
            // page being fetched.
            if (MyUtils.isSlideToBottom(recyclerView) && !swiperefreshlayout.isRefreshing() && !isLoadModer) {
                isLoadModer = true;
                index++;
                getData(index);
            }
        }
    }


}
