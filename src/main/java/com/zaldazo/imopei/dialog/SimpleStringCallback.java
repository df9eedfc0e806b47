/*
 * Callback that signals a task start and, on failure, an error string.
 */
package com.zaldazo.imopei.dialog;

public interface SimpleStringCallback {
    void onStart();   // 任务开始

    void onError(String error);
}
