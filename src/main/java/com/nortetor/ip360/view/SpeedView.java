/*
 * A plain AppCompatTextView whose three standard constructors each pass straight to the
 * superclass; SpeedView2 builds its percentage and speed text on top of it.
 */
package com.nortetor.ip360.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text beside a transfer's progress bar.
 */
public class SpeedView extends AppCompatTextView {

    public SpeedView(Context context) {
        super(context);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
