/*
 * Shows the files of one download category, received as the Serializable extra "listEntity". The
 * category name becomes the title, and each content entry becomes a row with its name, add time
 * and size. Tapping a row opens the WebView detail screen with its download URL, or shows a toast
 * when there is none.
 */
package com.lorrotix.only.ui.activity_example.FileDownload;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.DownloadFindDownloadTypesModel;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.MyUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * This is 文件下载
 */
@EActivity(R.layout.activity_filedownload_itemlist)
public class FileDownload_ItemListActivity extends BaseActivity{
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.activity_goldidea_detail_ll)
    protected LinearLayout linearLayout;

    LayoutInflater layoutInflater;
    /**
     * Formats in the device's default time zone.
     */
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
    DownloadFindDownloadTypesModel.ListEntity listEntity;

    @Override
    public void setUp() {
        layoutInflater=getLayoutInflater();
        // This must be present, because setTopView and setCenterView dereference it straight away.
        listEntity=(DownloadFindDownloadTypesModel.ListEntity)getIntent().getSerializableExtra("listEntity");

        setTopView();
        setCenterView();
    }

    private void setTopView(){
        center_tv.setText(listEntity.getName());
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void setCenterView(){
        for(DownloadFindDownloadTypesModel.ListEntity.ContentEntity contentEntity:listEntity.getContent()){
            // In each row, the add_time string is read as Unix seconds and multiplied by 1000 to
            // get Date milliseconds, so "60" becomes 60000 ms. Text that is not numeric makes
            // Long.parseLong throw NumberFormatException.
            View view=layoutInflater.inflate(R.layout.item_filedownload_itemlist,null);
            ((TextView)view.findViewById(R.id.item_filedownload_itemlist_name)).setText(contentEntity.getData_name());
            ((TextView)view.findViewById(R.id.item_filedownload_itemlist_tv0)).setText(simpleDateFormat.format(new Date(Long.parseLong(contentEntity.getAdd_time())*1000)));
            ((TextView)view.findViewById(R.id.item_filedownload_itemlist_tv1)).setText(contentEntity.getSize());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen opens only when hasValue accepts the URL. Otherwise a
                    // toast appears and nothing navigates.
                    if(MyUtils.hasValue(contentEntity.getDownload_url())){
                        Intent intent=new Intent(FileDownload_ItemListActivity.this,FileDownload_DetailActivity_.class );
                        // The URL is trimmed so that surrounding whitespace never reaches
                        // WebView.loadUrl.
                        intent.putExtra("url",""+contentEntity.getDownload_url().trim());
                        startActivity(intent);
                    }else {
                        Utility.showToast(FileDownload_ItemListActivity.this,"后台未添加下载链接");
                    }

                }
            });
            // Rows are added in the order of getContent.
            linearLayout.addView(view);
        }
    }

}
