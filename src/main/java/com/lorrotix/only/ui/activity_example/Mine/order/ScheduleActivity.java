/*
 * Shows a course's timetable as an expandable list. setUp takes course_id from the intent and
 * stops with a toast if it is missing or empty. Otherwise it sets up the toolbar and asks
 * FindTimetablePresenter for the data. netFindTimeTableSuccess then builds the adapter from the
 * returned list and attaches it.
 */
package com.lorrotix.only.ui.activity_example.Mine.order;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ExpandableListView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.FindTimeTableModel;
import com.lorrotix.only.presenter.presenter_example.FindTimetablePresenter;
import com.lorrotix.only.ui.adapter.FindTimeTableAdapter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.Li_Utils;

import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_schedule)
public class ScheduleActivity extends BaseActivity{
    @ViewById
    ExpandableListView schedele_elv ; // 课程表
    @ViewById
    AppCompatTextView toolbar_centertv;
    private FindTimeTableAdapter findTimeTableAdapter;
    private FindTimetablePresenter findTimetablePresenter;
    private String course_id;

    @Override
    public void setUp() {
        course_id = getIntent().getStringExtra("course_id");

        // Returns before the title and back button are set and before any request is made, so the
        // screen stays empty.
        if(course_id == null || "".equals(course_id)){
            Li_Utils.showToast("参数错误");
            return;
        }

        toolbar_centertv.setText("课程表");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findTimetablePresenter = new FindTimetablePresenter(this);
        findTimetablePresenter.getData(new OkHttpClientManager.Param("course_id", course_id));
    }

    /**
     * 查找课程表 返回成功
     * @param findTimeTableModel
     */
    public void netFindTimeTableSuccess(FindTimeTableModel findTimeTableModel) {
        // Each successful response creates a new adapter over the returned list and replaces the
        // previous one.
        List<FindTimeTableModel.ListBean> findTimeTableModels = findTimeTableModel.getList();
        findTimeTableAdapter = new FindTimeTableAdapter(this,findTimeTableModels);
        schedele_elv.setAdapter(findTimeTableAdapter);

    }
}
