/*
 * Callback that reports a selection as either one day or a start and end day, all non-null.
 */
package com.nortetor.ip360.entrust.calendarview;

import androidx.annotation.NonNull;

import java.util.Date;

public interface OnDateSelectedListener {

    void onSingleSelected(@NonNull Date day);

    void onRangeSelected(@NonNull Date startDay, @NonNull Date endDay);

}
