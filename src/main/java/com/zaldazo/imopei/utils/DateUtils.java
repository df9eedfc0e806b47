/*
 * Builds Date values for the start of a year and for its last day, in the default calendar's time
 * zone.
 */
package com.zaldazo.imopei.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * 某年第一天的零点
     */
    public static Date getYearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, including the time of day, so the following set() yields
        // midnight rather than the current time.
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar.getTime();
    }

    /**
     * 某年最后一天的零点
     */
    public static Date getYearEnd(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // For 2023 this gives 31 December 2023 at 00:00, so any later moment that day compares as
        // after it.
        calendar.set(year, Calendar.DECEMBER, 31);
        return calendar.getTime();
    }
}
