/*
 * Callback that receives the date of a calendar day that was clicked.
 */
package com.nortetor.ip360.entrust.calendarview;

import java.util.Date;

public interface OnDateClickListener {

    void onCalendarDayClick(Date day);

}
