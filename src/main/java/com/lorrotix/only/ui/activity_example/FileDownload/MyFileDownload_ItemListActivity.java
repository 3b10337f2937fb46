/*
 * Lists the current member's download records as rows added straight into a LinearLayout. setUp
 * keeps an inflater, creates the presenter, sets the title and back button, then requests the
 * records for the stored member id. netDownloadFindMyRecordsSuccess inflates one row per record
 * showing its name, download time and size. Tapping a row hands its download link to whichever app
 * handles ACTION_VIEW.
 */
package com.lorrotix.only.ui.activity_example.FileDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.DownloadFindMyRecordsModel;
import com.lorrotix.only.presenter.presenter_example.DownloadFindMyRecordsPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.MyUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_filedownload_itemlist)
public class MyFileDownload_ItemListActivity extends BaseActivity {


    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;//标题

    @ViewById(R.id.activity_goldidea_detail_ll)
    protected LinearLayout linearLayout;

    DownloadFindMyRecordsPresenter downloadFindMyRecordsPresenter;

    LayoutInflater layoutInflater;

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public void setUp() {
        // Captured before getData so that the success callback can inflate rows.
        layoutInflater = getLayoutInflater();
        downloadFindMyRecordsPresenter = new DownloadFindMyRecordsPresenter(this);
        setTopView();
        setCenterView();
        getData();
    }

    private void setTopView() {
        center_tv.setText("我的下载");
        toolbar.setNavigationIcon(R.drawable.back_w);//导航栏图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setCenterView() {


    }

    public void netDownloadFindMyRecordsSuccess(DownloadFindMyRecordsModel model) {
        // Rows are appended; the container is not cleared here, so each call adds to what is
        // already shown. A null list from getList() throws NullPointerException.
        for (DownloadFindMyRecordsModel.ListEntity contentEntity : model.getList()) {
            View v = layoutInflater.inflate(R.layout.item_filedownload_itemlist, null);
            ((TextView) v.findViewById(R.id.item_filedownload_itemlist_name)).setText(contentEntity.getData_name());
            ((TextView) v.findViewById(R.id.item_filedownload_itemlist_tv0)).setText(simpleDateFormat.format(new Date(Long.parseLong(contentEntity.getDownload_time()) * 1000L)));
            ((TextView) v.findViewById(R.id.item_filedownload_itemlist_tv1)).setText(contentEntity.getSize());
            // The loop variable is effectively final, so each listener captures its own record.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A record with a link opens it, trimmed, through ACTION_VIEW. startActivity
                    // throws ActivityNotFoundException if no app handles the link. A record
                    // without a link only shows a toast.
                    if (MyUtils.hasValue(contentEntity.getDownload_url())) {
                        Uri webpage = Uri.parse(contentEntity.getDownload_url().trim());
                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                        startActivity(intent);
                    } else {
                        Utility.showToast(MyFileDownload_ItemListActivity.this, "后台未添加下载链接");
                    }
                }
            });
            linearLayout.addView(v);
        }
    }

    public void getData() {
        downloadFindMyRecordsPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)));
    }
}
