package com.alibaba.sdk.android.ams.common.util;

/**
 * Stand-in for the Alibaba AMS common library's StringUtil (not served): the string check that
 * the app calls.
 */
public class StringUtil {

    /** null 或 "" 为空 */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
