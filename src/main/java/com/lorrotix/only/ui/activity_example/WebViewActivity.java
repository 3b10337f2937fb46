package com.lorrotix.only.ui.activity_example;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorrotix.only.R;
import com.lorrotix.only.ui.base.BaseActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Shows one page: the "title" extra in the toolbar and the "url" extra in the WebView (the user
 * agreement and the privacy policy from the app's assets).
 */
@EActivity(R.layout.activity_webview)
public class WebViewActivity extends BaseActivity {
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.webview_wv)
    protected WebView webView;

    @Override
    public void setUp() {
        center_tv.setText(getIntent().getStringExtra("title"));
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Links stay inside this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
