/*
 * Static helpers that read the app's package name and version name from the application context
 * held by MyApplication.
 */
package com.zaldazo.imopei.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zaldazo.imopei.MyApplication;

/**
 * 应用信息
 */
public class AppUtils {

    private AppUtils() {
    }

    public static String getPackageName() {
        return MyApplication.getAppContext().getPackageName();
    }

    public static String getVersionName() {
        Context context = MyApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws. The stack trace is printed and an empty
        // string is returned instead of propagating the error.
        return "";
    }
}
