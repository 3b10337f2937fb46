/*
 * Shows the detail page for one meeting or training course, picked by the course_id intent extra.
 * setUpView builds the toolbar, the middle info panel with a two-tab pager and the bottom action
 * bar, then asks CourseDetailPresenter for the course. The presenter answers through
 * netCourseDetailSuccess, which fills the text, builds the description and lecturer pages and sets
 * the follow state. Tapping follow flips is_focus first and sends it through CourseFocusPresenter,
 * whose callback netCourseFocusSuccess reads that same field to update the heart icon and the
 * counter. The order button passes the loaded CourseDetailModel on to the order-confirmation
 * screen.
 */
package com.lorrotix.only.ui.activity_example.MeetingTraining;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.CourseDetailModel;
import com.lorrotix.only.model.model_example.CourseFocusModel;
import com.lorrotix.only.presenter.presenter_example.CourseDetailPresenter;
import com.lorrotix.only.presenter.presenter_example.CourseFocusPresenter;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.base.BaseDetailActivity;
import com.lorrotix.only.ui.base.BaseListActivity;
import com.lorrotix.only.util.AppBarStateChangeListener;
import com.lorrotix.only.util.Li_Utils;
import com.lorrotix.only.util.MyPagerAdapter;
import com.lorrotix.only.util.MyUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 会议培训详情
 */
@EActivity(R.layout.activity_basedetail)
public class MeetingTraining_DetailActivity extends BaseDetailActivity {
    /**
     * Assigned in setTopView and used by setCenterView, setBottomView and the detail callback, so
     * setTopView must run before any of them.
     */
    LayoutInflater layoutInflater;
    TextView tv_title;
    TextView tv_price;
    TextView tv_time0;
    TextView tv_time1;
    TextView tv_time2;
    TextView tv_address;
    TextView enter_count_tv;
    ViewPager viewpager;
    TabLayout tablayout;

    @ViewById
    ImageView toolbar_iv;
    @ViewById
    AppBarLayout appbarlayout;

    @ViewById
    View toolbar_toastbar;
    @ViewById
    ImageView toolbar_toastbar_iv;
    @ViewById
    TextView toolbar_toastbar_tv;

    /**
     * Hides the banner warning that the training will be cancelled if enrolment stays low.
     * AndroidAnnotations wires this method to the close icon's view id.
     */
    @Click(R.id.toolbar_toastbar_iv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_toastbar_iv:
                toolbar_toastbar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Pages and tab titles for the pager, added in pairs by netCourseDetailSuccess so that index i
     * of views matches index i of titles.
     */
    List<View> views = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    //底部View
    ImageView itembottomlayout4_view0_iv;
    TextView itembottomlayout4_view0_tv;
    String course_id;
    /**
     * Follow flag held as the strings "1" (following) or "0". It starts at "0" until the server's
     * value arrives, and it is flipped before each follow request so the success callback knows
     * which way it went.
     */
    String is_focus = "0";
    /**
     * Follower count shown in the bottom bar; it is seeded from the detail response and moved by
     * one on each successful follow change.
     */
    int focus_count = 0;
    //网络请求
    CourseDetailPresenter courseDetailPresenter;
    CourseFocusPresenter courseFocusPresenter;
    CourseDetailModel courseDetailModel;

    @Override
    protected void setUpView() {
        // Without a course id there is nothing to request, so the screen shows an error toast and
        // closes before any view or presenter is set up.
        course_id = getIntent().getStringExtra("course_id");
        Log.e("course_id", course_id + "--");
        if (course_id == null) {
            Li_Utils.showToast("参数错误");
            finish();
            return;
        }
        // The order matters: setTopView sets layoutInflater, which the two following methods use,
        // and both presenters must exist before getData sends the request.
        setTopView();
        setCenterView();
        setBottomView();

        //网络相关
        courseDetailPresenter = new CourseDetailPresenter(this);
        courseFocusPresenter = new CourseFocusPresenter(this);

        getData();
    }

    /**
     * 设置顶部View
     */
    private void setTopView() {
        layoutInflater = getLayoutInflater();

        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeetingTraining_DetailActivity.this.finish();
            }
        });

        // As the app bar collapses or expands, the listener's percentage goes to getBackDrawable,
        // so the back arrow changes with the scroll position.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, float percentage) {

                toolbar.setNavigationIcon(getBackDrawable(percentage));
            }
        });
    }

    /**
     * 设置中间View
     */
    private void setCenterView() {
        // Inflated without a parent and then added to center_layout, which the base detail layout
        // provides.
        View view = layoutInflater.inflate(R.layout.item_meetingtraining_detail, null);
        center_layout.addView(view);

        tv_title = (TextView) view.findViewById(R.id.item_meetingtranining_detail_title);
        tv_price = (TextView) view.findViewById(R.id.item_meetingtranining_detail_price);
        tv_time0 = (TextView) view.findViewById(R.id.item_meetingtranining_detail_time0);
        tv_time1 = (TextView) view.findViewById(R.id.item_meetingtranining_detail_time1);
        tv_time2 = (TextView) view.findViewById(R.id.item_meetingtranining_detail_time2);
        enter_count_tv = (TextView) view.findViewById(R.id.enter_count_tv);
        tv_address = (TextView) view.findViewById(R.id.item_meetingtranining_detail_address);

        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        tablayout = (TabLayout) view.findViewById(R.id.tablayout);


        // Must run after viewpager is looked up above, because it rewrites that view's layout
        // params.
        setViewPagerHeight();
    }

    /**
     * 设置底部View
     */
    private void setBottomView() {
        View view = layoutInflater.inflate(R.layout.itembottomlayout4, null);
        bottom_layout.addView(view);

        itembottomlayout4_view0_iv = (ImageView) view.findViewById(R.id.itembottomlayout4_view0_iv);
        itembottomlayout4_view0_tv = (TextView) view.findViewById(R.id.itembottomlayout4_view0_tv);

        view.findViewById(R.id.itembottomlayout4_view0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flip the flag before sending, because the request carries the new state and
                // netCourseFocusSuccess later reads is_focus to decide whether to add or subtract.
                // For example, "0" becomes "1", the server is asked to follow, and on success the
                // count goes up by one.
                is_focus = "1".equals(is_focus) ? "0" : "1";
                courseFocusPresenter.getData(
                        new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(MeetingTraining_DetailActivity.this)),
                        new OkHttpClientManager.Param("course_id", course_id),
                        new OkHttpClientManager.Param("focus", is_focus)
                );
            }
        });

        view.findViewById(R.id.itembottomlayout4_view2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the model kept by netCourseDetailSuccess as an extra. The target is the
                // AndroidAnnotations-generated subclass, marked by the trailing underscore.
                Intent intent = new Intent(MeetingTraining_DetailActivity.this, MeetingTraining_ConfirmOrderActivity_.class);
                intent.putExtra("CourseDetailModel",courseDetailModel);
                startActivity(intent);
            }
        });
    }


    /**
     * Binds the pages and titles to the pager and links the tab bar to it, so each tab shows the
     * title at the same index. The same margin is then given to both sides of the tab indicator.
     */
    protected void setViewpager(List<View> views, List<String> titles, int margin) {
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views, titles);
        viewpager.setAdapter(myPagerAdapter);
        tablayout.setupWithViewPager(viewpager);
        BaseListActivity.setIndicator(this, tablayout, margin, margin);
    }


    private void setViewPagerHeight() {
        TypedValue typedValue = new TypedValue();

        // Resolves the theme's action bar height. coerceToString turns a dimension into text such
        // as "56.0dip", which is parsed back below.
        getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);

        Log.i("TAG", "typedValue.string====" + typedValue.string);
        Log.i("TAG", "typedValue.coerceToString()====" + typedValue.coerceToString());
        Log.i("TAG", "typedValue.resourceId====" + typedValue.resourceId);
        Log.i("TAG", "typedValue.data====" + typedValue.data);

        // The cast needs the pager's parent in item_meetingtraining_detail to be a LinearLayout.
        // The height is the screen height minus 62dp, minus the 60dp bottom bar, minus the action
        // bar height, minus the status bar. For example, "56.0dip" has "dip" stripped to give
        // "56.0", and parseFloat yields 56.0, which is converted to pixels like the other dp
        // values.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewpager.getLayoutParams();
        //屏幕高度减去其余部分的高度
        layoutParams.height = Utility.getScreenHeight(this) - Utility.dip2px(this, 62)
                - Utility.dip2px(this, 60)//底部Toolbar60dp
                - Utility.dip2px(this, Float.parseFloat((typedValue.coerceToString() + "").replace("dip", "")))//toolbar的高度
                - MyUtils.getStatusBarHeight(this);//状态栏高度

        Log.i("TAG", "layoutParams.height====" + layoutParams.height);
        Log.i("TAG", "Utility.getScreenHeight(this)====" + Utility.getScreenHeight(this));
        Log.i("TAG", "toolbar.getHeight()====" + toolbar.getHeight());
        Log.i("TAG", "MyUtils.getStatusBarHeight(this)====" + MyUtils.getStatusBarHeight(this));

        viewpager.setLayoutParams(layoutParams);
    }


    /**
     * 网络请求成功
     */
    public void netCourseDetailSuccess(CourseDetailModel courseDetailModel) {
        // Kept for the order button, which forwards it to the confirmation screen.
        this.courseDetailModel=courseDetailModel;

        CourseDetailModel.InfoEntity info = courseDetailModel.getInfo();
        //设置顶部View
        Glide.with(BaseApplicatoin.getApplication()).load("http://www.images.example" + info.getCourse_img()).into(toolbar_iv);//顶部
        // The banner says the training is cancelled if enrolment does not reach info.getCount().
        toolbar_toastbar_tv.setText("人数未达到" + info.getCount() + "人，该培训将被取消");
        //第1部分
        tv_title.setText(info.getCourse_title());
        tv_price.setText(info.getUnit_price());
        tv_time0.setText(info.getEnter_start_time() + "-" + info.getEnter_end_time());
        tv_time1.setText(info.getSign_time() + "-" + info.getSign_end_time());
        tv_time2.setText(info.getTrain_start_time() + "-" + info.getTrain_end_time());
        tv_address.setText(info.getAddress());
        enter_count_tv.setText(info.getEnter_count() + "人");
        //第2部分
        final List<CourseDetailModel.TeacherEntity> teacherEntitys = courseDetailModel.getTeacher();
        //pager0:课程详情
        View pager0 = layoutInflater.inflate(R.layout.item_recyclerview_web, null);
        RecyclerView recyclerView = (RecyclerView) pager0.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The description is loaded as a URL by a WebView, so the list holds exactly one entry and
        // the RecyclerView shows a single web item.
        List<String> url = new ArrayList<>();
        url.add(info.getCourse_desc());

        recyclerView.setAdapter(new CommonAdapter<String>(this, R.layout.item_webview, url) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                ((WebView) holder.getView(R.id.item_webview)).setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Keeps followed links inside this WebView; returning true stops the
                        // system from handing them to another app.
                        view.loadUrl(url);
                        return true;
                    }
                });
                ((WebView) holder.getView(R.id.item_webview)).loadUrl(s);
            }
        });

        //pager1:教师信息
        LinearLayout pager1 = (LinearLayout) layoutInflater.inflate(R.layout.item_meetingtraining_detail_pager1, null);
        // Clears any children that came with the inflated layout, so it holds only one row per
        // lecturer.
        pager1.removeAllViews();
        for (final CourseDetailModel.TeacherEntity teacherEntity : teacherEntitys) {
            View view = layoutInflater.inflate(R.layout.item_meetingtraining_detail_pager1item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_meetingtraining_detail_page1item_iv);
            TextView tv0 = (TextView) view.findViewById(R.id.item_meetingtraining_detail_page1item_tv0);
            TextView tv1 = (TextView) view.findViewById(R.id.item_meetingtraining_detail_page1item_tv1);

            Glide.with(BaseApplicatoin.getApplication()).load("http://www.images.example" + teacherEntity.getTeacher_img()).into(imageView);
            tv0.setText(teacherEntity.getTeacher_name());
            tv1.setText(teacherEntity.getTeacher_desc());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // TeacherEntity travels as a Serializable extra under "teacherEntity", the key
                    // that MeetingTraining_InstructorDetailsActivity reads back.
                    startActivity(new Intent(MeetingTraining_DetailActivity.this, MeetingTraining_InstructorDetailsActivity_.class).putExtra("teacherEntity", teacherEntity));
                }
            });
            pager1.addView(view);
        }

        // pager0 and its title are added first, so tab 0 is course details and tab 1 is lecturer
        // details.
        views.add(pager0);
        views.add(pager1);
        titles.add("课程详情");
        titles.add("讲师详情");
        // The indicator margin is a quarter of half the screen width. For example, a screen 1080
        // px wide gives 1080 / 2 / 4 = 135 px per side, and integer division drops any remainder.
        setViewpager(views, titles, Utility.getScreenWidth(this) / 2 / 4);

        //设置底部
        is_focus = courseDetailModel.getIs_focus();
        focus_count = courseDetailModel.getFocus_count();
        // Only the followed state changes the icon here; otherwise the layout's default image
        // stays.
        if ("1".equals(is_focus)) {
            itembottomlayout4_view0_iv.setImageResource(R.drawable.heart_r);
        }
        itembottomlayout4_view0_tv.setText("关注(" + focus_count + ")");
    }

    public void getData() {
        courseDetailPresenter.getData(
                new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)),
                new OkHttpClientManager.Param("course_id", course_id)
        );
    }

    /**
     * 关注成功
     */
    public void netCourseFocusSuccess(CourseFocusModel result) {
        // The click handler already flipped is_focus, so "1" means a follow just succeeded and the
        // count rises by one. Any other value means an unfollow, and the count falls by one. The
        // result object is not read.
        if ("1".equals(is_focus)) {
            itembottomlayout4_view0_iv.setImageResource(R.drawable.heart_r);
            itembottomlayout4_view0_tv.setText("关注(" + (++focus_count) + ")");
        } else {
            itembottomlayout4_view0_iv.setImageResource(R.drawable.heart);
            itembottomlayout4_view0_tv.setText("关注(" + (--focus_count) + ")");
        }
    }
}
