/*
 * Shows the details of one service application, chosen by the "apply_id" intent extra, in the same
 * layout used for product applications. setUp creates ServiceAddDetailPresenter, reads the id,
 * sets up the toolbar and sends the request. Two fill methods write into the same views.
 * netSupportAddDetailSuccess reads a ServiceAddDetailModel info entity plus its top-level
 * attachment list. netFundGetOfferDetailSuccess reads a FundGetOfferDetailModel entity and its
 * picture list. Whichever fill method runs last sets what is on screen.
 */
package com.lorrotix.only.ui.activity_example.MySupportService;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.CourseAddDetailModel;
import com.lorrotix.only.model.model_example.FundGetOfferDetailModel;
import com.lorrotix.only.model.model_example.ServiceAddDetailModel;
import com.lorrotix.only.presenter.presenter_example.FundGetOfferDetailPresenter;
import com.lorrotix.only.presenter.presenter_example.ServiceAddDetailPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The layout is shared with the product detail screen, which is why every view id below carries
 * that screen's prefix.
 */
@EActivity(R.layout.activity_myproductcongergation_detail)
public class MySupportService_DetailActivity extends BaseActivity {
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

    FundGetOfferDetailPresenter fundGetOfferDetailPresenter;

    String apply_id;
    /**
     * Created in setUp; getData sends its request through this presenter.
     */
    ServiceAddDetailPresenter serviceAddDetailPresenter;

    /**
     * The presenter and apply_id must both be set before getData runs, because getData uses both
     * when it builds the request.
     */
    @Override
    public void setUp() {
        serviceAddDetailPresenter = new ServiceAddDetailPresenter(this);

        apply_id = getIntent().getStringExtra("apply_id");
        setTopView();
        setCenterView();
        getData();
    }

    private void setTopView() {
        center_tv.setText("我的服务");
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
        // Sends a single "apply_id" parameter. It is null if the extra was missing.
        serviceAddDetailPresenter.getData(new OkHttpClientManager.Param("apply_id", apply_id));
    }

    /**
     * Fills the screen from the fund-offer model: the name, the status label, the portrait, the
     * member, the date, the category, the per-item price, the description and up to three
     * pictures.
     */
    public void netFundGetOfferDetailSuccess(FundGetOfferDetailModel fundGetOfferDetailModel) {
        FundGetOfferDetailModel.DataEntity dataEntity = fundGetOfferDetailModel.getData();
        name.setText(dataEntity.getApply_name());
        // The raw code stays visible unless the switch below matches "0", "1" or "2". A null
        // status makes the switch throw.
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

        Glide.with(this)
                .load("http://www.shop.example" + dataEntity.getPortrait())
                .into(headview);
        membername.setText(dataEntity.getMember_name());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // add_time holds seconds as a string, so it is multiplied by 1000 to get milliseconds. For
        // example, "1500000000" becomes 1500000000000. A non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        time.setText(formatter.format(new Date(Long.parseLong(dataEntity.getAdd_time()) * 1000L)));
        type_name.setText("类别：" + dataEntity.getType_name());
        // The price text ends with a fixed per-item suffix after the amount.
        type_price.setText("市场参考价： ￥ " + dataEntity.getApply_price()+ "/件");
        content.setText(dataEntity.getApply_desc());
        // Only the first three pictures have slots. A slot with no matching entry keeps the
        // visibility set by the layout.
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

    public void netCourseAddDetailSuccess(CourseAddDetailModel courseAddDetailModel) {

    }

    /**
     * Fills the same views from the service model's info entity. The category line uses the
     * support name, and the pictures come from the model's attach list rather than from the info
     * entity.
     */
    public void netSupportAddDetailSuccess(ServiceAddDetailModel serviceAddDetailModel) {
        ServiceAddDetailModel.InfoEntity infoEntity = serviceAddDetailModel.getInfo();
        name.setText(infoEntity.getApply_name());
        // As in the other fill method, the raw status shows unless it is "0", "1" or "2". A null
        // status throws in the switch.
        status.setText(infoEntity.getStatus());

        switch (infoEntity.getStatus()){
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

        Glide.with(this)
                .load("http://www.shop.example" + infoEntity.getPortrait())
                .into(headview);
        membername.setText(infoEntity.getMember_name());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Seconds are converted to milliseconds before formatting, so "1500000000" becomes
        // 1500000000000 ms.
        time.setText(formatter.format(new Date(Long.parseLong(infoEntity.getAdd_time()) * 1000L)));
        type_name.setText("类别：" + infoEntity.getSupport_name());
        type_price.setText("市场参考价： ￥ " + infoEntity.getApply_price()+ "/件");
        content.setText(infoEntity.getApply_desc());
        // Each attachment gives a relative path through getSrc(), which is appended to the fixed
        // host prefix. Indexes beyond 2 have no slot.
        for (int i = 0; i < serviceAddDetailModel.getAttach().size(); i++) {
            if (i == 0) {
                iv0.setVisibility(View.VISIBLE);
                Glide.with(this).load("http://www.shop.example" + serviceAddDetailModel.getAttach().get(i).getSrc()).into(iv0);
            }
            if (i == 1) {
                iv1.setVisibility(View.VISIBLE);
                Glide.with(this).load("http://www.shop.example" + serviceAddDetailModel.getAttach().get(i).getSrc()).into(iv1);
            }
            if (i == 2) {
                iv2.setVisibility(View.VISIBLE);
                Glide.with(this).load("http://www.shop.example" + serviceAddDetailModel.getAttach().get(i).getSrc()).into(iv2);
            }
        }

    }
}
