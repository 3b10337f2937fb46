/*
 * Lists the signed-in member's complaints and opens one on tap. setUp gets member_id from AppInfo
 * and asks FindComplaintPresenter for that member's complaints. netFindComplaintSuccess wraps the
 * returned list in a CommonAdapter that shows each synopsis with its formatted date. Tapping a
 * card starts the detail screen with that complaint's id, which the detail screen then uses for
 * its own fetch.
 */
package com.lorrotix.only.ui.activity_example.Mine;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.FindComplaintModel;
import com.lorrotix.only.presenter.presenter_example.FindComplaintPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.CalendarFormatUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_complaint_history)
public class MineComplaintHistoryActivity extends BaseActivity {
    @ViewById
    RecyclerView mine_complaint_history_rcv;
    private List<FindComplaintModel.RspBean> rspBeans;
    private FindComplaintPresenter findComplaintPresenter;
    private String member_id;
    private List<String> testList = new ArrayList<>();
    @ViewById
    AppCompatTextView toolbar_centertv;

    @Override
    public void setUp() {
        toolbar_centertv.setText("投诉建议反馈");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The member id is read before the request below and is the only parameter sent.
        member_id = AppInfo.getMember_id(this);
        mine_complaint_history_rcv.setLayoutManager(new LinearLayoutManager(this));
        findComplaintPresenter = new FindComplaintPresenter(this);
        findComplaintPresenter.getData(new OkHttpClientManager.Param("member_id", member_id));

    }

    /**
     * Builds a new adapter over the returned list on each call; nothing is shown until this runs.
     */
    public void netFindComplaintSuccess(FindComplaintModel findComplaintModel) {
        rspBeans = findComplaintModel.getRsp();
        CommonAdapter<FindComplaintModel.RspBean> commonAdapter = new CommonAdapter<FindComplaintModel.RspBean>(this, R.layout.item_complain_history, rspBeans) {

            @Override
            protected void convert(final ViewHolder holder, final FindComplaintModel.RspBean rspBean, final int position) {
                CardView sItem_complain_history_cv = (CardView) holder.getView(R.id.item_complain_history_cv);
                TextView sItem_complain_history_content_tv = (TextView) holder.getView(R.id.item_complain_history_content_tv);
                TextView sItem_complain_history_time_tv = (TextView) holder.getView(R.id.item_complain_history_time_tv);

                sItem_complain_history_content_tv.setText(rspBean.getSynopsis());
                // Unlike the detail screen, add_date is passed to getMillisToDate unchanged, with
                // no "000" appended.
                sItem_complain_history_time_tv.setText(CalendarFormatUtils.getMillisToDate(rspBean.getAdd_date()));
                sItem_complain_history_cv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // AndroidAnnotations generates the underscore subclass from the @EActivity
                        // class, and launching that subclass is what runs its view injection and
                        // setUp.
                        intent.setClass(MineComplaintHistoryActivity.this, MineComplainHistoryDetailActivity_.class);
                        // The key must match the "complaint_id" extra that the detail screen reads
                        // in setUp.
                        intent.putExtra("complaint_id",rspBean.getComplaint_id());
                        startActivity(intent);
                    }
                });
            }


        };
        mine_complaint_history_rcv.setAdapter(commonAdapter);
    }


}
