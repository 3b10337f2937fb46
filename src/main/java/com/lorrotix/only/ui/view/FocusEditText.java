package com.lorrotix.only.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText of the cart rows' count; the cart hands it to the count listeners as it is.
 */
public class FocusEditText extends EditText {

    public FocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
