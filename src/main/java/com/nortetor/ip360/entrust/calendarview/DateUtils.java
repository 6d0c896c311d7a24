package com.nortetor.ip360.entrust.calendarview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the entrust screens as text ("yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd") and calendars.
 */
public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    public static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** The epoch milliseconds of "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd"); 0 when unreadable. */
    public static long getStringToDate(String text) {
        if (text == null) {
            return 0;
        }
        String pattern = text.trim().length() > 10 ? DATE_TIME : DATE;
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static int maxDaysOfMonth(Date date) {
        return calendar(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** "yyyy-MM-dd HH:mm:ss" of the date ("" for none). */
    public static String geDateString(Date date) {
        return date == null ? "" : new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(date);
    }

    public static String geDateString(long time) {
        return geDateString(new Date(time));
    }

    /** "yyyy-MM-dd" of the time. */
    public static String geDateString2(long time) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date(time));
    }
}
