/*
 * Shows the detail screen for one course. It reads a course id from the launching intent, builds
 * the toolbar, inflates a center panel into the base layout's center container, hides the bottom
 * bar, and then asks CourseDetailPresenter for data using the member id and course id. The
 * presenter answers through netCourseDetailSuccess, which fills the panel's views and loads the
 * header image. The center views must exist before that callback runs, so setUpView keeps the
 * order top, center, bottom, then request.
 */
package com.lorrotix.only.ui.activity_example.MeetingTraining;

import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.CourseDetailModel;
import com.lorrotix.only.presenter.presenter_example.CourseDetailPresenter;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.base.BaseDetailActivity;
import com.lorrotix.only.util.AppBarStateChangeListener;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_basedetail)
public class MeetingTraining_UpcomingRegistrationDetailActivity extends BaseDetailActivity {


    LayoutInflater layoutInflater;

    @ViewById
    AppBarLayout appbarlayout;

    @ViewById
    ImageView toolbar_iv;

    @ViewById
    TextView toolbar_toastbar_tv;

    TextView enter_count_tv;

    TextView title;

    TextView price;

    TextView time0;

    TextView time1;

    TextView time2;

    TextView address;

    WebView content;

    String course_id = "";
    CourseDetailPresenter courseDetailPresenter;

    @Override
    protected void setUpView() {
        // getStringExtra returns null when the extra is absent, which replaces the empty default,
        // and that null is sent as-is by getData.
        course_id = getIntent().getStringExtra("course_id");
        courseDetailPresenter = new CourseDetailPresenter(this);
        setTopView();
        setCenterView();
        setBottomView();
        getData();
    }

    private void setTopView() {
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar_toastbar_tv.setText("实际报名时间以正式上线时间为准");

        // As the app bar collapses or expands, the navigation icon is replaced with whatever
        // getBackDrawable returns for the current collapse percentage.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, float percentage) {
                toolbar.setNavigationIcon(getBackDrawable(percentage));
            }
        });
    }

    private void setCenterView() {
        layoutInflater = getLayoutInflater();
        // The panel is inflated with no parent and attached to center_layout at the end of this
        // method. The TextView and WebView fields below are only non-null after this method has
        // run.
        View centerView = layoutInflater.inflate(R.layout.item_meetingtraining_upcomingregistration_detail, null);

        enter_count_tv = (TextView) centerView.findViewById(R.id.enter_count_tv);

        title = (TextView) centerView.findViewById(R.id.item_meetingtraining_upcomingergistration_detail_title);

        price = (TextView) centerView.findViewById(R.id.item_meetingtraining_upcomingergistration_detail_price);

        time0 = (TextView) centerView.findViewById(R.id.item_meetingtraining_upcomingergistration_detail_time0);

        time1 = (TextView) centerView.findViewById(R.id.item_meetingtraining_upcomingergistration_detail_time1);

        time2 = (TextView) centerView.findViewById(R.id.item_meetingtraining_upcomingergistration_detail_time2);

        address = (TextView) centerView.findViewById(R.id.item_meetingtraining_upcomingergistration_detail_address);

        content = (WebView) centerView.findViewById(R.id.item_meetingtraining_upcomingergistration_detail_content);

        center_layout.addView(centerView);
    }

    private void setBottomView() {
        bottom_relativelayout.setVisibility(View.GONE);
    }

    public void netCourseDetailSuccess(CourseDetailModel m) {
        CourseDetailModel.InfoEntity info = m.getInfo();

        title.setText(info.getCourse_title());
        price.setText(info.getUnit_price());
        // Each time row joins a start and an end value with a hyphen. A null getter result shows
        // up as the text null, because Java string concatenation converts null that way.
        time0.setText(info.getEnter_start_time()+ "-" + info.getEnter_end_time());
        time1.setText(info.getSign_time() + "-" + info.getSign_end_time());
        time2.setText(info.getTrain_start_time()+ "-"  + info.getTrain_end_time());
        enter_count_tv.setText(info.getEnter_count()+ "人");
        address.setText(info.getAddress());
        // The description field is passed to the WebView as a URL to load, not as markup.
        content.loadUrl(info.getCourse_desc());

        // The image path from the response is appended to a fixed host prefix. Glide is given the
        // application context, so this load is not tied to the activity's lifecycle.
        Glide.with(BaseApplicatoin.getApplication()).load("http://www.shop.example"+info.getCourse_img()).into(toolbar_iv);
    }


    /**
     * Called once from setUpView; the result arrives in netCourseDetailSuccess.
     */
    public void getData() {
        courseDetailPresenter.getData(
                new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)),
                new OkHttpClientManager.Param("course_id", course_id));
    }
}
