/*
 * Base screen that every activity builds on. onCreate registers a receiver for Constant.FINISH,
 * and onDestroy unregisters it. Once the views are injected, commonSetting installs the toolbar,
 * builds the shared loading dialog and only then calls setUp. onActivityResult sorts image, video
 * and invoice results by request code and hands them to hooks that subclasses override. The hooks
 * do nothing by default.
 */
package com.lorrotix.only.ui.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;

import com.lorrotix.only.R;
import com.lorrotix.only.util.Constant;
import com.lorrotix.only.util.MyUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Subclasses implement setUp(), which runs once the views have been injected. Every screen is
 * finished by a Constant.FINISH broadcast unless it unregisters broadcastReceiver first.
 */
@EActivity
public abstract class BaseActivity extends AppCompatActivity {
    @ViewById
    protected Toolbar toolbar;
    protected ProgressDialog loading_dialog;
    protected BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any broadcast matching the filter finishes this screen. The receiver is kept in a field
        // so that onDestroy can unregister it.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        IntentFilter filter = new IntentFilter(Constant.FINISH);
        // From Android 13 a receiver of the app's own broadcasts has to be registered as not
        // exported.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
    }

    @AfterViews
    public void commonSetting() {
        // Screens show their title in toolbar_centertv, so the action bar's own title is hidden.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The dialog exists only from here on, so the showLoadingDialog and cancelLoadingDialog
        // calls made before views are injected do nothing because of their null checks.
        loading_dialog = new ProgressDialog(this);
        loading_dialog.setTitle("");
        loading_dialog.setMessage("加载中，请稍后...");
        loading_dialog.setIndeterminate(true);
        loading_dialog.setCancelable(true);
        loading_dialog.setOnCancelListener(null);
        // setUp runs last, so a subclass finds the toolbar and loading_dialog already set up.
        setUp();
    }

    @Override
    protected void onDestroy() {
        // Clearing the field keeps the receiver from being unregistered twice, which throws. A
        // subclass that unregisters the receiver itself must also set the field to null.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * 设置intent并且跳转
     */
    protected void setAndStartIntent(Class<?> cls) {
        Intent i = new Intent(this, cls);
        startActivity(i);
    }

    /**
     * 显示loading框
     */
    public void showLoadingDialog(String txt, boolean canback) {
        // A dialog that is already showing keeps its message, and txt is ignored. The back-key
        // listener and setCancelable(false) stay on the shared dialog, so later calls, including
        // the no-argument overload, also block back.
        if (loading_dialog != null && !loading_dialog.isShowing()) {
            if (!canback) {
                loading_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning true consumes the back key, so it never reaches the dialog.
                        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
                    }
                });
                loading_dialog.setCancelable(false);
            }
            loading_dialog.setMessage(txt);
            loading_dialog.show();
        }
    }

    /**
     * Shows whatever message was set last, at first "加载中，请稍后...".
     */
    public void showLoadingDialog() {
        if (loading_dialog != null && !loading_dialog.isShowing()) {
            loading_dialog.show();
        }
    }

    /**
     * 取消loading框
     */
    public void cancelLoadingDialog() {
        if (loading_dialog != null && loading_dialog.isShowing()) {
            loading_dialog.cancel();
        }
    }

    /**
     * True when every text has a value. Like RegisterActivity's own check it only changes the
     * submit card's look; the card stays clickable so the screens can toast what is missing.
     */
    public boolean canSubmit(CardView submit, String... txts) {
        // Every text is checked, not only up to the first empty one. With no texts at all the
        // result is true.
        boolean valid = true;
        for (String t : txts) {
            if (!MyUtils.hasValue(t)) {
                valid = false;
            }
        }
        submit.setCardElevation(valid ? 2 : 0);
        submit.setCardBackgroundColor(getResources().getColor(valid ? R.color.colorPrimary : R.color.buttonnoclick));
        return valid;
    }

    /**
     * A picked (Constant.IMGCALLBACK) or cropped (Constant.IMGCALLBACKCUT) image.
     */
    public void onImageCutCallBack(Bitmap bitmap) {
    }

    /**
     * A picked video (Constant.VIDEOCALLBACK): its file path and its size in MB.
     */
    public void onVideoCallBack(String path, double size) {
    }

    /**
     * FaPiaoActivity's answer (Constant.INVOICECALLBACK). With has_invoice 0 it sends no other
     * extra, so the type reads -1 and the title and tax number "", the screens' "no invoice".
     */
    public void onInvoiceCallBack(int has_invoice, int invoice_type, String invoice_title, String invoice_taxes) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent calls no hook. The invoice case does not check resultCode, so
        // any answer that carries an intent is passed on.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case Constant.IMGCALLBACK:
            case Constant.IMGCALLBACKCUT:
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = getBitmap(data);
                    if (bitmap != null) {
                        onImageCutCallBack(bitmap);
                    }
                }
                break;
            case Constant.VIDEOCALLBACK:
                if (resultCode == RESULT_OK && data.getData() != null) {
                    String path = getVideoPath(data.getData());
                    if (path != null) {
                        // The size is bytes divided twice by 1024. For example, 5,242,880 bytes
                        // gives 5.0. A file that cannot be found has length 0 and reports 0.0.
                        onVideoCallBack(path, new File(path).length() / 1024.0 / 1024.0);
                    }
                }
                break;
            case Constant.INVOICECALLBACK:
                String title = data.getStringExtra("invoice_title");
                String taxes = data.getStringExtra("invoice_taxes");
                // has_invoice defaults to 0 and invoice_type to -1 when the extras are absent.
                onInvoiceCallBack(data.getIntExtra("has_invoice", 0), data.getIntExtra("invoice_type", -1),
                        title == null ? "" : title, taxes == null ? "" : taxes);
                break;
        }
    }

    // A crop answers with the bitmap in the "data" extra, a picker with the image's uri.
    private Bitmap getBitmap(Intent data) {
        // The crop's inline bitmap is checked before the uri, because a crop result may carry
        // both.
        if (data.getParcelableExtra("data") instanceof Bitmap) {
            return data.getParcelableExtra("data");
        }
        if (data.getData() == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(data.getData());
            // decodeStream returns null for data that is not an image, and the caller then skips
            // onImageCutCallBack.
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on every path, including a successful return, and a failing
            // close is only logged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String getVideoPath(Uri uri) {
        // A file uri already holds the path. Other uris are looked up through the media store's
        // DATA column, giving null when no row or no cursor comes back.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    public abstract void setUp();
}
