/*
 * Base fragment that builds a shared loading dialog once views are injected and then hands control
 * to the subclass through setUp. mActivity holds the host when it is a BaseActivity and otherwise
 * stays null. The dialog helpers only show a dialog that is not already showing, and only cancel
 * one that is.
 */
package com.lorrotix.only.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public abstract class BaseFragment extends Fragment implements MyFramworkView {
    protected BaseActivity mActivity;
    protected ProgressDialog loading_dialog;
    /**
     * Runs after view injection, so the dialog exists before setUp and subclasses can call the
     * show and cancel helpers from setUp.
     */
    @AfterViews
    public void commonSetting() {
        loading_dialog = new ProgressDialog(getActivity());
        loading_dialog.setTitle("");
        loading_dialog.setMessage("加载中，请稍后...");
        loading_dialog.setIndeterminate(true);
        loading_dialog.setCancelable(true);
        loading_dialog.setOnCancelListener(null);
        setUp();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    /**
     * 设置intent并且跳转
     */
    protected void setAndStartIntent(Class<?> cls) {
        // Builds the intent from getActivity(), so call it only while the fragment is attached.
        Intent i = new Intent(getActivity(), cls);
        startActivity(i);
    }

    /**
     * 显示loading框
     */
    public void showLoadingDialog(String txt,boolean canback) {
        // canback=false makes the dialog non-cancelable and swallows the back key; canback=true
        // restores the defaults. The no-arg overload keeps whatever settings were applied last.
        if(loading_dialog!= null && !loading_dialog.isShowing()){
            if(!canback){
                loading_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consumes back key events with a repeat count of zero, which covers a
                        // normal press and release, so back does not close the dialog.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            return true;
                        }else {
                            return false; //默认返回 false
                        }
                    }
                });
                loading_dialog.setCancelable(false);
            }else {
                loading_dialog.setOnKeyListener(null);
                loading_dialog.setCancelable(true);
            }

            loading_dialog.setMessage(txt);
            loading_dialog.show();
        }
    }
    public void showLoadingDialog() {
        if(loading_dialog!= null && !loading_dialog.isShowing()){
            loading_dialog.show();
        }
    }
    /**
     * 取消loading框
     */
    public void cancelLoadingDialog() {
        // Uses cancel rather than dismiss, so any cancel listener would run; the one set in
        // commonSetting is null.
        if (loading_dialog != null && loading_dialog.isShowing()) {
            loading_dialog.cancel();
        }
    }
    public abstract void setUp();
}
