/*
 * Reads the device's ANDROID_ID through the context's content resolver, and returns null when the
 * context is null.
 */
package com.zaldazo.imopei.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * 设备唯一标识（ANDROID_ID），取不到时为 null
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
