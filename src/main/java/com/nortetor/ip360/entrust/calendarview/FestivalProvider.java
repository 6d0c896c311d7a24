package com.nortetor.ip360.entrust.calendarview;

import java.util.Calendar;

/**
 * The festival a calendar day shows under its number, or null.
 */
public interface FestivalProvider {
    String festivalOf(Calendar day);
}
