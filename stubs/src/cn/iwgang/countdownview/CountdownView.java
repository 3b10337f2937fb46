package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Stand-in for the CountdownView widget library (not served by any registry): shows the time left as
 * hours:minutes:seconds, counts down once a second on the main thread and, at zero, calls the end
 * listener that is set at that moment.
 */
public class CountdownView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountdownEndListener onCountdownEndListener;
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.uptimeMillis();
            show(left);
            if (left <= 0) {
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            } else {
                handler.postDelayed(this, left % 1000 == 0 ? 1000 : left % 1000);
            }
        }
    };

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(0);
    }

    /** Counts down from millis; a time already up ends at the next turn of the main loop. */
    public void start(long millis) {
        handler.removeCallbacks(tick);
        endTime = SystemClock.uptimeMillis() + millis;
        show(millis);
        handler.post(tick);
    }

    /** Stops counting; the time shown stays. */
    public void stop() {
        handler.removeCallbacks(tick);
    }

    /** Milliseconds left while counting, 0 once the time is up. */
    public long getRemainTime() {
        return Math.max(0, endTime - SystemClock.uptimeMillis());
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    /** Whole seconds left, rounded up: 600000 ms shows 00:10:00, 172800000 ms shows 48:00:00. */
    private void show(long millis) {
        long seconds = millis <= 0 ? 0 : (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
