package com.alibaba.motu.crashreporter;

import java.util.Map;

/**
 * Plain stand-in for the Motu crash reporter (not served): asked for extra values when a crash
 * is caught.
 */
public interface IUTCrashCaughtListener {
    Map<String, Object> onCrashCaught(Thread t, Throwable e);
}
