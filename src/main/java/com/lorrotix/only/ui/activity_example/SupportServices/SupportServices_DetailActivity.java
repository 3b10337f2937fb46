/*
 * Shows the detail page of one support service and leads on to choosing a support member.
 * setUpView sets up the toolbar, inflates the detail body and the bottom button into the base
 * layout's containers, then requests the detail. The success callback fills in the header image,
 * name, web description and first activity time, and builds the time picker popup. Each listed
 * time carries a status that enables or disables the bottom button. That button opens
 * SupportServices_PeopleListActivity_ with the service id and the time currently shown.
 */
package com.lorrotix.only.ui.activity_example.SupportServices;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.ServiceDetailModel;
import com.lorrotix.only.presenter.presenter_example.ServiceDetailPresenter;
import com.lorrotix.only.ui.base.BaseDetailActivity;
import com.lorrotix.only.util.AppBarStateChangeListener;
import com.lorrotix.only.util.Util_PopupWindow;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_basedetail)
public class SupportServices_DetailActivity extends BaseDetailActivity {
    LayoutInflater layoutInflater;
    ServiceDetailPresenter serviceDetailPresenter;

    View bottomView, ll1;
    TextView tv0, tv1, tv2;
    WebView webView;
    /**
     * service_id comes from the launching Intent. activity_time is set only when a time is picked
     * from the popup, while the next screen reads the shown time from tv2.
     */
    String service_id, activity_time;

    @ViewById
    AppBarLayout appbarlayout;


    @ViewById
    View toolbar_toastbar;
    @ViewById
    ImageView toolbar_iv;


    /**
     * Stays null until the detail response arrives, so taps on the time row before then do
     * nothing.
     */
    PopupWindow popupWindow_activitytime;

    @Override
    protected void setUpView() {
        serviceDetailPresenter = new ServiceDetailPresenter(this);
        service_id = getIntent().getStringExtra("service_id");
        layoutInflater = getLayoutInflater();
        setTopView();
        setCenterView();
        setBottomView();
        // The views must exist before getData, because the success callback writes into tv0, tv2,
        // webView and bottomView.
        getData();
    }

    private void setTopView() {
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar_toastbar.setVisibility(View.GONE);
        // On each app bar offset change the back icon is replaced with getBackDrawable of the
        // range the listener reports.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, float range) {
                toolbar.setNavigationIcon(getBackDrawable(range));
            }
        });
    }

    private void setCenterView() {
        View centerView = layoutInflater.inflate(R.layout.item_supportservices_detail, null);
        center_layout.addView(centerView);

        tv0 = (TextView) centerView.findViewById(R.id.item_supportservice_detail_tv0);
        tv1 = (TextView) centerView.findViewById(R.id.item_supportservice_detail_tv1);
        tv2 = (TextView) centerView.findViewById(R.id.item_supportservice_detail_tv2);
        ll1 = centerView.findViewById(R.id.item_supportservice_detail_ll1);
        webView = (WebView) centerView.findViewById(R.id.item_supportservice_detail_wb);

        // For the description page, file access is off and JavaScript is on; text defaults to
        // UTF-8 and the page opens at 180 percent scale.
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setInitialScale(180);

        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow_activitytime != null)
                    Util_PopupWindow.show(popupWindow_activitytime, SupportServices_DetailActivity.this);
            }
        });

    }

    private void setBottomView() {
        bottomView = layoutInflater.inflate(R.layout.itembottomlayout1, null);
        bottom_layout.addView(bottomView);
        // The whole bottom view acts as the button. While a time status has it disabled, taps do
        // not reach this listener.
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SupportServices_DetailActivity.this, SupportServices_PeopleListActivity_.class);
                i.putExtra("service_id", service_id);
                // Sends the text of tv2, meaning the time on display, whether it is the first
                // entry or a popup pick.
                i.putExtra("activity_time", tv2.getText().toString());
                startActivity(i);
            }
        });
    }


    public void getData() {
        serviceDetailPresenter.getData(
                new OkHttpClientManager.Param("service_id", service_id),
                new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext()))
        );
    }

    /**
     * Expects at least one activity time and a status array at least as long as the time list;
     * otherwise get(0) or the indexed status reads throw. Status 0 for the first time disables the
     * button and any other value enables it. Rows picked later enable the button only on status 1.
     * Each call builds a new popup that replaces the previous one.
     */
    public void netServiceDetailSuccess(ServiceDetailModel result) {
        ServiceDetailModel.RspEntity rspEntity = result.getRsp();

        Glide.with(getApplicationContext())
                .load("http://www.shop.example" + rspEntity.getService_img())
                .into(toolbar_iv);
        tv0.setText(rspEntity.getService_name());
        // Links clicked inside the description load in this same WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // service_desc is loaded as a URL, not as HTML text.
        webView.loadUrl(rspEntity.getService_desc());

        tv2.setText(rspEntity.getActivity_time().get(0));
        if (rspEntity.getAryStatus()[0] == 0) {
            bottomView.setEnabled(false);
            bottomView.setBackgroundColor(Color.parseColor("#999999"));
        } else {
            bottomView.setEnabled(true);
            bottomView.setBackgroundColor(Color.parseColor("#00A9EB"));
        }

        Util_PopupWindow.SetPopModel setPopModel = Util_PopupWindow.setBasePopupWindow(SupportServices_DetailActivity.this, R.layout.popupwindow_base_linearlayout, null, null);
        popupWindow_activitytime = setPopModel.getPopupWindow();

        View contentView = setPopModel.getContentView();
        LinearLayout linearlayout = (LinearLayout) contentView.findViewById(R.id.popupwindow_base_linearlayout);
        // Adds one row per activity time, tagged with the status at the same index. For times [T1,
        // T2] with statuses [0, 1], row T1 disables the button and row T2 enables it.
        for (int i = 0; i < rspEntity.getActivity_time().size(); i++) {
            String t = rspEntity.getActivity_time().get(i);

            View view_entity = getLayoutInflater().inflate(R.layout.item_popupwindow_baselinearlayout, null);
            TextView view_entity_tv = (TextView) view_entity.findViewById(R.id.popupwindow_tv);
            view_entity_tv.setText(t);
            view_entity.setTag(rspEntity.getAryStatus()[i]);
            view_entity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv2.setText(t);
                    activity_time = t;
                    // The tag was boxed from an int status, so this cast unboxes the stored value.
                    int i = (int) v.getTag();
                    if (i == 1) {
                        bottomView.setEnabled(true);
                        bottomView.setBackgroundColor(Color.parseColor("#00A9EB"));
                    } else {
                        bottomView.setEnabled(false);
                        bottomView.setBackgroundColor(Color.parseColor("#999999"));
                    }
                    // Picking any row closes the popup after the label and button have been
                    // updated.
                    popupWindow_activitytime.dismiss();
                }
            });
            linearlayout.addView(view_entity);
        }
        // Cancel only closes the popup, leaving the shown time and the button state as they were.
        contentView.findViewById(R.id.popupwindow_button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_activitytime.dismiss();
            }
        });

    }

}
