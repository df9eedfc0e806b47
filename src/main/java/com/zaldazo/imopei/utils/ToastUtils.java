/*
 * Shows short toasts through the application context. The show and showShort variants all route to
 * showToast, and resource ids are resolved to text before display.
 */
package com.zaldazo.imopei.utils;

import android.widget.Toast;

import com.zaldazo.imopei.MyApplication;

/**
 * Toast 提示
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(MyApplication.getAppContext().getString(resId));
    }

    public static void show(String msg) {
        showToast(msg);
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showShort(int resId) {
        showToast(resId);
    }
}
