package com.nortetor.ip360.view.picker;

import android.view.View;

import java.util.Date;

/**
 * Told the time confirmed in a TimePickerDialog, as a date and as text, with the view the picker
 * was shown for.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, String time, View v);
}
