/*
 * Shows one complaint's comment thread and lets the user add to it. setUp reads complaint_id from
 * the launching intent and asks GetComplaintPresenter for that complaint. netGetComplaintSuccess
 * stores the response and comment lists in fields and attaches a new MyRecycleAdapter, which reads
 * those fields on every count, type and bind call. The bottom bar opens when et_comment is
 * touched. Pushing sends the trimmed text through AddCommentPresenter, and netAddCommentSuccess
 * fetches the complaint again so the thread is rebuilt with the new comment.
 */
package com.lorrotix.only.ui.activity_example.Mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.GetComplaintModel;
import com.lorrotix.only.presenter.presenter_example.AddCommentPresenter;
import com.lorrotix.only.presenter.presenter_example.GetComplaintPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.util.CalendarFormatUtils;
import com.lorrotix.only.util.Li_Utils;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_complain_history_detail)
public class MineComplainHistoryDetailActivity extends BaseActivity {
    /**
     * Holds the comment thread; it has no adapter until the first successful load, and gets a
     * fresh one after every load.
     */
    @ViewById
    RecyclerView mine_complaint_history_detail_rcv;
    private Intent intent;
    private GetComplaintPresenter getComplaintPresenter;
    /**
     * Sent with the initial fetch, every posted comment and every refetch; it is null when the
     * launching intent has no "complaint_id" extra.
     */
    private String complaint_id;
    @ViewById
    AppCompatTextView toolbar_centertv;

    @ViewById
    RelativeLayout rl_bottom;
    @ViewById
    LinearLayout ll_assest;
    @ViewById
    TextView et_comment;
    @ViewById
    EditText et_inputcomment;
    @ViewById
    RelativeLayout comment_bottom;
    @ViewById
    TextView tv_pushcomment;
    @ViewById
    TextView tv_canclecomment;
    private AddCommentPresenter addCommentPresenter;
    /**
     * Keeps the last trimmed text read from et_inputcomment, including an empty one that was then
     * skipped.
     */
    private String addComment;
    @Override
    public void setUp() {
        toolbar_centertv.setText("反馈详情");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra is read here, before any request, because both presenters send this id.
        intent = getIntent();
        complaint_id = intent.getStringExtra("complaint_id");
        mine_complaint_history_detail_rcv.setLayoutManager(new LinearLayoutManager(this));
        // Both presenters must exist before the getData call below, and addCommentPresenter before
        // any push click.
        addCommentPresenter = new AddCommentPresenter(this);
        getComplaintPresenter = new GetComplaintPresenter(this);

        // The list stays empty until the reply reaches netGetComplaintSuccess, which attaches the
        // adapter.
        getComplaintPresenter.getData(new OkHttpClientManager.Param("complaint_id", complaint_id));
        setCircle();
        // Returning false leaves the touch unconsumed, so et_comment still handles it normally
        // while the delayed task reveals the input bar.
        et_comment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // show the input bar once the keyboard has had time to open
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        comment_bottom.setVisibility(View.VISIBLE);
                    }
                }, 200);

                return false;
            }
        });
    }

    /**
     * Both buttons first close the input bar and keyboard, so cancel only dismisses and push also
     * dismisses before sending.
     */
    @Click({R.id.tv_pushcomment, R.id.tv_canclecomment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pushcomment:
                hideSoftInputKeyboard();
                // Only surrounding whitespace is removed. Text that is empty after trimming is
                // not sent.
                addComment = et_inputcomment.getText().toString().trim();
                if (addComment.isEmpty()) {
                    break;
                }
                // The thread is not updated here; it refreshes when netAddCommentSuccess refetches
                // the complaint.
                addCommentPresenter.getData(new OkHttpClientManager.Param("complaint_id", complaint_id), new OkHttpClientManager.Param("synopsis", addComment));
                // The input is cleared as soon as the request is issued, without waiting for the
                // result.
                et_inputcomment.setText("");
                break;
            case R.id.tv_canclecomment:
                hideSoftInputKeyboard();
                break;
        }
    }

    /**
     * INVISIBLE hides the bar but keeps its layout space; et_comment is the view handed to the
     * keyboard helper.
     */
    public void hideSoftInputKeyboard() {
        comment_bottom.setVisibility(View.INVISIBLE);
        Li_Utils.closeInputKeyBoard(this, et_comment);
    }

    /**
     * Both lists are null until the first success and are read directly by MyRecycleAdapter, so
     * the adapter is only created after they are assigned.
     */
    private List<GetComplaintModel.RspBean> getComplaintModelRsp;
    private List<GetComplaintModel.CommentBean> getComplaintModelComment;
    private MyRecycleAdapter myRecycleAdapter;

    /**
     * A new adapter is attached on each call, so the refetch after a posted comment rebuilds the
     * whole list from the new lists.
     */
    public void netGetComplaintSuccess(GetComplaintModel getComplaintModel) {
        getComplaintModelRsp = getComplaintModel.getRsp();
        getComplaintModelComment = getComplaintModel.getComment();

        myRecycleAdapter = new MyRecycleAdapter();
        mine_complaint_history_detail_rcv.setAdapter(myRecycleAdapter);
    }

    /**
     * The returned model is not inspected; the same complaint_id is fetched again to show the
     * updated thread.
     */
    public void netAddCommentSuccess(BaseModel baseModel) {
        getComplaintPresenter.getData(new OkHttpClientManager.Param("complaint_id", complaint_id));
    }


    /**
     * Each row is one element of the comment list, and its status chooses between two layouts:
     * status "1" uses the customer layout, any other value uses the user layout.
     */
    class MyRecycleAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder holder;
            // viewType comes from getItemViewType, so 1 here always pairs with
            // MyCustomerViewHolder, and the casts in onBindViewHolder rely on this.
            if (viewType == 1) {
                view = View.inflate(MineComplainHistoryDetailActivity.this, R.layout.item_complain_history_detail_customer, null);
                holder = new MyCustomerViewHolder(view);
            } else {
                view = View.inflate(MineComplainHistoryDetailActivity.this, R.layout.item_complain_history_detail_user, null);
                holder = new MyUserViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            int itemViewType = getItemViewType(position);
            // Position indexes the comment list directly, matching getItemCount.
            String synopsis = getComplaintModelComment.get(position).getSynopsis();
            String add_date = getComplaintModelComment.get(position).getAdd_date();
            String positionName = getComplaintModelComment.get(position).getPosition_name();
            if (itemViewType == 1) {
                MyCustomerViewHolder myCustomerViewHolder = (MyCustomerViewHolder) holder;
                myCustomerViewHolder.sItem_complain_history_content_tv.setText(synopsis);
                // add_date is treated as a seconds string; appending "000" gives milliseconds,
                // e.g. "1500000000" becomes "1500000000000" before formatting.
                myCustomerViewHolder.sItem_complain_history_time_tv.setText(CalendarFormatUtils.getMillisToDate3(add_date + "000"));
                myCustomerViewHolder.sItem_detail_customer_name_tv.setText(positionName);
            } else {
                MyUserViewHolder myUserViewHolder = (MyUserViewHolder) holder;
                // User rows take their avatar from element 0 of the response list, not from the
                // comment, so every user row shows the same portrait, or R.drawable.test if
                // loading fails.
                Glide.with(BaseApplicatoin.getApplication()).load("http://www.images.example"+getComplaintModelRsp.get(0).getPortrait()).error(R.drawable.test).into(myUserViewHolder.sItem_detail_customer_icon_iv);
                myUserViewHolder.sItem_detail_customer_name_tv.setText(positionName);
                myUserViewHolder.sItem_detail_customer_content_tv.setText(synopsis);
                myUserViewHolder.sItem_complain_history_time_tv.setText(CalendarFormatUtils.getMillisToDate3(add_date + "000"));
                // The type label likewise comes from element 0 of the response list, while the
                // name above comes from the comment itself.
                myUserViewHolder.sItem_detail_customer_type_tv.setText(getComplaintModelRsp.get(0).getPosition_name());
            }


        }

        @Override
        public int getItemCount() {
            Log.e("getItemCount", getComplaintModelComment.size() + "--");
            // The row count equals the comment list size, so an empty list shows no rows.
            return getComplaintModelComment.size();

        }

        @Override
        public int getItemViewType(int position) {
            // Calling equals on the literal means a null status yields 0, the user layout.
            String status = getComplaintModelComment.get(position).getStatus();
            if ("1".equals(status)) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Caches the views of the user row layout so binding does not look them up again.
     */
    private class MyUserViewHolder extends RecyclerView.ViewHolder {
        private ImageView sItem_detail_customer_icon_iv;
        private TextView sItem_detail_customer_name_tv;
        private TextView sItem_detail_customer_type_tv;
        private TextView sItem_detail_customer_content_tv;
        private TextView sItem_complain_history_time_tv;
        private CardView sItem_complain_history_detail_customer_cv;

        public MyUserViewHolder(View view) {
            super(view);
            sItem_complain_history_detail_customer_cv = (CardView) view.findViewById(R.id.item_complain_history_detail_customer_cv);
            sItem_detail_customer_name_tv = (TextView) view.findViewById(R.id.item_detail_customer_name_tv);
            sItem_detail_customer_type_tv = (TextView) view.findViewById(R.id.item_detail_customer_type_tv);
            sItem_detail_customer_content_tv = (TextView) view.findViewById(R.id.item_detail_customer_content_tv);
            sItem_complain_history_time_tv = (TextView) view.findViewById(R.id.item_complain_history_time_tv);
            sItem_detail_customer_icon_iv = (ImageView) view.findViewById(R.id.item_detail_customer_icon_iv);
        }
    }

    /**
     * Caches the views of the customer row layout, which has no avatar or type label.
     */
    private class MyCustomerViewHolder extends RecyclerView.ViewHolder {
        private TextView sItem_detail_customer_name_tv;
        private TextView sItem_complain_history_content_tv;
        private TextView sItem_complain_history_time_tv;
        private CardView sItem_complain_history_cv;

        public MyCustomerViewHolder(View view) {
            super(view);
            sItem_complain_history_cv = (CardView) view.findViewById(R.id.item_complain_history_cv);
            sItem_detail_customer_name_tv = (TextView) view.findViewById(R.id.item_detail_customer_name_tv);
            sItem_complain_history_content_tv = (TextView) view.findViewById(R.id.item_complain_history_content_tv);
            sItem_complain_history_time_tv = (TextView) view.findViewById(R.id.item_complain_history_time_tv);
        }
    }

    /**
     * Gives the input field, the trigger text, and the two buttons rounded colored backgrounds, at
     * 3dp for the inputs and 4dp for the buttons; one drawable instance is shared by
     * et_inputcomment and et_comment.
     */
    private void setCircle() {
        GradientDrawable drawable_et_inputComment = Li_Utils.setCircleView(Color.parseColor("#ffffff"), Li_Utils.dip2px(3));
        et_inputcomment.setBackgroundDrawable(drawable_et_inputComment);
        et_comment.setBackgroundDrawable(drawable_et_inputComment);
        GradientDrawable drawable_tv_pushComment = Li_Utils.setCircleView(Color.parseColor("#00A8EA"), Li_Utils.dip2px(4));
        tv_pushcomment.setBackgroundDrawable(drawable_tv_pushComment);
        GradientDrawable drawable_tv_cancleComment = Li_Utils.setCircleView(Color.parseColor("#F0F0F0"), Li_Utils.dip2px(4));
        tv_canclecomment.setBackgroundDrawable(drawable_tv_cancleComment);
    }
}
