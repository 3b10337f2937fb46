/*
 * Shows the details of one application record. setUp reads the "apply_id" extra, creates the
 * presenter, hides the type row, sets up the toolbar and then requests the record by that id and
 * the current member id. The result comes back through the public netMineTaineesDetailSuccess,
 * which fills the name, member, avatar, time, description and status views. The activity uses the
 * same layout as MyGoldIdea_DetailActivity, so its view ids carry that layout's prefix.
 */
package com.lorrotix.only.ui.activity_example.MineTrainessMeet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.MineTaineesDetailModel;
import com.lorrotix.only.presenter.presenter_example.MineTaineesDetailPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.view.CircleImageView;
import com.lorrotix.only.util.CalendarFormatUtils;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mygoldidea_detail)
public class MineTaineesDetailActivity extends BaseActivity {

    /**
     * Created in setUp with this activity, and it must exist before getData runs.
     */
    private MineTaineesDetailPresenter mineTaineesDetailPresenter;
    @ViewById(R.id.toolbar_centertv) protected TextView center_tv;

    @ViewById(R.id.activity_mygoldidea_detail_name) protected TextView name;
    @ViewById(R.id.activity_mygoldidea_detail_membername) protected TextView membername;
    @ViewById(R.id.activity_mygoldidea_detail_time) protected TextView time;
    @ViewById(R.id.activity_mygoldidea_detail_content) protected TextView content;
    @ViewById(R.id.activity_mygoldidea_detail_status) protected TextView status;


    @ViewById(R.id.activity_mygoldidea_detail_headview) protected CircleImageView headview;

    @ViewById protected LinearLayout activity_mygoldidea_detail_type_ll;

    @ViewById(R.id.activity_mygoldidea_detail_iv0) protected ImageView iv0;
    @ViewById(R.id.activity_mygoldidea_detail_iv1) protected ImageView iv1;
    @ViewById(R.id.activity_mygoldidea_detail_iv2) protected ImageView iv2;

    /**
     * Taken from the launching intent; if the extra is missing this is null and is sent as-is in
     * the request.
     */
    private String apply_id;

    /**
     * Holds the info part of the latest successful response and is replaced on each callback.
     */
    private MineTaineesDetailModel.InfoBean infoBean;

    @Override
    public void setUp() {
        apply_id = getIntent().getStringExtra("apply_id");
        mineTaineesDetailPresenter = new MineTaineesDetailPresenter(this);
        // The shared layout has a type row that this screen does not use, so it is hidden before
        // any data arrives.
        activity_mygoldidea_detail_type_ll.setVisibility(View.GONE);
        setTopView();
        // Must come after the presenter is assigned, because getData dereferences it.
        getData();
    }

    private void getData() {
        // Sends exactly two parameters: the record id and the logged-in member id read through
        // AppInfo.
        mineTaineesDetailPresenter.getData(new OkHttpClientManager.Param("apply_id", apply_id),new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)));
    }

    private void setTopView() {
        center_tv.setText("提议详情");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineTaineesDetailActivity.this.finish();
            }
        });
    }

    public void netMineTaineesDetailSuccess(MineTaineesDetailModel mineTaineesDetailModel) {
        infoBean = mineTaineesDetailModel.getInfo();
        name.setText(infoBean.getApply_name());
        membername.setText(infoBean.getMember_name());
        // The avatar URL is the fixed host prefix plus the relative portrait path. If the load
        // fails, the test drawable is shown instead.
        Glide.with(BaseApplicatoin.getApplication()).load("http://www.app-host.example" + infoBean.getPortrait()).error(R.drawable.test).into(headview);
        time.setText(CalendarFormatUtils.getMillisToDate(infoBean.getAdd_time()));
        content.setText(infoBean.getApply_desc());
        // Status codes "0", "1" and "2" each set a label. Code "0" uses the orange text colour and
        // the other two use grey. Any other code leaves the label and colour as the layout set
        // them.
        switch (infoBean.getStatus()) {
            case "0":
                status.setText("待审核");
                status.setTextColor(getResources().getColor(R.color.textcolorEA5520));
                break;
            case "1":
                status.setText("审核通过");
                status.setTextColor(getResources().getColor(R.color.textcolor99));
                break;
            case "2":
                status.setText("审核未通过");
                status.setTextColor(getResources().getColor(R.color.textcolor99));
                break;
            default:
                break;
        }

    }
}
