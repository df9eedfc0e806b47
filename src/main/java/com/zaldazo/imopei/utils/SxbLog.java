/*
 * Static logging front end: the level methods forward tag and message to LogUtils, printError
 * writes to Android's log under the fixed tag, and reportException hands exceptions to
 * CrashReporter.
 */
package com.zaldazo.imopei.utils;

import android.util.Log;

import java.util.Calendar;

public class SxbLog {
	private static final String	LOG_TAG			= "mxz";
	/**
	 * Set by setLogLevel; none of the forwarding methods here read it.
	 */
	private static SxbLogLevel	logLevel		= SxbLogLevel.INFO;


	public enum SxbLogLevel {
		OFF, ERROR, WARN, DEBUG, INFO
	};
	// getLevelNames() return all names used in SxbLogLevel
	public static String[] getLevelNames() {
		// Names come in declaration order: OFF, ERROR, WARN, DEBUG, INFO.
		SxbLogLevel[] values = SxbLogLevel.values();

		String[] results = new String[values.length];
		for(int i = 0; i < values.length; i++) results[i] = values[i].toString();

		return results;
	}

	public static void ignore(String msg) {
	}

	public static void info(String tag, String msg) {
		LogUtils.info(tag,msg);
	}

	public static void warn(String tag, String msg) {
		LogUtils.warn(tag,msg);
	}
	/**
	 * Drops the tag and logs only the message.
	 */
	public static void debugMessage(String tag, String msg) {
		LogUtils.debug(msg);
	}
	public static void debug(String tag, String msg) {
		LogUtils.debug(tag,msg);
	}
	public static String getTimeStamp() {
		long timeStamp = System.currentTimeMillis();
		LogUtils.debug(String.valueOf(timeStamp));
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeStamp);
		// Only minute, second and millisecond, without zero padding: 5 minutes, 7 seconds and 42
		// ms give "5:7:42".
		return calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND) + ":" + calendar.get(Calendar.MILLISECOND);
	}

	public static void setLogLevel(SxbLogLevel level) {
		logLevel = level;
		SxbLog.debug("Log", "change log level: " + level);
	}

	public static void error(String tag, String msg) {
		LogUtils.error(tag,msg);
	}
	
	public static void printError(String msg) {
		Log.e(LOG_TAG, msg);
	}
	
	public static void reportException(String tag,String filename, Exception e) {
		CrashReporter.report("C", tag, filename, e);
	}
}
