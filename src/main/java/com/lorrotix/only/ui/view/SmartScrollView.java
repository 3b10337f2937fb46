package com.lorrotix.only.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when it has been scrolled to the top or to the bottom
 * (e.g. to load the next page).
 */
public class SmartScrollView extends ScrollView {
    private ISmartScrollChangedListener mSmartScrollChangedListener;

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener smartScrollChangedListener) {
        mSmartScrollChangedListener = smartScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mSmartScrollChangedListener == null || getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        if (t <= 0 && oldt > 0) {
            mSmartScrollChangedListener.onScrolledToTop();
        } else if (t + getHeight() >= child.getMeasuredHeight() && t > oldt) {
            // Reported once per downward move that reaches the end of the content.
            mSmartScrollChangedListener.onScrolledToBottom();
        }
    }
}
