/*
 * Shows a confirm/cancel dialog built from one layout, with all of its parts held in static
 * fields. Each showComfigDialog call creates a new Dialog and overwrites those fields. A null
 * activity shows nothing. Clicks go to MyDialogClickListener. Confirm first notifies the single
 * static DialogConfirmListener and then dismisses, while cancel only dismisses. The listener stays
 * registered across dialogs until it is replaced.
 */
package com.lorrotix.only.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotix.only.R;

public class Dialog_Utils {
    /**
     * Always refers to the most recently created dialog, so any listener's dismiss acts on that
     * one.
     */
    private static Dialog alertDialog;
    private static View view;
    private static RelativeLayout sDialog_confirm;// 确定
    private static TextView sDialog_confirm_tv; // 确定文字
    private static RelativeLayout sDialog_cancel; // 取消
    private static TextView sDialog_cancel_tv; // 取消文字
    private static TextView sDialog_title_tv;
    /**
     * Shared by every dialog shown through this class and never cleared here.
     */
    private static DialogConfirmListener dialogConfirmListener; // 确定通知

    public static void showComfigDialog(Activity context, String title) {
        if (context != null) {
            alertDialog = new Dialog(context, R.style.MyDialog);
            view = View.inflate(alertDialog.getContext(),
                    R.layout.dialog_comfig, null);
            sDialog_title_tv = (TextView) view
                    .findViewById(R.id.dialog_title_tv);
            sDialog_confirm = (RelativeLayout) view
                    .findViewById(R.id.dialog_confirm);
            sDialog_confirm_tv = (TextView) view
                    .findViewById(R.id.dialog_confirm_tv);
            sDialog_cancel = (RelativeLayout) view
                    .findViewById(R.id.dialog_cancel);
            sDialog_cancel_tv = (TextView) view
                    .findViewById(R.id.dialog_cancel_tv);

            // The content view is set before the title text and listeners are applied. All of them
            // refer to the same inflated view.
            alertDialog.setContentView(view);
            sDialog_title_tv.setText(title);
            sDialog_confirm.setOnClickListener(new MyDialogClickListener(
                    context));
            sDialog_cancel.setOnClickListener(new MyDialogClickListener(context));

            if (context != null && !context.isFinishing()) {
                alertDialog.show();
            }
        }


    }

    /**
     * 按钮点击监听类
     */
    private static class MyDialogClickListener implements
            View.OnClickListener {
        /**
         * Dispatches on the clicked view's id. Ids other than confirm and cancel are ignored.
         */
        private Activity mActivity;

        public MyDialogClickListener(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_confirm:// 确定
                    if (dialogConfirmListener != null) {
                        dialogConfirmListener.dialogConfirm();
                    }
                    // Dismisses only while the activity is alive and the dialog is showing. This
                    // avoids dismissing a dialog whose window may already be gone.
                    if (mActivity != null && !mActivity.isFinishing() && alertDialog.isShowing())
                        alertDialog.dismiss();
                    break;
                case R.id.dialog_cancel:// 取消
                    if (mActivity != null && !mActivity.isFinishing() && alertDialog.isShowing())
                        alertDialog.dismiss();
                    break;
            }
        }
    }

    public interface DialogConfirmListener {
        void dialogConfirm();
    }

    /**
     * Replaces any earlier listener. Passing null makes confirm only dismiss.
     */
    public static void setDialogConfirmListener(
            DialogConfirmListener dialogConfirmListener) {
        Dialog_Utils.dialogConfirmListener = dialogConfirmListener;
    }
}
