/*
 * Shows one lecturer's photo, name and description, taken from the TeacherEntity that the course
 * detail screen sends as the "teacherEntity" extra. setUp reads it, sets the toolbar title and
 * back button, then fills the views.
 */
package com.lorrotix.only.ui.activity_example.MeetingTraining;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.CourseDetailModel;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.view.CircleImageView;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 会议培训 - 讲师详情
 */
@EActivity(R.layout.activity_meetingtraining_instructordetails_detail)
public class MeetingTraining_InstructorDetailsActivity extends BaseActivity {
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.activity_meetingtraining_instructordetails_details_civ)
    CircleImageView civ;
    @ViewById(R.id.activity_meetingtraining_instructordetails_details_tv0)
    TextView tv0;
    @ViewById(R.id.activity_meetingtraining_instructordetails_details_tv1)
    TextView tv1;

    CourseDetailModel.TeacherEntity teacherEntity;

    @Override
    public void setUp() {
        // The extra is read back with the key the course detail screen used when starting this
        // activity. setCenterView dereferences it, so this must run first.
        teacherEntity = (CourseDetailModel.TeacherEntity) getIntent().getSerializableExtra("teacherEntity");

        setTopView();
        setCenterView();
    }

    private void setTopView() {
        center_tv.setText("讲师详情");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeetingTraining_InstructorDetailsActivity.this.finish();
            }
        });

    }

    private void setCenterView() {
        // The entity's image path is appended to a fixed host prefix and loaded by Glide with the
        // application context.
        Glide.with(getApplicationContext()).load("http://www.images.example" + teacherEntity.getTeacher_img()).into(civ);
        tv0.setText(teacherEntity.getTeacher_name());
        tv1.setText(teacherEntity.getTeacher_desc());
    }
}
