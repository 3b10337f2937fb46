/*
 * Shows one gold-idea application. setUp reads the "apply_id" extra, creates the presenter, sets
 * up the toolbar, shows a loading dialog and requests the record with the id, the current member
 * id and page "1". The response arrives through the public netIdeaFindSuccess, which fills the
 * text views, formats the seconds-based add_time as a date, maps the status code to a label and
 * colour, and reveals up to three image views for the first three image paths.
 */
package com.lorrotix.only.ui.activity_example.MyGoldIdea;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.IdeaFindModel;
import com.lorrotix.only.presenter.presenter_example.IdeaFindPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mygoldidea_detail)
public class MyGoldIdea_DetailActivity extends BaseActivity {


    IdeaFindPresenter ideaFindPresenter;

    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;

    @ViewById(R.id.activity_mygoldidea_detail_name)
    protected TextView name;
    @ViewById(R.id.activity_mygoldidea_detail_membername)
    protected TextView membername;
    @ViewById(R.id.activity_mygoldidea_detail_time)
    protected TextView time;
    @ViewById(R.id.activity_mygoldidea_detail_content)
    protected TextView content;
    @ViewById(R.id.activity_mygoldidea_detail_status)
    protected TextView status;

    @ViewById(R.id.activity_mygoldidea_detail_headview)
    protected CircleImageView headview;
    @ViewById(R.id.activity_mygoldidea_detail_iv0)
    protected ImageView iv0;
    @ViewById(R.id.activity_mygoldidea_detail_iv1)
    protected ImageView iv1;
    @ViewById(R.id.activity_mygoldidea_detail_iv2)
    protected ImageView iv2;


    /**
     * Starts as empty, but setUp overwrites it with getStringExtra, which can return null.
     */
    String apply_id = "";
    /**
     * Formats add_time after it is multiplied by 1000. For example, "1500" becomes 1,500,000 ms.
     * Long.parseLong requires a plain decimal string. It uses the default locale and time zone.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void setUp() {
        apply_id = getIntent().getStringExtra("apply_id");
        ideaFindPresenter = new IdeaFindPresenter(this);
        setTopView();
        setCenterView();
        // The dialog is shown before the request is sent, so it covers the whole wait for the
        // response.
        showLoadingDialog();
        getData();
    }

    private void setTopView() {
        center_tv.setText("我的金点子");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyGoldIdea_DetailActivity.this.finish();
            }
        });
    }

    /**
     * Called during setUp but has no body, so it currently has no effect.
     */
    private void setCenterView() {

    }

    public void netIdeaFindSuccess(IdeaFindModel ideaFindModel) {
        IdeaFindModel.RspEntity rsp = ideaFindModel.getRsp();
        name.setText(rsp.getApply_name());
        membername.setText(rsp.getMember_name());
        // The avatar URL is the host prefix plus the relative portrait path, with no error
        // placeholder.
        Glide.with(BaseApplicatoin.getApplication()).load("http://www.app-host.example" + rsp.getPortrait()).into(headview);
        // add_time is in seconds
        if (!TextUtils.isEmpty(rsp.getAdd_time()))
            time.setText(simpleDateFormat.format(new Date(Long.parseLong(rsp.getAdd_time()) * 1000L)));
        // An empty or null description leaves the content view with the layout's default text. The
        // time view is guarded the same way.
        if (!TextUtils.isEmpty(rsp.getApply_desc()))
            content.setText(rsp.getApply_desc());
        // Codes "0", "1" and "2" set a label. Code "0" is orange and the other two are grey. Any
        // other code leaves the view unchanged.
        switch (rsp.getStatus()) {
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

        // The index selects the view: 0 goes to iv0, 1 to iv1 and 2 to iv2. A list of five fills
        // only those three. An empty list leaves all three as the layout set them.
        for (int i = 0; i < rsp.getApply_img().size(); i++) {
            if (i == 0) {
                iv0.setVisibility(View.VISIBLE);
                Glide.with(BaseApplicatoin.getApplication()).load("http://www.app-host.example" + (String) rsp.getApply_img().get(i)).into(iv0);
            }
            if (i == 1) {
                iv1.setVisibility(View.VISIBLE);
                Glide.with(BaseApplicatoin.getApplication()).load("http://www.app-host.example" + (String) rsp.getApply_img().get(i)).into(iv1);
            }
            if (i == 2) {
                iv2.setVisibility(View.VISIBLE);
                Glide.with(BaseApplicatoin.getApplication()).load("http://www.app-host.example" + (String) rsp.getApply_img().get(i)).into(iv2);
            }

        }
    }

    public void getData() {
        // The page is always "1", so only the first page of results is ever requested.
        ideaFindPresenter.getData(new OkHttpClientManager.Param("apply_id", apply_id), new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(MyGoldIdea_DetailActivity.this)),new OkHttpClientManager.Param("page","1"));
    }
}
