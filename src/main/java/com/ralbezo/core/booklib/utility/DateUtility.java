/*
 * Parses server date strings, checks whether now falls inside a time window, and counts whole
 * minutes between times.
 */
package com.ralbezo.core.booklib.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtility {

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; empty or unreadable text gives null.
     */
    public static Date DateStringToDate(String str) {
        if (StringUtility.isNullOrEmpty(str)) {
            return null;
        }
        try {
            // A new formatter on each call, because SimpleDateFormat is not thread-safe. The text
            // is read in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 当前时间是否在 [begin, end] 之内；缺少任一端时为 false
     */
    public static boolean isbetween(Date begin, Date end) {
        if (begin == null || end == null) {
            return false;
        }
        Date now = new Date();
        // Both ends are inclusive: now equal to begin or to end counts as inside.
        return !now.before(begin) && !now.after(end);
    }

    /**
     * 两个毫秒时间之间相隔的整分钟数，如 "12"
     */
    public static String getDistanceTime(long time1, long time2) {
        // Integer division truncates toward zero, e.g. 150000 ms → "2" and −150000 ms → "−2".
        return String.valueOf((time2 - time1) / (60 * 1000));
    }

    /**
     * 从 date 到现在经过的整分钟数
     */
    public static long calLastedTime(Date date) {
        // Truncates, so a date 59 seconds ago gives 0.
        return (System.currentTimeMillis() - date.getTime()) / (60 * 1000);
    }
}
