package com.alibaba.ha.adapter.crash;

import java.util.Map;

/**
 * CrashCaughtListenerAdapter wraps this for the crash reporter's listener interface.
 */
public interface CrashCaughtCallback {
    /**
     * hook crash事件
     *
     * @param t        线程实例
     * @param e        Throwable在本事件中为程序未捕获的异常堆栈结构
     * @return 需要扩展到crash日志中的k-v对
     */
    Map<String, Object> onCrashCaught(final Thread t, final Throwable e);
}
