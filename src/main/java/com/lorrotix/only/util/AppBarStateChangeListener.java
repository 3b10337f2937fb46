/*
 * Converts each AppBarLayout offset change into one of three states plus an expanded fraction, and
 * forwards both to the subclass's onStateChanged on every change, even when the state is
 * unchanged.
 */
package com.lorrotix.only.util;

import android.support.design.widget.AppBarLayout;

/**
 * 自定义的AppBar滑动监听
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * AppBar的状态
     */
    public enum State {
        /**
         * 展开
         */
        EXPANDED,

        /**
         * 折叠
         */
        COLLAPSED,

        /**
         * 中间状态
         */
        IDLE
    }

    /**
     * Holds only the latest computed state. It is reassigned before every callback.
     */
    private State mCurrentState = State.IDLE;

    /**
     * Final, so subclasses react only through onStateChanged.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fraction still expanded. For example, a range of 300 and an offset of -120 gives
        // (300-120)/300 = 0.6. With a zero scroll range this float division yields NaN, while the
        // state still resolves to EXPANDED because the offset is 0.
        float expandedPercentage = (float) (appBarLayout.getTotalScrollRange() - Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange();
        // Reports the current state along with expandedPercentage.
        if (verticalOffset == 0) {
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            mCurrentState = State.COLLAPSED;
        } else {
            mCurrentState = State.IDLE;
        }
        onStateChanged(appBarLayout,mCurrentState,expandedPercentage);
    }

    /**
     * 状态的改变
     *
     * @param appBarLayout
     * @param state
     * @param expandedPercentage 展开的比例
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, float expandedPercentage);
}
