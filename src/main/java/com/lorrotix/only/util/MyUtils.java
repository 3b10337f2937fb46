package com.lorrotix.only.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lorrotix.only.model.model_example.AreaModel;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class MyUtils {

    /**
     * True once the list has been scrolled to its last pixel; a list too short to scroll never
     * is (RecyclerView reports a scroll of 0 after every layout).
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        return recyclerView != null && recyclerView.computeVerticalScrollRange() > recyclerView.computeVerticalScrollExtent()
                && recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * False for null and for text that is empty after trimming.
     */
    public static boolean hasValue(String s) {
        return !Li_Utils.isEmpty(s);
    }

    /**
     * True when the permission is granted; otherwise asks for it and returns false, so the user
     * taps again after answering.
     */
    public static boolean getPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        return false;
    }

    /**
     * Writes the bitmap as a JPEG under the app's file root; name starts with "/", e.g.
     * "/image0.jpg".
     */
    public static File saveFile(Bitmap bitmap, String name) throws IOException {
        File file = new File(Li_FileUtils.getRoot().getPath() + name);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        return file;
    }

    /**
     * Time left from now to end (both in ms) in days, hours and minutes, e.g. "2天3小时15分";
     * a past end gives "0天0小时0分".
     */
    public static String getCountDown(long now, long end) {
        long minutes = Math.max(0, end - now) / 60000;
        return minutes / (24 * 60) + "天" + minutes / 60 % 24 + "小时" + minutes % 60 + "分";
    }

    /**
     * Whole days left from now to end (both in ms), e.g. "2天".
     */
    public static String getDayCountDown(long now, long end) {
        return Math.max(0, end - now) / (24 * 60 * 60 * 1000L) + "天";
    }

    /**
     * count as a whole percentage of target; 0 when there is no target.
     */
    public static int getProgress(int count, int target) {
        if (target <= 0) {
            return 0;
        }
        return (int) (count * 100L / target);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * True when the text is taller than the box, so the box itself can scroll.
     */
    public static boolean canVerticalScroll(EditText editText) {
        if (editText.getLayout() == null) {
            return false;
        }
        int shown = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        return editText.getLayout().getHeight() > shown;
    }

    /**
     * Draws a view that is not attached to a window, at its measured size.
     */
    public static Bitmap convertViewToBitmap(Context context, View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Reads the regions from assets/area.json. Parsing is done before returning; the handler
     * then gets message 0 whether it worked or not. Null when the file cannot be read.
     */
    public static AreaModel formatAreaJson(Context context, Handler handler) {
        AreaModel areaModel = null;
        try {
            Reader reader = new InputStreamReader(context.getAssets().open("area.json"), "UTF-8");
            areaModel = new Gson().fromJson(reader, AreaModel.class);
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        handler.sendEmptyMessage(0);
        return areaModel;
    }

    /**
     * Sends an app-internal broadcast, e.g. Constant.FINISH.
     */
    public static void sendMyBroadcast(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Sets the window's alpha, 1.0f being fully opaque.
     */
    public static void setWindowBackground(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
