/*
 * Looks up a day's festival in a fixed table keyed by month and day, with no leading zeros, and
 * returns null for any day not in it.
 */
package com.nortetor.ip360.entrust.calendarview;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The fixed-date festivals of the year.
 */
public class MyFestivalProvider implements FestivalProvider {

    /**
     * Filled once in the static block and only read afterwards. The year plays no part, so each
     * entry shows on the same date every year.
     */
    private static final Map<String, String> FESTIVALS = new HashMap<>();

    static {
        FESTIVALS.put("1-1", "元旦");
        FESTIVALS.put("2-14", "情人节");
        FESTIVALS.put("3-8", "妇女节");
        FESTIVALS.put("3-12", "植树节");
        FESTIVALS.put("4-1", "愚人节");
        FESTIVALS.put("5-1", "劳动节");
        FESTIVALS.put("5-4", "青年节");
        FESTIVALS.put("6-1", "儿童节");
        FESTIVALS.put("7-1", "建党节");
        FESTIVALS.put("8-1", "建军节");
        FESTIVALS.put("9-10", "教师节");
        FESTIVALS.put("10-1", "国庆节");
        FESTIVALS.put("12-25", "圣诞节");
    }

    @Override
    public String festivalOf(Calendar day) {
        // Calendar.MONTH counts from 0, hence the +1. For 1 October, MONTH is 9, so the key is
        // "10-1".
        return FESTIVALS.get((day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH));
    }
}
