/*
 * Answers GodEye's request for app information with a snapshot of OnLineMonitor's current
 * statistics. Six fields of the stat object are copied into a new map under fixed upper-case keys,
 * so field values that are null appear as null entries.
 */
package com.alibaba.ha.adapter.godeye;

import com.taobao.onlinemonitor.OnLineMonitor;
import com.taobao.tao.log.godeye.core.GodEyeAppListener;

import java.util.HashMap;
import java.util.Map;

public class GodEyeAppInfoProvider implements GodEyeAppListener {

    @Override
    public Map<String, Object> getAppInfo() {
        try{
            OnLineMonitor.OnLineStat onLineStat = OnLineMonitor.getOnLineStat();
            // With no stat object available, null is returned instead of an empty map.
            if (onLineStat != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("DEVICE_INFO", onLineStat.deviceInfo);
                map.put("PERFORMANCE_INFO", onLineStat.performanceInfo);
                map.put("IO_STAT", onLineStat.iOStat);
                map.put("CPU_STAT", onLineStat.cpuStat);
                map.put("TRAFFIC_STAT_INFO", onLineStat.trafficStatsInfo);
                map.put("BATTERY_INFO", onLineStat.batteryInfo);
                return map;
            }
        }catch (Exception e){
            // Any exception while reading the stats is printed and swallowed, after which the
            // method falls through and returns null.
            e.printStackTrace();
        }
        return null;
    }
}
