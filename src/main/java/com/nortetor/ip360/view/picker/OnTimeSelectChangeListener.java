package com.nortetor.ip360.view.picker;

import java.util.Date;

/**
 * Told each time the date turned in a TimePickerDialog changes, before it is confirmed.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
