/*
 * Displays a web page in a WebView under a toolbar with a back button that finishes the activity.
 * The page address is taken from the "url" intent extra. A loading dialog is shown before the load
 * starts and dismissed when the WebChromeClient reports 100 percent progress.
 */
package com.lorrotix.only.ui.activity_example;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorrotix.only.R;
import com.lorrotix.only.ui.base.BaseActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_weidianinformation_detail)
public class Banner_DetailActivity extends BaseActivity {
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.activity_weidianinformation_detail_wv)
    protected WebView webView;
    @Override
    public void setUp() {
        center_tv.setText("详情");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Banner_DetailActivity.this.finish();
            }
        });


        showLoadingDialog();
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Together with overview mode, the page is laid out at its declared viewport width and
        // zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog is dismissed only at full progress, so it stays up until a load
                // completes.
                if (newProgress==100){
                    cancelLoadingDialog();
                }
            }
        });

        // The caller must put the page address in the "url" extra.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
