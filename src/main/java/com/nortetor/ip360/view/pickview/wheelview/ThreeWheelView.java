package com.nortetor.ip360.view.pickview.wheelview;

import android.content.Context;
import android.util.AttributeSet;

import com.nortetor.ip360.view.WheelView;

/**
 * One column of the three-column option and time pickers (picker_options, pickerview_time): the
 * app's scrolling WheelView, one text item per row, with the picked row in the middle.
 */
public class ThreeWheelView extends WheelView {

    public ThreeWheelView(Context context) {
        super(context);
    }

    public ThreeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
