/*
 * Converts between dates and text, using SimpleDateFormat instances in the default locale that are
 * cached by pattern in a static map. When a pattern cannot be compiled, parsing yields null and
 * formatting yields an empty string instead of an exception.
 */
package com.nortetor.ip360.entrust.calendarview;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TimeUtils {

    /**
     * Keyed by pattern string; an entry is added only when its formatter was built successfully.
     */
    private static final Map<String, SimpleDateFormat> dateMap = new HashMap<>();

    private static void ensureDateFormatMap(@NonNull String format) {
        if (!dateMap.containsKey(format)) {
            try {
                dateMap.put(format, new SimpleDateFormat(format, Locale.getDefault()));
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the pattern could not be compiled; a source that does not match the
     * pattern throws ParseException from parse.
     */
    public static Date date(String source, @NonNull String format) throws Exception {
        ensureDateFormatMap(format);
        Date date = null;
        if (dateMap.containsKey(format)) {
            SimpleDateFormat mFormat = dateMap.get(format);
            if (mFormat != null) {
                date = mFormat.parse(source);
            }
        }
        return date;
    }

    public static String dateText(long time, @NonNull String format) {
        ensureDateFormatMap(format);
        String dateText = "";
        if (dateMap.containsKey(format)) {
            SimpleDateFormat mFormat = dateMap.get(format);
            if (mFormat != null) {
                dateText = mFormat.format(new Date(time));
            }
        }
        return dateText;
    }


    /**
     * 根据字符串格式返回时间
     *
     * @param timeFormat yyyy/MM/dd HH:mm:ss
     * @param date       要格式化的时间
     */

    public static String getFormatTime(@NonNull String timeFormat, Date date) {
        // Unlike dateText, builds a new formatter on each call. Returns an empty string if the
        // pattern is invalid or formatting fails, for example when the date is null.
        String timeStr = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
            timeStr = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }
}
