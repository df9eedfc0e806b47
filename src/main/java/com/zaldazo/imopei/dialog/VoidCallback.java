/*
 * Single-method callback, invoked with no data when a task completes.
 */
package com.zaldazo.imopei.dialog;

public interface VoidCallback {
    void onComplete();  // 任务完成
}
