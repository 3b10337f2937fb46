/*
 * Shows the details of one application, chosen by the "apply_id" intent extra. setUp creates the
 * presenter, reads the id, sets up the toolbar and sends the request. netFundGetOfferDetailSuccess
 * takes the response model and writes its fields into the bound views. The three picture slots
 * become visible only when the picture list has an entry for that index.
 */
package com.lorrotix.only.ui.activity_example.MyProductCongregation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.CourseAddDetailModel;
import com.lorrotix.only.model.model_example.FundGetOfferDetailModel;
import com.lorrotix.only.presenter.presenter_example.FundGetOfferDetailPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_myproductcongergation_detail)
public class MyProductCongregation_DetailActivity extends BaseActivity {
    @ViewById(R.id.toolbar_centertv)
    protected
    TextView center_tv;
    @ViewById(R.id.activity_myproductcongergation_detail_name)
    protected
    TextView name;
    @ViewById(R.id.activity_myproductcongergation_detail_status)
    protected
    TextView status;
    @ViewById(R.id.activity_myproductcongergation_detail_headview)
    protected
    CircleImageView headview;
    @ViewById(R.id.activity_myproductcongergation_detail_membername)
    protected
    TextView membername;
    @ViewById(R.id.activity_myproductcongergation_detail_time)
    protected
    TextView time;
    @ViewById(R.id.activity_myproductcongergation_detail_type_name)
    protected
    TextView type_name;
    @ViewById(R.id.activity_myproductcongergation_detail_type_price)
    protected
    TextView type_price;
    @ViewById(R.id.activity_myproductcongergation_detail_content)
    protected
    TextView content;
    @ViewById(R.id.activity_myproductcongergation_detail_iv0)
    protected
    ImageView iv0;
    @ViewById(R.id.activity_myproductcongergation_detail_iv1)
    protected
    ImageView iv1;
    @ViewById(R.id.activity_myproductcongergation_detail_iv2)
    protected
    ImageView iv2;

    /**
     * Built in setUp with this activity; getData depends on it already existing.
     */
    FundGetOfferDetailPresenter fundGetOfferDetailPresenter;

    /**
     * Read from the intent in setUp and sent unchanged as the request parameter. It is null when
     * the extra was not supplied.
     */
    String apply_id;

    /**
     * The order matters: the presenter and apply_id must both be set before getData builds and
     * sends the request.
     */
    @Override
    public void setUp() {
        fundGetOfferDetailPresenter = new FundGetOfferDetailPresenter(this);

        apply_id = getIntent().getStringExtra("apply_id");
        setTopView();
        setCenterView();
        getData();
    }

    private void setTopView() {
        center_tv.setText("我的众筹");
        toolbar.setNavigationIcon(R.drawable.back_w);
        // The back arrow just finishes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void setCenterView() {
    }


    public void getData() {
        fundGetOfferDetailPresenter.getData(new OkHttpClientManager.Param("apply_id", apply_id));
    }

    /**
     * Assumes getData() returns a non-null entity; every view below is filled from it.
     */
    public void netFundGetOfferDetailSuccess(FundGetOfferDetailModel fundGetOfferDetailModel) {
        FundGetOfferDetailModel.DataEntity dataEntity = fundGetOfferDetailModel.getData();
        name.setText(dataEntity.getApply_name());
        // The raw status code is written first, and the switch replaces it for "0", "1" and "2".
        // Any other code stays on screen as it is. A null status makes the switch throw
        // NullPointerException.
        status.setText(dataEntity.getStatus());
        switch (dataEntity.getStatus()){
                case "0":
                    status.setText("待审核");
                    break;
                case "1":
                    status.setText("审核通过");
                    break;
                case "2":
                    status.setText("未通过");
                    break;
            }
        // The portrait path is appended to a fixed host prefix. If the load fails, the test
        // drawable is shown instead.
        Glide.with(this)
                .load("http://www.shop.example" + dataEntity.getPortrait())
                .error(R.drawable.test)
                .into(headview);
        membername.setText(dataEntity.getMember_name());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // add_time is a string of seconds since the epoch, so it is scaled to milliseconds. For
        // example, "1500000000" becomes 1500000000000 ms, which is then formatted as yyyy-MM-dd in
        // the default time zone. A non-numeric or null value makes Long.parseLong throw.
        time.setText(formatter.format(new Date(Long.parseLong(dataEntity.getAdd_time()) * 1000L)));
        type_name.setText("类别：" + dataEntity.getType_name());
        type_price.setText("市场参考价： ￥ " + dataEntity.getApply_price());
        content.setText(dataEntity.getApply_desc());
        // Only indexes 0 to 2 have image slots. Extra entries are looped over but match none, and
        // slots past the list size keep the visibility set by the layout.
        for (int i = 0; i < dataEntity.getPicList().size(); i++) {
            if (i == 0) {
                iv0.setVisibility(View.VISIBLE);
                Glide.with(this).load("http://www.shop.example" + dataEntity.getPicList().get(i)).into(iv0);
            }
            if (i == 1) {
                iv1.setVisibility(View.VISIBLE);
                Glide.with(this).load("http://www.shop.example" + dataEntity.getPicList().get(i)).into(iv1);
            }
            if (i == 2) {
                iv2.setVisibility(View.VISIBLE);
                Glide.with(this).load("http://www.shop.example" + dataEntity.getPicList().get(i)).into(iv2);
            }
        }
    }

    public void netCourseAddDetailSuccess(CourseAddDetailModel courseAddDetailDatas) {

    }
}
