package com.zaldazo.imopei.utils;

import android.util.Log;

/**
 * 上报捕获到的异常：记入日志
 */
public class CrashReporter {

    private CrashReporter() {
    }

    /**
     * @param type     异常类别
     * @param tag      标签
     * @param filename 发生异常的文件
     * @param e        异常
     */
    public static void report(String type, String tag, String filename, Exception e) {
        LogUtils.error(tag, type + " " + filename + "\n" + Log.getStackTraceString(e));
    }
}
