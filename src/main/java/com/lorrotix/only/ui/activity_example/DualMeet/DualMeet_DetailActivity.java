/*
 * Shows one match passed in from the list screen and routes to its voting list, sign-up and
 * people-vote screens. setUp reads the serialized list entry from the intent, then fills the
 * toolbar, header image, texts and three dates from it. It also picks which bottom bar to show by
 * the sign-up deadline, then asks the detail presenter for this match. The presenter's answer
 * arrives in netMatchFindDetailSuccess, which greys out and detaches the vote or sign-up button
 * when the server flags it as unavailable. Every step after the intent read dereferences
 * rspEntity, so the extra named "rspEntity" must be present.
 */
package com.lorrotix.only.ui.activity_example.DualMeet;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.MatchFindDetailModel;
import com.lorrotix.only.model.model_example.MatchFindListModel;
import com.lorrotix.only.presenter.presenter_example.MatchFindDetailPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.base.BaseApplicatoin;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_dualmeet_detail)
public class DualMeet_DetailActivity extends BaseActivity {
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.activity_dualmeet_detail_bottomview0)
    View bottomview0;
    @ViewById(R.id.activity_dualmeet_detail_bottomview1)
    View bottomview1;
    @ViewById(R.id.activity_dualmeet_detail_iv)
    protected ImageView iv;
    @ViewById(R.id.activity_dualmeet_detail_tv0)
    protected TextView tv0;
    @ViewById(R.id.activity_dualmeet_detail_tv0_1)
    protected TextView tv0_1;
    @ViewById(R.id.activity_dualmeet_detail_tv1)
    protected TextView tv1;
    @ViewById(R.id.activity_dualmeet_detail_tv2)
    protected TextView tv2;
    @ViewById(R.id.activity_dualmeet_detail_tv3)
    protected TextView tv3;
    @ViewById(R.id.activity_dualmeet_detail_submit0)
    protected CardView submit0;
    @ViewById(R.id.activity_dualmeet_detail_submit1)
    protected CardView submit1;
    /**
     * Created in setUp before getData, which is the first call that uses it.
     */
    MatchFindDetailPresenter matchFindDetailPresenter;
    /**
     * The list entry the list screen puts in the intent; every displayed field and every outgoing
     * match_id comes from it.
     */
    MatchFindListModel.DataEntity.ListEntity rspEntity;
    /**
     * Formats server times that are stored in seconds, after they are multiplied by 1000, e.g. a
     * stored "1500000000" becomes new Date(1500000000000L).
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Each branch forwards match_id from rspEntity. The vote list and people-vote screens also get
     * match_name, while the add screen gets the is_video and is_photo flags instead.
     */
    @Click({R.id.activity_dualmeet_detail_submit0, R.id.activity_dualmeet_detail_submit1,R.id.activity_dualmeet_detail_submit2})
    public void onClick(View v) {
        Intent i=null;
        switch (v.getId()) {
            case R.id.activity_dualmeet_detail_submit0:
                i=new Intent(this, DualMeet_VotaListActivity_.class);
                i.putExtra("match_id",rspEntity.getMatch_id());
                i.putExtra("match_name",rspEntity.getMatch_name());
                startActivity(i);
                break;
            case R.id.activity_dualmeet_detail_submit1:
                i=new Intent(this, DualMeet_AddActivity_.class);
                i.putExtra("match_id",rspEntity.getMatch_id());
                i.putExtra("is_video",rspEntity.getIs_video());
                i.putExtra("is_photo",rspEntity.getIs_photo());
                startActivity(i);
                break;
            case R.id.activity_dualmeet_detail_submit2:
                i=new Intent(this, DualMeet_PeopleVoteActivity_.class);
                i.putExtra("match_id",rspEntity.getMatch_id());
                i.putExtra("match_name",rspEntity.getMatch_name());
                startActivity(i);
                break;
        }
    }

    @Override
    public void setUp() {
        matchFindDetailPresenter = new MatchFindDetailPresenter(this);
        // Must come before the setup calls below, since setBottomView, setData and getData all
        // read rspEntity.
        rspEntity = (MatchFindListModel.DataEntity.ListEntity) getIntent().getSerializableExtra("rspEntity");
        setTopView();
        setCenterView();
        setBottomView();
        setData();
        getData();
    }

    //初始化ToolBar
    private void setTopView() {
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //初始化CenterView
    private void setCenterView() {

    }

    private void setBottomView() {
        // enter_end_time is in seconds, so it is scaled by 1000 to compare with the millisecond
        // clock. Once the sign-up deadline has passed, bottomview1 replaces bottomview0. A
        // non-numeric value makes parseLong throw.
        if (System.currentTimeMillis() > Long.parseLong(rspEntity.getEnter_end_time()) * 1000L) {
            bottomview0.setVisibility(View.GONE);
            bottomview1.setVisibility(View.VISIBLE);
        } else {
            bottomview0.setVisibility(View.VISIBLE);
            bottomview1.setVisibility(View.GONE);
        }
    }

    public void setData() {
        center_tv.setText(rspEntity.getMatch_name());
        // The server gives a relative image path, which is appended to the fixed base address.
        Glide.with(BaseApplicatoin.getApplication()).load("http://www.matchhub.example" + rspEntity.getMatch_img()).into(iv);
        tv0.setText(rspEntity.getMatch_name());
        tv0_1.setText(rspEntity.getMatch_brief());
        tv1.setText(simpleDateFormat.format(new Date(Long.parseLong(rspEntity.getStart_time()) * 1000L)));
        tv2.setText(simpleDateFormat.format(new Date(Long.parseLong(rspEntity.getEnter_end_time()) * 1000L)));
        tv3.setText(simpleDateFormat.format(new Date(Long.parseLong(rspEntity.getVote_end_time()) * 1000L)));
    }

    public void getData() {
        // The result is delivered back through netMatchFindDetailSuccess.
        matchFindDetailPresenter.getData(new OkHttpClientManager.Param("match_id", rspEntity.getMatch_id()));
    }

    public void netMatchFindDetailSuccess(MatchFindDetailModel m) {
        // A vote flag of 0 greys submit0 and removes its click listener, so the @Click binding no
        // longer fires; the participate flag treats submit1 the same way. Nothing here re-enables
        // a button, so any other value leaves it as laid out.
        if (m.getRsp().getVote() == 0) {
            submit0.setBackgroundColor(getResources().getColor(R.color.buttonnoclick));
            submit0.setOnClickListener(null);
        }
        if (m.getRsp().getParticipate() == 0) {
            submit1.setBackgroundColor(getResources().getColor(R.color.buttonnoclick));
            submit1.setOnClickListener(null);
        }
    }
}
