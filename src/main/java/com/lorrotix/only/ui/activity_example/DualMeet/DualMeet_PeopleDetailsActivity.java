/*
 * Shows one participant's entry in a match and lets the logged-in member vote for it. setUp reads
 * member_id and match_id from the intent, sets up the toolbar, scroll position and video view,
 * then asks MatchFindMemberInfoPresenter for the entry. netMatchFindMemberInfoSuccess stores the
 * response in rspEntity and fills in the portrait, name, brief, up to three pictures and an
 * optional video. The vote button sends a vote through MatchAddVotePresenter. Its success handler
 * reports result code 1 and closes the screen.
 */
package com.lorrotix.only.ui.activity_example.DualMeet;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.MatchAddVoteModel;
import com.lorrotix.only.model.model_example.MatchFindMemberInfoModel;
import com.lorrotix.only.presenter.presenter_example.MatchAddVotePresenter;
import com.lorrotix.only.presenter.presenter_example.MatchFindMemberInfoPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.view.CircleImageView;
import com.lorrotix.only.ui.view.MyVideoView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_dualmeet_people_detail)
public class DualMeet_PeopleDetailsActivity extends BaseActivity {
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;

    @ViewById(R.id.activity_meetingtraining_instructordetails_details_civ)
    CircleImageView civ;
    @ViewById(R.id.activity_meetingtraining_instructordetails_details_tv0)
    TextView tv0;
    @ViewById(R.id.activity_meetingtraining_instructordetails_details_tv2)
    TextView tv2;
    @ViewById(R.id.activity_goldidea_detail_contentiv0)
    ImageView iv0;
    @ViewById(R.id.activity_goldidea_detail_contentiv1)
    ImageView iv1;
    @ViewById(R.id.activity_goldidea_detail_contentiv2)
    ImageView iv2;

    @ViewById(R.id.activity_dualmeet_add_video_ll)
    View video_ll;
    @ViewById(R.id.activity_dualmeet_add_video)
    MyVideoView video;
    @ViewById(R.id.activity_dualmeet_add_video_mediacontroller)
    MediaController mediaController;
    @ViewById(R.id.activity_dualmeet_add_video_iv)
    ImageView video_iv;

    @ViewById
    ScrollView scrollView;

    MatchFindMemberInfoPresenter matchFindMemberInfoPresenter;
    MatchAddVotePresenter matchAddVotePresenter;
    /**
     * Null until the member info arrives; the vote needs the match and match-member ids it
     * carries.
     */
    MatchFindMemberInfoModel.RspEntity rspEntity;

    /**
     * Intent extras used only to look up the entry; the vote takes the voter's id from AppInfo
     * instead.
     */
    String member_id;
    String match_id;

    /**
     * The vote uses the logged-in member id and the ids from rspEntity. rspEntity is only set once
     * the member info arrives, so a tap before then is ignored.
     */
    @Click({R.id.activity_dualmeet_detail_submit0})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_dualmeet_detail_submit0:
                if (rspEntity == null) {
                    break;
                }
                matchAddVotePresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(DualMeet_PeopleDetailsActivity.this)), new OkHttpClientManager.Param("match_id", rspEntity.getMatch_id()), new OkHttpClientManager.Param("match_member_id", rspEntity.getMatch_member_id()));
                break;
        }
    }

    @Override
    public void setUp() {
        member_id = getIntent().getStringExtra("member_id");
        match_id = getIntent().getStringExtra("match_id");
        matchFindMemberInfoPresenter = new MatchFindMemberInfoPresenter(this);
        matchAddVotePresenter = new MatchAddVotePresenter(this);
        setTopView();
        setCenterView();
        getData();
    }

    //初始化ToolBar
    private void setTopView() {
        center_tv.setText("详情");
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
        // Starts the scroll view at the top.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        setVideoView();
    }

    private void setVideoView() {
        video.setMediaController(new MediaController(this));
        // The cover image video_iv is hidden once playback starts and is not shown again on pause.
        video.setPlayPauseListener(new MyVideoView.PlayPauseListener() {
            @Override
            public void onPlay() {
                video_iv.setVisibility(View.GONE);
            }

            @Override
            public void onPause() {

            }
        });
    }

    public void netMatchFindMemberInfoSuccess(MatchFindMemberInfoModel m) {
        // Kept so onClick can use the ids from this response.
        rspEntity = m.getRsp();
        Glide.with(getApplicationContext()).load("http://www.matchhub.example" + rspEntity.getMember_portrait()).into(civ);
        tv0.setText(rspEntity.getName());
        tv2.setText(rspEntity.getBrief());
        // Pictures fill iv0 to iv2 by index, and any beyond the third are ignored. Slots without a
        // picture keep their laid-out visibility, e.g. two pictures show only iv0 and iv1.
        for (int i = 0; i < rspEntity.getPicture().size(); i++) {
            if (i == 0) {
                iv0.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load("http://www.matchhub.example" + rspEntity.getPicture().get(i)).into(iv0);
            }
            if (i == 1) {
                iv1.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load("http://www.matchhub.example" + rspEntity.getPicture().get(i)).into(iv1);
            }
            if (i == 2) {
                iv2.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load("http://www.matchhub.example" + rspEntity.getPicture().get(i)).into(iv2);
            }
        }
        // An empty video path leaves the video block as laid out. Otherwise the relative path is
        // appended to the base address and playback starts right away.
        if (rspEntity.getVideo().length() != 0) {
            video_ll.setVisibility(View.VISIBLE);
            video.setVideoURI(Uri.parse("http://www.matchhub.example" + rspEntity.getVideo()));
            video.start();
        }
    }

    public void getData() {
        // The reply comes back in netMatchFindMemberInfoSuccess.
        matchFindMemberInfoPresenter.getData(new OkHttpClientManager.Param("member_id", member_id), new OkHttpClientManager.Param("match_id", match_id));
    }

    public void netMatchAddVoteSuccess(MatchAddVoteModel m) {
        Utility.showToast(this, "投票成功！");
        // Result code 1 tells a caller that started this screen for a result that a vote was cast.
        setResult(1);
        finish();
    }
}
