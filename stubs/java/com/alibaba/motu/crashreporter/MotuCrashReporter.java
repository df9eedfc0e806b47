package com.alibaba.motu.crashreporter;

/**
 * Plain stand-in for the Motu crash reporter (not served): takes its settings and reports
 * nothing.
 */
public class MotuCrashReporter {

    private static final MotuCrashReporter INSTANCE = new MotuCrashReporter();

    public static MotuCrashReporter getInstance() {
        return INSTANCE;
    }

    public void setCrashCaughtListener(IUTCrashCaughtListener listener) {
    }

    public void setAppVersion(String version) {
    }

    public void setTTid(String ttid) {
    }

    public void setUserNick(String userNick) {
    }
}
