/*
 * Thin wrappers over Md5Utils: one digests a string, the other joins a parameter map into a query
 * string.
 */
package com.zaldazo.imopei.utils;

import java.util.Map;

/**
 * 签名：参数按 key=value&... 拼接，MD5 摘要（十六进制大写）
 */
public class SignUtil {

    private SignUtil() {
    }

    public static String digest(String str) {
        return Md5Utils.md5(str);
    }

    public static String joinParams(Map<String, Object> params) {
        return Md5Utils.buildQueryString(params);
    }
}
