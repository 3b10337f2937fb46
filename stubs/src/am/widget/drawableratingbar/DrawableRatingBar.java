/*
 * Lays out max items in a row, each the size of the larger intrinsic drawable or 24 dp, spaced by
 * drawablePadding and placed by gravity inside the padding. onDraw paints the first rating slots
 * with the selected drawable and the rest with the unselected one. In manual mode each down, move
 * and up event turns its x offset into a slot by dividing by item width plus padding, then calls
 * setRating(slot + 1), which clamps the value to min..max and reports it only when it changes.
 */
package am.widget.drawableratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the DrawableRatingBar widget library (not served by any registry): a row of max items,
 * the first rating drawn with the selected drawable and the rest with the unselected one. With
 * setManually(true) a touch sets the rating (never below min); with setOnlyItemTouchable(true) only a
 * touch on an item counts. A change reaches onRatingChanged, the lifted finger onRatingSelected.
 */
public class DrawableRatingBar extends View {
    private Drawable selected;
    private Drawable unselected;
    private int drawablePadding;
    private int gravity = Gravity.CENTER;
    private int max = 5;
    private int min = 0;
    private int rating;
    private boolean manually;
    private boolean onlyItemTouchable;
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChanged(int rating, int oldRating);

        void onRatingSelected(int rating);
    }

    public DrawableRatingBar(Context context) {
        this(context, null);
    }

    public DrawableRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatingDrawable(Drawable selected, Drawable unselected) {
        this.selected = selected;
        this.unselected = unselected;
        requestLayout();
        invalidate();
    }

    public void setDrawablePadding(int padding) {
        drawablePadding = padding;
        requestLayout();
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        requestLayout();
        invalidate();
    }

    public void setMin(int min) {
        this.min = min;
    }

    /** Sets the rating, kept within min..max; a change is reported to the listener. */
    public void setRating(int rating) {
        int newRating = Math.max(min, Math.min(max, rating));
        if (newRating != this.rating) {
            int oldRating = this.rating;
            this.rating = newRating;
            invalidate();
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChanged(newRating, oldRating);
            }
        }
    }

    public void setManually(boolean manually) {
        this.manually = manually;
    }

    public void setOnlyItemTouchable(boolean onlyItemTouchable) {
        this.onlyItemTouchable = onlyItemTouchable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /** An item's size: the larger drawable's, 24 dp for a drawable without a size of its own. */
    private int itemWidth() {
        int w = Math.max(selected == null ? -1 : selected.getIntrinsicWidth(),
                unselected == null ? -1 : unselected.getIntrinsicWidth());
        return w > 0 ? w : (int) (24 * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int itemHeight() {
        int h = Math.max(selected == null ? -1 : selected.getIntrinsicHeight(),
                unselected == null ? -1 : unselected.getIntrinsicHeight());
        return h > 0 ? h : (int) (24 * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int contentWidth() {
        return max <= 0 ? 0 : max * itemWidth() + (max - 1) * drawablePadding;
    }

    private int contentLeft() {
        int space = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth();
        switch (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                return getPaddingLeft() + space / 2;
            case Gravity.RIGHT:
                return getPaddingLeft() + space;
            default:
                return getPaddingLeft();
        }
    }

    private int contentTop() {
        int space = getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight();
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                return getPaddingTop() + space / 2;
            case Gravity.BOTTOM:
                return getPaddingTop() + space;
            default:
                return getPaddingTop();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                resolveSize(getPaddingLeft() + contentWidth() + getPaddingRight(), widthMeasureSpec),
                resolveSize(getPaddingTop() + itemHeight() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = itemWidth();
        int h = itemHeight();
        int left = contentLeft();
        int top = contentTop();
        for (int i = 0; i < max; i++) {
            Drawable d = i < rating ? selected : unselected;
            if (d != null) {
                int x = left + i * (w + drawablePadding);
                d.setBounds(x, top, x + w, top + h);
                d.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!manually || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - contentLeft();
            int step = itemWidth() + drawablePadding;
            int slot = (int) Math.floor(x / step);
            boolean onItem = slot >= 0 && slot < max && x - slot * step < itemWidth();
            if (onItem || !onlyItemTouchable) {
                setRating(slot + 1);
            }
            if (action == MotionEvent.ACTION_UP) {
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingSelected(rating);
                }
                performClick();
            }
        }
        return true;
    }
}
