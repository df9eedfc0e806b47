/*
 * Pixel helpers: the height of the activity's default display, and conversion from dp to px using
 * the display density.
 */
package com.zaldazo.imopei.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * dp 转 px
     */
    public static int dp2px(float dpValue, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 is 5.0, cast to 5, where plain truncation would give 4.
        return (int) (dpValue * scale + 0.5f);
    }
}
