/*
 * Callback that signals a task start, then reports integer progress values.
 */
package com.zaldazo.imopei.dialog;

public interface IntCallback {
    void onStart(); // 任务开始

    void onProgress(int result);
}
