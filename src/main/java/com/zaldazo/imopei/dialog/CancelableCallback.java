/*
 * Callback pair that signals when a task starts and when it is cancelled.
 */
package com.zaldazo.imopei.dialog;

public interface CancelableCallback {

    void onStart();   // 任务开始

    void onCancel();
}
