/*
 * Callback that delivers a string result with an int position, or a cancellation.
 */
package com.zaldazo.imopei.dialog;

public interface CancelableProgressCallback {
    void onResult(String result, int position);  // 任务回调

    void onCancel();  // 任务取消
}
