/*
 * Bridges the adapter's own CrashCaughtCallback to the crash reporter library's listener
 * interface. Each crash the library reports is handed straight to the wrapped callback, and the
 * callback's map becomes the extra crash-log data.
 */
package com.alibaba.ha.adapter.crash;

import com.alibaba.motu.crashreporter.IUTCrashCaughtListener;

import java.util.Map;

public class CrashCaughtListenerAdapter implements IUTCrashCaughtListener{

    /**
     * May be null; it is fixed at construction and never changed afterwards.
     */
    private CrashCaughtCallback callback = null;

    public CrashCaughtListenerAdapter(CrashCaughtCallback callback) {
        this.callback = callback;
    }

    /**
     * hook crash事件
     *
     * @param t        线程实例
     * @param e        Throwable在本事件中为程序未捕获的异常堆栈结构
     * @return 需要扩展到crash日志中的k-v对，没有回调时返回null
     */
    @Override
    public Map<String, Object> onCrashCaught(Thread t, Throwable e) {
        // Without a callback, null is returned, so no extra key-value pairs are added to the crash
        // log.
        if(this.callback != null){
            return this.callback.onCrashCaught(t, e);
        }
        return null;
    }
}
