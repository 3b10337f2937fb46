/*
 * Shows delivery tracking for one order. setUp reads the member id and the "order_sn" extra and
 * requests express data. netExpressInfoSuccess takes the first returned record and loads an
 * external tracking page for its carrier code and tracking number in a WebView. A loading dialog
 * stays up from the start of page setup until the page reports full progress.
 */
package com.lorrotix.only.ui.activity_example.Mine.order;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import caesar.feng.framework.net.OkHttpClientManager;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.ExpressInfoModel;
import com.lorrotix.only.presenter.presenter_example.ExpressInfoPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.Li_Utils;

import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_logistics)
public class LogisticsActivity extends BaseActivity {

    @ViewById
    AppCompatTextView toolbar_centertv;

    @ViewById
    WebView logistics_wv;

    private String member_id;
    private String order_sn;
    private ExpressInfoPresenter expressInfoPresenter;

    @Override
    public void setUp() {
        member_id = AppInfo.getMember_id(this);
        order_sn = getIntent().getStringExtra("order_sn");
        toolbar_centertv.setText("物流详情");
        //设置返回按钮
        toolbar.setNavigationIcon(R.drawable.back_w);
        //返回事件监听
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        expressInfoPresenter = new ExpressInfoPresenter(this);
        // Without an order number no request is sent; the screen shows an error toast and closes.
        if (order_sn != null) {
            expressInfoPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                    new OkHttpClientManager.Param("order_sn", order_sn));
        } else {
            Li_Utils.showToast("参数错误");
            finish();
        }

    }

    public void netExpressInfoSuccess(ExpressInfoModel expressInfoModel) {
        List<ExpressInfoModel.RspBean> rspList = expressInfoModel.getRsp();
        // A null or empty result shows nothing: no loading dialog opens and the WebView stays
        // blank.
        if (rspList != null && !rspList.isEmpty()) {
            // Only the first record is used; any further records are ignored.
            ExpressInfoModel.RspBean rspBean = rspList.get(0);
            showLoadingDialog();
            // A plain WebViewClient keeps link navigation inside this view instead of handing it
            // to an external browser.
            logistics_wv.setWebViewClient(new WebViewClient());
            WebSettings webSettings = logistics_wv.getSettings();
            webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本 默认是false
            webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

            logistics_wv.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {// 载入进度改变而触发
                    // Progress runs from 0 to 100, so the dialog closes once the page has fully
                    // loaded.
                    if (newProgress == 100) {
                        cancelLoadingDialog();
                    }
                }
            });

            // Example: carrier code "abc" and number "123" add the query type=abc&postid=123 to
            // the tracking page address.
            logistics_wv.loadUrl("https://m.kuaidi100.com/index_all.html?type="
                    +rspBean.getLogistics_code()+"&postid="+rspBean.getLogistics_no());
        }
    }
}
