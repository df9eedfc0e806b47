/*
 * Computes MD5 digests of UTF-8 text in two hex formats, and joins parameter maps into key=value
 * strings, logging the joined result.
 */
package com.zaldazo.imopei.utils;

import java.security.MessageDigest;
import java.util.Map;

public class Md5Utils {

    public static String md5(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // Any failure, including a null str, is rethrown unchecked, unlike md5Hex, which
            // returns an empty string; toHex makes the result 32 uppercase hex characters.
            byte[] digest = messageDigest.digest(str.getBytes("utf-8"));
            return toHex(digest);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * MD5摘要转为16进制字符串,只有一位的字节在后面补F
     */
    public static String md5Hex(String str) {
        String str_md5 = "";
        try {
            if (str != null) {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] bytes = messageDigest.digest(str.getBytes("UTF-8"));
                for (int i = 0; i < bytes.length; i++) {
                    // Masking with 0xFF maps a negative byte into 0..255, so toHexString yields at
                    // most two lowercase digits. A byte of 0x0A gives "a", padded to "aF", so the
                    // result still has 32 characters.
                    int value = bytes[i] & 0xFF;
                    String s = Integer.toHexString(value);
                    if (s.length() == 1) {
                        s += "F";
                    }
                    str_md5 += s;
                }

            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return str_md5;
    }

    private static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder(buffer.length * 2);
        char[] temp = "0123456789ABCDEF".toCharArray();
        for (int i = 0; i < buffer.length; ++i) {
            // High nibble first: byte 0xA7 masks to 0xA0, shifts to 10 and gives 'A', then the low
            // nibble 0x07 gives '7'.
            sb.append(temp[(buffer[i] & 240) >> 4]);
            sb.append(temp[buffer[i] & 15]);
        }

        return sb.toString();
    }

    /**
     * 参数拼成string
     */
    public static String buildQueryString(final Map<String, Object> params) {
        if (null == params)
            return "";
        final StringBuffer sb = new StringBuffer();
        // Keys and values are appended unescaped, in the map's iteration order, and a null value
        // appears as "null".
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            final String k = entry.getKey();
            final Object value = entry.getValue();

            sb.append(k + "=" + value);
            sb.append("&");
        }
        String s = sb.toString();
        // Removes the trailing ampersand; an empty map leaves nothing to remove and returns "".
        if (s.endsWith("&")) {
            s = sb.deleteCharAt(s.length() - 1).toString();
        }
        LogUtils.info("转换结果：" + s);
        return s;

    }
}
