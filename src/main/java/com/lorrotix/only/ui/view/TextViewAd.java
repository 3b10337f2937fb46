package com.lorrotix.only.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * News ticker: shows the entries given to setmTexts one after another, a new one every
 * INTERVAL ms, starting again with the first after the last.
 */
public class TextViewAd extends TextView {
    private static final int INTERVAL = 3000;
    private List<ADEnity> mTexts = new ArrayList<>();
    private int mIndex = 0;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (mTexts.isEmpty()) {
                return;
            }
            mIndex = (mIndex + 1) % mTexts.size();
            showCurrent();
            postDelayed(this, INTERVAL);
        }
    };

    public TextViewAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the entries and starts again with the first one.
     */
    public void setmTexts(List<ADEnity> mTexts) {
        this.mTexts = mTexts == null ? new ArrayList<ADEnity>() : mTexts;
        mIndex = 0;
        removeCallbacks(next);
        if (this.mTexts.isEmpty()) {
            setText("");
            return;
        }
        showCurrent();
        postDelayed(next, INTERVAL);
    }

    private void showCurrent() {
        ADEnity entity = mTexts.get(mIndex);
        setText(entity.getmFront() + entity.getmBack());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        if (!mTexts.isEmpty()) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
