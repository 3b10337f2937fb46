/*
 * Shows the page at the url extra in a WebView, with JavaScript and wide-viewport fitting turned
 * on. A loading dialog stays up until the page reports full progress, and any download the page
 * starts is passed to another app.
 */
package com.lorrotix.only.ui.activity_example.FileDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorrotix.only.R;
import com.lorrotix.only.ui.base.BaseActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * This is 显示下载文件  使用 Webview来显示
 *                 需要传入url ,为Content中的download_url
 */
@EActivity(R.layout.activity_weidianinformation_detail)
public class FileDownload_DetailActivity extends BaseActivity {
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.activity_weidianinformation_detail_wv)
    protected WebView webView;

    String url="";

    @Override
    public void setUp() {

        center_tv.setText("文件下载");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list screen passes the trimmed download_url. getStringExtra gives null if the extra
        // is absent.
        url=getIntent().getStringExtra("url");

        showLoadingDialog();
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled ( true ); // 设置支持javascript脚本
        webSettings.setUseWideViewPort ( true ); // 扩大比例的缩放
        webSettings.setLoadWithOverviewMode ( true ); // 自适应屏幕

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog is cancelled only at 100, so every lower progress value leaves it
                // showing.
                if(newProgress == 100){
                    cancelLoadingDialog();//结束等待动画
                }
            }
        });

        // A file the WebView can't show (an archive, a document) goes to the app that opens it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // This url is the listener's parameter, not the field, so it is the download's own
                // address, which can differ from the page first loaded.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        webView.loadUrl(url);

    }
}
