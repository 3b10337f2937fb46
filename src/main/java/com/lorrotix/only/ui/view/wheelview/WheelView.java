package com.lorrotix.only.ui.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Wheel picker view named by the wheel listener interfaces. The app shows no wheel (its pickers
 * use the platform's NumberPicker and DatePicker), so nothing more than the view itself is here.
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
