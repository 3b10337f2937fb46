/*
 * Shows the vote results for one match as a stacked column of cards. setUp reads the match extras,
 * sets up the toolbar, shows a loading dialog and asks the presenter for results with type "0".
 * netMatchFindVotaSuccess takes the result model and inflates one ranked, colour-coded row per
 * entry into vota_ll.
 */
package com.lorrotix.only.ui.activity_example.DualMeet;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.MatchFindVotaModel;
import com.lorrotix.only.presenter.presenter_example.MatchFindVotaPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.view.CircleImageView;

import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * This is DualMeet 获取投票结果列表,
 *                 传入的参数有当前会议的ID
 */
@EActivity(R.layout.activity_dualmeet_people_vota)
public class DualMeet_PeopleVoteActivity extends BaseActivity{
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.activity_dualmeet_people_vota_ll)
    protected LinearLayout vota_ll;

    LayoutInflater layoutInflater;
    MatchFindVotaPresenter matchFindVotaPresenter;
    String match_id;
    String match_name;

    @Override
    public void setUp() {
        // Kept so netMatchFindVotaSuccess can inflate one row per entry without looking up the
        // inflater each time.
        layoutInflater=getLayoutInflater();

        // The presenter gets this activity, and netMatchFindVotaSuccess is public so that it can
        // be given the result.
        matchFindVotaPresenter=new MatchFindVotaPresenter(this);

        // getStringExtra returns null when the extra is absent, and that null is then sent as the
        // match_id request parameter.
        match_id=getIntent().getStringExtra("match_id");
        match_name=getIntent().getStringExtra("match_name");

        setTopView();
        setCenterView();

        // The dialog goes up before the request starts, so it covers the whole wait for the
        // result.
        showLoadingDialog();
        getData();

    }

    private void setTopView(){
        center_tv.setText("投票结果");

        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void setCenterView(){



    }

    public void getData(){
        // The type is fixed at "0" here, while the list screen switches between "0" and "1" with
        // its tabs.
        matchFindVotaPresenter.getData(new OkHttpClientManager.Param("match_id",match_id),
                                        new OkHttpClientManager.Param("type","0"));
    }

    /**
     * 获取数据成功返回
     * @param matchFindVotaModel
     */
    public void netMatchFindVotaSuccess(MatchFindVotaModel matchFindVotaModel){

        List<MatchFindVotaModel.RspEntity> rspEntities=matchFindVotaModel.getRsp();

        // Rows are appended in list order, and vota_ll is not cleared first, so each call adds its
        // rows after any rows already present.
        for(int i=0;i<rspEntities.size();i++) {
            MatchFindVotaModel.RspEntity rspEntity=rspEntities.get(i);
            // The row is inflated without a parent, and addView at the end of the loop attaches
            // it.
            View view = layoutInflater.inflate(R.layout.item_dualmeet_peoplevota, null);
            // The portrait value is joined straight onto the host prefix, so it must already be a
            // path that fits after it.
            Glide.with(getApplicationContext()).load("http://www.picture-host.example" +rspEntity.getMember_portrait()).into( (CircleImageView) view.findViewById(R.id.item_dualmeet_votailst_head));
            ((TextView) view.findViewById(R.id.item_dualmeet_votailst_name)).setText(rspEntity.getName());
            ((TextView) view.findViewById(R.id.item_dualmeet_votailst_content)).setText(rspEntity.getBrief());
            ((TextView) view.findViewById(R.id.item_dualmeet_votailst_great)).setText(rspEntity.getVote_count());
            ((TextView) view.findViewById(R.id.item_dualmeet_votailst_index)).setText(""+(i+1));

            CardView cardView=(CardView) view.findViewById(R.id.item_dualmeet_votailst_cv);
            // The card colour depends on rank: indices 0, 1 and 2 each get their own colour, and
            // every later row gets the fourth. For example, the fifth entry (i=4) falls to
            // default.
            switch (i){
                case 0:
                    cardView.setCardBackgroundColor(0xffea5520);
                    break;
                case 1:
                    cardView.setCardBackgroundColor(0xffea9720);
                    break;
                case 2:
                    cardView.setCardBackgroundColor(0xffc4d700);
                    break;
                default:
                    cardView.setCardBackgroundColor(0xff008ccf);
                    break;
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            vota_ll.addView(view);
        }

    }

}
