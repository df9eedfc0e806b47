/*
 * Groups unrelated static helpers: string joining and sorting, phone number checks, manifest
 * meta-data lookup, a version prefix test, and control of one shared countdown button. The
 * countdown methods share the static countdown field, so cancelCountdown and stopCountdown do
 * nothing until startCountdown has run, and each new start replaces the stored helper.
 */
package com.zaldazo.imopei.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Button;

import java.util.Arrays;

public class CommonUtils {
    private static CountDownButtonHelper countdown;

    public static String joinWithDash(String gender, String genres) {
        return gender + "-" + genres;
    }

    /**
     * Only the +86 dial code enforces a length: there the phone must be exactly 11 digits,
     * elsewhere any non-empty run of digits passes; an empty string fails both and a null phone
     * throws.
     */
    public static boolean isValidPhone(String KEY_COUNTRY_DIAL_CODE_CHINA, String phone) {
        if(!"+86".equals(KEY_COUNTRY_DIAL_CODE_CHINA)){
            return phone.matches("[0-9]{1,}");
        }
        return phone.length() == 11 && phone.matches("[0-9]{1,}");
    }

    public static void startCountdown(Button button, String countDownOriginalStr, String countDownFinishedStr, int countDownTime, int countdownInterval) {
        countdown = new CountDownButtonHelper(button, countDownOriginalStr, countDownFinishedStr, countDownTime, countdownInterval);
        countdown.setListener(new CountDownButtonHelper.OnCountDownFinishListener() {
            @Override
            public void onCountDownFinished() {

            }
        });
        countdown.start();
    }

    public static void cancelCountdown() {
        if(countdown!=null){
            countdown.reset();
        }
    }
    public static void stopCountdown() {
        if(countdown!=null){
            countdown.release();
        }
    }

    /**
     * 获取渠道号
     */
    public static String getChannelName(Context context) {
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // Reads the UMENG_CHANNEL entry from the manifest meta-data; missing meta-data, a
                // missing entry or any exception leaves the result null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * Sorts the characters and joins them with commas, so "cab" gives "a,b,c"; a string of length
     * 0 or 1 comes back unchanged, which also keeps deleteCharAt from running on an empty buffer.
     */
    public static String sortAndJoinChars(StringBuffer stringBuffer) {
        if (stringBuffer != null) {
            String result = stringBuffer.toString();
            LogUtils.warn("result:" + result);
            char[] array = result.toCharArray();
            Arrays.sort(array);
            LogUtils.warn("result:" + result);
            if (result.length() <= 1) {
                return String.valueOf(array);
            } else {
                StringBuffer buf = new StringBuffer();
                for (int i = 0; i < array.length; i++) {//遍历
                    buf.append(array[i]);//取一个加一个
                    buf.append(",");//加逗号
                }
                String result2 = buf.deleteCharAt(buf.length() - 1).toString();//去掉最后一个逗号
                LogUtils.warn("结果：" + result2);
                return result2;
            }
        } else {
            return null;
        }
    }
    /**
     * Treats null or empty as old; otherwise only the prefix is tested, so "1.0.3" is old and
     * "1.1.0" is not.
     */
    public static boolean isOldVersion(String version) {
        if (!TextUtils.isEmpty(version)) {
            return version.startsWith("1.0");
        }
        return true;
    }
}
