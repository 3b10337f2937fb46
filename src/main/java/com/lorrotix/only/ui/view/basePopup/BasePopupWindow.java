package com.lorrotix.only.ui.view.basePopup;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Popup over the whole activity. A subclass supplies its view (onCreatePopupView), the view to
 * animate when shown (initAnimaView) with an Animation or an Animator, and the view whose tap
 * dismisses the popup; initView must be called once those are ready.
 */
public abstract class BasePopupWindow implements BasePopup {
    protected Activity mContext;
    protected PopupWindow mPopupWindow;
    private View mAnimaView;
    private Animation mShowAnimation;
    private Animator mShowAnimator;

    public BasePopupWindow(Activity context) {
        mContext = context;
    }

    protected void initView(Activity context, int width, int height) {
        mContext = context;
        mPopupWindow = new PopupWindow(onCreatePopupView(), width, height, true);
        // A background lets the back key and outside taps dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        mAnimaView = initAnimaView();
        mShowAnimation = initShowAnimation();
        mShowAnimator = initShowAnimator();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
        }
    }

    protected abstract Animation initShowAnimation();

    protected Animator initShowAnimator() {
        return null;
    }

    public abstract View getClickToDismissView();

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        if (mAnimaView != null && mShowAnimation != null) {
            mAnimaView.startAnimation(mShowAnimation);
        }
        if (mShowAnimator != null) {
            mShowAnimator.start();
        }
    }
}
