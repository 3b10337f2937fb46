/*
 * Shows one news item's detail page in a WebView. The item arrives as the serializable
 * "listEntity" Intent extra, and its detail path is appended to a fixed host. A loading dialog is
 * shown before the load and cancelled once page progress reaches 100.
 */
package com.lorrotix.only.ui.activity_example.WeidianInformation;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.NewsNewsListModel;
import com.lorrotix.only.ui.base.BaseActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_weidianinformation_detail)
public class WeidianInformation_DetailActivity extends BaseActivity {
    @ViewById(R.id.toolbar_centertv)//中间布局的title
    protected TextView center_tv;
    @ViewById(R.id.activity_weidianinformation_detail_wv)
    protected WebView webView;

    NewsNewsListModel.ListEntity listEntity;

    @Override
    public void setUp() {
        // Reads the same "listEntity" key that the list screen puts on the Intent.
        listEntity = (NewsNewsListModel.ListEntity) getIntent().getSerializableExtra("listEntity");
        center_tv.setText("详情");
        toolbar.setNavigationIcon(R.drawable.back_w);//返回键
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showLoadingDialog();

        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled, and the wide viewport together with overview mode scales the page
        // to the screen width.
        webSettings.setJavaScriptEnabled(true);
        //设置加载进来的页面自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Intermediate progress values are ignored, and the dialog closes only at full
                // load.
                if(newProgress == 100){
                    cancelLoadingDialog();
                }
            }
        });
        webView.loadUrl("http://www.news-portal.example"+listEntity.getDetailUrl());
    }
}
