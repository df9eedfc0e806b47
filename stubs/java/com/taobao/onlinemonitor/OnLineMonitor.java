package com.taobao.onlinemonitor;

/**
 * Plain stand-in for the OnLineMonitor SDK (not served): measures nothing, so there is no
 * statistic to give.
 */
public class OnLineMonitor {

    public static OnLineStat getOnLineStat() {
        return null;
    }

    public static class OnLineStat {
        public Object deviceInfo;
        public Object performanceInfo;
        public Object iOStat;
        public Object cpuStat;
        public Object trafficStatsInfo;
        public Object batteryInfo;
    }
}
