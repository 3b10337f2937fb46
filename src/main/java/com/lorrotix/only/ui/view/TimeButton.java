package com.lorrotix.only.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Countdown button for verification codes. A tap calls the TimeOnClickListener (which sends the
 * code); startTime() then disables the button and shows the seconds left, for setLenght ms. When
 * the time is over the button shows the text set by setTextBefore (at first its own text, or
 * "获取验证码" when it has none), is enabled again and the OnOverTimeListener is called.
 */
public class TimeButton extends Button implements View.OnClickListener {
    private long lenght = 60000;
    private String textBefore;
    private String textAfter = "秒";
    private TimeOnClickListener timeOnClickListener;
    private OnOverTimeListener onOverTimeListener;
    private CountDownTimer timer;

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        if (getText().length() == 0) {
            setText("获取验证码");
        }
    }

    public interface TimeOnClickListener {
        void timeOnClickListener();
    }

    public interface OnOverTimeListener {
        void overTimeListening();
    }

    public void setTimeOnClickListening(TimeOnClickListener timeOnClickListener) {
        this.timeOnClickListener = timeOnClickListener;
    }

    public void setOverTimeListening(OnOverTimeListener onOverTimeListener) {
        this.onOverTimeListener = onOverTimeListener;
    }

    public void setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        if (timer == null) {
            setText(textBefore);
        }
    }

    /**
     * Length of the countdown in ms.
     */
    public void setLenght(long lenght) {
        this.lenght = lenght;
    }

    @Override
    public void onClick(View v) {
        if (timeOnClickListener != null) {
            timeOnClickListener.timeOnClickListener();
        }
    }

    public void startTime() {
        if (textBefore == null) {
            textBefore = getText().toString();
        }
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        setText(lenght / 1000 + textAfter);
        timer = new CountDownTimer(lenght, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + textAfter);
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(textBefore);
                setEnabled(true);
                if (onOverTimeListener != null) {
                    onOverTimeListener.overTimeListening();
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
