/*
 * Static helpers that reach resources, the shared Handler and the application context through
 * BaseApplicatoin. They build coloured GradientDrawables, convert between dp and px using the
 * display density, test blank strings, hide the soft keyboard, and read the version name. Toasts
 * go through one reused static Toast, so rapid messages replace each other instead of queueing,
 * and cancelToast hides that same instance.
 */
package com.lorrotix.only.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrotix.only.ui.base.BaseApplicatoin;

public class Li_Utils {
    /**
     * Created on the first showToast call and reused after that.
     */
    private static Toast mToast;

    public static GradientDrawable setCircleView(int color, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }

    /**
     * setCornerRadii expects eight values, two per corner.
     */
    public static GradientDrawable setViewRadius1(int color, float[] radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadii(radius);
        return gradientDrawable;
    }

    public static Resources getResource() {
        return BaseApplicatoin.getContext().getResources();
    }

    public static int dip2px(int dp) {
        /**
         *1dip = (1/160)inch
         *
         *1px = (1/dpi)inch
         *px = (dip * dpi)/160
         */
        float density = getResource().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative input. For
        // example, a density of 1.5 and 3 dp give 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dp * density + 0.5f);

    }

    public static int px2dip(int px) {
        float density = getResource().getDisplayMetrics().density;
        // Same rounding in reverse. For example, 5 px at a density of 1.5 gives 3.33 + 0.5 = 3.83,
        // which becomes 3.
        return (int) (px / density + 0.5f);
    }

    /**
     * 判断字符串是否为null或去掉首尾空白后长度为0
     *
     * @param s 待校验字符串
     * @return {@code true}: 空<br> {@code false}: 不为空
     */
    public static boolean isEmpty(String s) {
        // A string made only of whitespace also counts as empty.
        return s == null || s.trim().length() == 0;
    }

    /**
     * 输入法强制关闭
     */
    public static void closeInputKeyBoard(Context context, TextView textView) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(textView.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showToast(String message) {
        if (mToast == null) {
            mToast = Toast.makeText(BaseApplicatoin.getContext(), message,
                    Toast.LENGTH_SHORT);
        } else {
            // Updates the existing toast instead of creating a new one, so an earlier message is
            // overwritten.
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public static void postDelayed(Runnable run, int time) {
        // Runs on the application's shared handler. The same Runnable instance must be passed to
        // cancel to remove it.
        BaseApplicatoin.getHandler().postDelayed(run, time);
    }

    public static void cancel(Runnable auToRunTask) {
        BaseApplicatoin.getHandler().removeCallbacks(auToRunTask);
    }

    public static void cancelToast() {
        if (mToast != null)
            mToast.cancel();
    }

    /**
     * Returns an empty string if the lookup throws, including a null versionName. Otherwise it
     * removes every "-debug" occurrence from the version name.
     */
    public static String getVersion() {
        String version = "";
        try {
            PackageManager manager = BaseApplicatoin.getContext()
                    .getPackageManager();
            PackageInfo info = manager.getPackageInfo(BaseApplicatoin
                    .getContext().getPackageName(), 0);
            version = info.versionName.replace("-debug", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
