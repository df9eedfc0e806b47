/*
 * Thin wrapper over the MotuCrashReporter singleton that registers a crash callback by wrapping it
 * in CrashCaughtListenerAdapter. It also passes the app version, channel and user nick straight to
 * the reporter.
 */
package com.alibaba.ha.adapter.crash;

import com.alibaba.motu.crashreporter.IUTCrashCaughtListener;
import com.alibaba.motu.crashreporter.MotuCrashReporter;

public class CrashReporterConfig {

    public void registerCrashListener(CrashCaughtCallback callback) {
        // The adapter lets any CrashCaughtCallback, for example CrashExtraInfoProvider, be used
        // where the library expects its own listener type.
        IUTCrashCaughtListener listener = new CrashCaughtListenerAdapter(callback);
        MotuCrashReporter.getInstance().setCrashCaughtListener(listener);
    }

    public void updateAppVersion(String version){
        MotuCrashReporter.getInstance().setAppVersion(version);
    }

    public void updateChannel(String channel){
        // The channel value is stored in the reporter through setTTid.
        MotuCrashReporter.getInstance().setTTid(channel);
    }

    public void updateUserNick(String userNick){
        MotuCrashReporter.getInstance().setUserNick(userNick);
    }
}
