/*
 * Sends every logging call through printLog, which writes at the chosen priority under the tag
 * "mxz". It prefixes each message with the thread name and the caller's file, line and method. The
 * many aliases, such as d, i, log, print and trace, only forward to the level methods. Every entry
 * point checks isEnabled(), which returns false, so as written no line is emitted. A
 * least-common-multiple helper sits alongside.
 */
package com.zaldazo.imopei.utils;

import android.util.Log;

/**
 * {@link LogUtils#isEnabled()} decides whether logs are printed.
 */
public class LogUtils {
    private static final String TAG = "mxz";
    public static final boolean ENABLED = true;

    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static void printLog(final int priority, final String tag, final String msg) {
        if (!isEnabled()) return;
        Log.println(priority, tag, Thread.currentThread().getName() + " " + callerLocation() + " " + msg);
    }

    public static void error(String msg) {
        if (!isEnabled()) return;
        printLog(Log.ERROR, TAG, msg);
    }

    public static void info(String msg) {
        if (!isEnabled()) return;
        printLog(Log.INFO, TAG, msg);
    }

    public static void verbose(String msg) {
        if (!isEnabled()) return;
        printLog(Log.VERBOSE, TAG, msg);
    }

    public static void warn(String msg) {
        if (!isEnabled()) return;
        printLog(Log.WARN, TAG, msg);
    }

    public static void errorWithTag(String tag, String msg) {
        if (!isEnabled()) return;
        printLog(Log.ERROR, TAG, msg);
    }

    public static void infoWithTag(String tag, String msg) {
        if (!isEnabled()) return;
        printLog(Log.INFO, TAG, msg);
    }

    public static void warnWithTag(String tag, String msg) {
        if (!isEnabled()) return;
        printLog(Log.WARN, TAG, msg);
    }

    private static String callerLocation() {
        // Frame 0 is callerLocation, 1 is printLog and 2 is the level method such as info, so 3 is
        // whoever called that method. For an alias like d(), frame 3 is d itself rather than d's
        // caller, because the alias adds one more frame.
        StackTraceElement caller = new Exception().getStackTrace()[3];
        StringBuffer sb =
                new StringBuffer("(").append(caller.getFileName()).append(":").append(caller.getLineNumber()).append(").").append(caller.getMethodName()).append(":");
        return sb.toString();
    }

    /**
     * Every method here gates on this return value rather than on the ENABLED field.
     */
    public static boolean isEnabled() {
        return false;
    }

    public static void debug(String msg) {
        if (!isEnabled()) return;
        printLog(Log.DEBUG, TAG, msg);
    }

    public static void debugWithTag(String tag, String msg) {
        if (!isEnabled()) return;
        printLog(Log.DEBUG, TAG, msg);
    }

    public static int leastCommonMultiple(int x, int y) {
        // Tries each i from 1 to x*y and returns the first one divisible by both: x=4, y=6 stops
        // at 12. If either argument is 0 the loop never runs and x*y, which is 0, is returned.
        for (int i = 1; i <= x * y; i++) {
            if (i % x == 0 && i % y == 0)
                return i;
        }
        return x * y;
    }
    public static void log(String msg) {
        debug(msg);
    }

    public static void logWithTag(String tag, String msg) {
        debugWithTag(tag, msg);
    }

    public static void trace(String tag, String msg) {
        debugWithTag(tag, msg);
    }

    public static void print(String msg) {
        debug(msg);
    }

    public static void logData(String msg) {
        debug(msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void logError(String msg) {
        error(msg);
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void w(String msg) {
        warn(msg);
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void error(String tag, String msg) {
        errorWithTag(tag, msg);
    }

    public static void info(String tag, String msg) {
        infoWithTag(tag, msg);
    }

    public static void warn(String tag, String msg) {
        warnWithTag(tag, msg);
    }

    public static void debug(String tag, String msg) {
        debugWithTag(tag, msg);
    }
}
