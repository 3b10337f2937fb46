/*
 * Shows one entry chosen by the intent's apply_id. The first page fills in the header fields and
 * up to three images, and comment rows are added page by page as the scroll view reaches its
 * bottom. The bottom bar posts a comment through a popup, a collection or a thumbs-up, and each
 * success shows a toast and reloads page 1. Three fields coordinate loading. pagejia is true while
 * a scroll-triggered page is in flight. A reload asked for during that time is recorded in
 * reloadPending and carried out when the in-flight reply arrives; that reply is then dropped.
 */
package com.lorrotix.only.ui.activity_example.GoldIdea;

import android.view.LayoutInflater;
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
import com.lorrotix.only.model.model_example.CommentAddModel;
import com.lorrotix.only.model.model_example.IdeaAddCollectionModel;
import com.lorrotix.only.model.model_example.IdeaAddThumbsModel;
import com.lorrotix.only.model.model_example.IdeaFindModel;
import com.lorrotix.only.presenter.presenter_example.CommentAddPresenter;
import com.lorrotix.only.presenter.presenter_example.IdeaAddCollectionPresenter;
import com.lorrotix.only.presenter.presenter_example.IdeaAddThumbsPresenter;
import com.lorrotix.only.presenter.presenter_example.IdeaFindPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.view.CircleImageView;
import com.lorrotix.only.ui.view.SmartScrollView;
import com.lorrotix.only.util.Util_PopupWindow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_goldidea_detail)
public class GoldIdea_DetailActivity extends BaseActivity {


    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;//标题
    @ViewById(R.id.activity_goldidea_detail_head)
    protected CircleImageView head;//头像
    @ViewById(R.id.activity_goldidea_detail_title)
    protected TextView title;//事件思路标题
    @ViewById(R.id.activity_goldidea_detail_time)
    protected TextView time;//创建时间
    @ViewById(R.id.activity_goldidea_detail_content)
    protected TextView content;//内容
    @ViewById(R.id.activity_goldidea_detail_contentiv0)
    protected ImageView contentiv0;//内容图片 最多3张
    @ViewById(R.id.activity_goldidea_detail_contentiv1)
    protected ImageView contentiv1;
    @ViewById(R.id.activity_goldidea_detail_contentiv2)
    protected ImageView contentiv2;
    @ViewById(R.id.activity_goldidea_detail_name)
    protected TextView name;//发送人名字
    @ViewById(R.id.activity_goldidea_detail_remark0)
    protected TextView remark0;//评论
    @ViewById(R.id.activity_goldidea_detail_replyll)
    protected LinearLayout replyll;//评论列表
    @ViewById(R.id.activity_goldidea_detail_ssv)
    protected SmartScrollView ssv;//滚动控件

    @ViewById(R.id.activitybottomlayout3_view1_tv)
    protected TextView save0;//收藏
    @ViewById(R.id.activitybottomlayout3_view0_tv)
    protected TextView remark1;//评论

    LayoutInflater layoutInflater;

    IdeaFindPresenter ideaFindPresenter;
    IdeaAddThumbsPresenter ideaAddThumbsPresenter;
    IdeaAddCollectionPresenter ideaAddCollectionPresenter;
    CommentAddPresenter commentAddPresenter;

    /**
     * Read once from the intent; getStringExtra gives null if the extra is absent. It is sent as
     * apply_id, collect_id, good_id and comment_id.
     */
    String apply_id;

    /**
     * 1-based. Page 1 redraws the header and rebuilds the comment list; higher pages only append
     * comments.
     */
    int page = 1;
    /**
     * True from a scroll-triggered request until its reply arrives, so further bottom hits are
     * ignored.
     */
    boolean pagejia = false;
    /**
     * Set when reloadFirstPage is called while pagejia is true, and consumed by the next
     * netIdeaFindSuccess.
     */
    boolean reloadPending = false;

    /**
     * Date only for the entry's own time; date and time for each comment.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Click({R.id.activitybottomlayout3_view0, R.id.activitybottomlayout3_view1, R.id.activitybottomlayout3_view3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activitybottomlayout3_view0://评论
                // The popup returns the typed text t, which is sent as comment_content with
                // comment_type "3"; the reply arrives in netCommentAddSuccess.
                Util_PopupWindow.show(Util_PopupWindow.setCommonPopupWindow3(GoldIdea_DetailActivity.this, new Util_PopupWindow.OnPopClickListener() {
                    @Override
                    public void onPopClick(View v, String t) {
                        commentAddPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(GoldIdea_DetailActivity.this)), new OkHttpClientManager.Param("comment_type", "3"), new OkHttpClientManager.Param("comment_content", t), new OkHttpClientManager.Param("comment_id", apply_id));
                    }
                }, "评论"), GoldIdea_DetailActivity.this);
                break;
            case R.id.activitybottomlayout3_view1://收藏
                // Sends focus "1" with the entry id; the reply arrives in
                // netIdeaAddCollectionSuccess.
                ideaAddCollectionPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(GoldIdea_DetailActivity.this)), new OkHttpClientManager.Param("collect_id", apply_id), new OkHttpClientManager.Param("focus", "1"));
                break;
            case R.id.activitybottomlayout3_view3://点赞
                ideaAddThumbsPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(GoldIdea_DetailActivity.this)), new OkHttpClientManager.Param("good_id", apply_id));
                break;
            default:
                break;
        }
    }

    @Override
    public void setUp() {
        layoutInflater = getLayoutInflater();
        apply_id = getIntent().getStringExtra("apply_id");
        ideaFindPresenter = new IdeaFindPresenter(this);
        ideaAddCollectionPresenter = new IdeaAddCollectionPresenter(this);
        ideaAddThumbsPresenter = new IdeaAddThumbsPresenter(this);
        commentAddPresenter = new CommentAddPresenter(this);
        setTopView();
        setCenterView();
        setBottomView();
        // The loading dialog is shown just before the first request, which asks for page 1.
        showLoadingDialog();
        getData();
    }


    private void setTopView() {
        center_tv.setText("详情");
        toolbar.setNavigationIcon(R.drawable.back_w);//导航栏图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setCenterView() {
        ssv.setScanScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                // Example: on page 1, reaching the bottom asks for page 2 and sets pagejia;
                // reaching it again before that reply does nothing.
                if (!pagejia) {
                    page++;
                    getData();
                    pagejia = true;
                }
            }

            @Override
            public void onScrolledToTop() {

            }
        });
    }

    private void setBottomView() {

    }

    public void getData() {
        // The page number is sent as a string, for example "2".
        ideaFindPresenter.getData(new OkHttpClientManager.Param("apply_id", apply_id), new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)), new OkHttpClientManager.Param("page", page + ""));
    }

    public void netIdeaFindSuccess(IdeaFindModel model) {
        // Cleared first so that the reloadFirstPage call below can go ahead rather than defer
        // again.
        pagejia = false;
        // A reload was requested while this page was loading. The reply is discarded, and page is
        // reset to 1 and fetched anew.
        if (reloadPending) {
            reloadPending = false;
            reloadFirstPage();
            return;
        }
        if (page == 1) {
            IdeaFindModel.RspEntity rspEntity = model.getRsp();
            title.setText(rspEntity.getApply_name());
            name.setText(rspEntity.getMember_name());
            Glide.with(getApplicationContext()).load("http://www.shop.example" + rspEntity.getPortrait()).into(head);
            // add_time is in seconds, multiplied by 1000L for milliseconds; a non-numeric value
            // throws NumberFormatException.
            time.setText(simpleDateFormat.format(new Date(Long.parseLong(rspEntity.getAdd_time()) * 1000L)));
            content.setText(rspEntity.getApply_desc());
            // The same comment count labels both the comment header and the bottom bar's comment
            // button.
            remark0.setText("评论(" + rspEntity.getComment_count() + ")");
            remark1.setText("评论(" + rspEntity.getComment_count() + ")");
            save0.setText("收藏(" + rspEntity.getCollect_count() + ")");
            // Only indices 0 to 2 have image views, so images beyond the third are ignored. Each
            // view that is used is made visible before loading.
            if (rspEntity.getApply_img() != null && rspEntity.getApply_img().size() != 0) {
                for (int i = 0; i < rspEntity.getApply_img().size(); i++) {
                    if (i == 0) {
                        contentiv0.setVisibility(View.VISIBLE);
                        Glide.with(BaseApplicatoin.getApplication()).load("http://www.shop.example" + rspEntity.getApply_img().get(i)).into(contentiv0);
                    }
                    if (i == 1) {
                        contentiv1.setVisibility(View.VISIBLE);
                        Glide.with(BaseApplicatoin.getApplication()).load("http://www.shop.example" + rspEntity.getApply_img().get(i)).into(contentiv1);
                    }
                    if (i == 2) {
                        contentiv2.setVisibility(View.VISIBLE);
                        Glide.with(BaseApplicatoin.getApplication()).load("http://www.shop.example" + rspEntity.getApply_img().get(i)).into(contentiv2);
                    }
                }
            }

            if (page == 1) {
                // Clearing before re-adding keeps a page-1 reload after a comment, collection or
                // thumbs-up from duplicating rows.
                replyll.removeAllViews();
            }

            List<IdeaFindModel.ReplyEntity> replyEntities = model.getReply();
            for (IdeaFindModel.ReplyEntity replyEntity : replyEntities) {
                // Each reply becomes one inflated row. comment_time in seconds is multiplied by
                // 1000 and passed as a Long, which DateFormat.format(Object) accepts as
                // milliseconds.
                View v = layoutInflater.inflate(R.layout.item_goldidea_remark, null);
                ((TextView)v.findViewById(R.id.item_goldidea_remark_name)).setText(replyEntity.getMember_name());
                ((TextView)v.findViewById(R.id.item_goldidea_remark_time)).setText(dateTimeFormat.format(Long.parseLong(replyEntity.getComment_time()) * 1000L));
                ((TextView)v.findViewById(R.id.item_goldidea_remark_content)).setText(replyEntity.getComment_content());
                Glide.with(BaseApplicatoin.getApplication()).load("http://www.shop.example"+replyEntity.getPortrait()).into((ImageView) v.findViewById(R.id.item_goldidea_remark_head));
                replyll.addView(v);
            }

        } else {
            if (page == 1) {
                replyll.removeAllViews();
            }
            // Later pages append their replies below those already shown and leave the header
            // untouched.
            List<IdeaFindModel.ReplyEntity> replyEntities = model.getReply();
            for (IdeaFindModel.ReplyEntity replyEntity : replyEntities) {
                View v = layoutInflater.inflate(R.layout.item_goldidea_remark, null);
                ((TextView)v.findViewById(R.id.item_goldidea_remark_name)).setText(replyEntity.getMember_name());
                ((TextView)v.findViewById(R.id.item_goldidea_remark_time)).setText(dateTimeFormat.format(Long.parseLong(replyEntity.getComment_time()) * 1000L));
                ((TextView)v.findViewById(R.id.item_goldidea_remark_content)).setText(replyEntity.getComment_content());
                Glide.with(BaseApplicatoin.getApplication()).load("http://www.shop.example"+replyEntity.getPortrait()).into((ImageView) v.findViewById(R.id.item_goldidea_remark_head));
                replyll.addView(v);
            }
        }
    }

    public void netIdeaAddCollectionSuccess(IdeaAddCollectionModel model) {
        Utility.showToast(this, "收藏成功！");
        // Reloads page 1 so the header counts and comment list reflect the change.
        reloadFirstPage();
    }

    /**
     * Defers while a scroll-triggered page is in flight: it only sets reloadPending, and
     * netIdeaFindSuccess repeats the call once pagejia is cleared.
     */
    private void reloadFirstPage() {
        if (pagejia) {
            reloadPending = true;
            return;
        }
        // Resetting to 1 makes the reply rebuild the header and the whole comment list.
        page = 1;
        getData();
    }

    public void netIdeaAddThumbsSuccess(IdeaAddThumbsModel model) {
        Utility.showToast(this, "点赞成功！");
        // Same refresh as after a collection, so the entry's counts and comments are reloaded.
        reloadFirstPage();
    }

    public void netCommentAddSuccess(CommentAddModel model) {
        Utility.showToast(this, "评论成功！");
        // Reloading page 1 shows the new comment and the updated comment count.
        reloadFirstPage();
    }

    public void netAddCommentSuccess(BaseModel model) {
    }
}
