/*
 * Reports whether the device has an active, connected network by asking the connectivity service.
 * The other two checks only delegate to it, so all three always give the same answer.
 */
package com.zaldazo.imopei.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context, a missing service and no active network all return false instead of
        // throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }
}
