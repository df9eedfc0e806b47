/*
 * Turns failures from network calls into text the user can read. isSocketTimeout tests the exact
 * class of a throwable. parseErrorMessage reads a JSON error body through JsonUtils into ErrorBean
 * and keeps one message from its field lists. It then swaps certain known English messages for
 * fixed Chinese text when isChineseLocale reports a Chinese interface. A parse failure comes back
 * as null, and any other exception as an empty string.
 */
package com.zaldazo.imopei.utils;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.model.ErrorBean;

import java.util.List;
import java.util.Locale;

public class ExceptionUtils {

    /**
     * 是否是连接超时
     */
    public static boolean isSocketTimeout(Throwable e) {
        try {
            // Compares the exact class name, so a subclass of SocketTimeoutException returns
            // false; a null argument throws inside the try and also ends as false.
            if ("java.net.SocketTimeoutException".equals(e.getClass().getName())) {
                return true;
            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    public static String parseErrorMessage(String errorJson) {
        // Stays empty when the body has no errors object or no listed messages, so such input
        // returns an empty string rather than null.
        String msg = "";
        try {
            ErrorBean errorBean = JsonUtils.fromJson(errorJson, ErrorBean.class);
            // JsonUtils.fromJson returns null when Gson fails to parse, so malformed JSON gives
            // null here, unlike the empty string of the other failure paths.
            if (errorBean == null) {
                return null;
            }
            ErrorBean.ErrorsEntity errors = errorBean.getErrors();
            // Each loop overwrites msg, so only one message survives: the last entry of the last
            // non-null list, in the order username, verify, phone_number, balance. For example
            // username ["is invalid"] plus balance ["not enough"] yields "not enough".
            if (errors != null) {
                List<String> username = errors.getUsername();
                if (username != null) {
                    for (String u : username) {
                        msg = u;
                    }
                }
                List<String> verify = errors.getVerify();
                if (verify != null) {
                    for (String v : verify) {
                        msg = v;
                    }
                }
                List<String> phone_number = errors.getPhone_number();
                if (phone_number != null) {
                    for (String v : phone_number) {
                        msg = v;
                    }
                }
                List<String> balance = errors.getBalance();
                if (balance != null) {
                    for (String v : balance) {
                        msg = v;
                    }
                }
                com.zaldazo.imopei.utils.LogUtils.error("e.getMessage() " + errorJson);
            }
            // Matching uses the trimmed text, but when no branch applies or the locale is not
            // Chinese the original untrimmed msg is returned.
            if ("has already been taken".equals(msg.trim())) {
                if (isChineseLocale()) {
                    msg = "名字已经被用了，换一个试试";
                }
            } else if ("Bad Pin Code".equals(msg.trim())) {
                if (isChineseLocale()) {
                    msg = "验证码错误";
                }
            } else if ("is taken".equals(msg.trim())) {
                if (isChineseLocale()) {
                    msg = "已打卡";
                }
            } else if ("is past".equals(msg.trim())) {
                if (isChineseLocale()) {
                    msg = "打卡日期已过时";
                }
            } else if ("is future".equals(msg.trim())) {
                if (isChineseLocale()) {
                    msg = "打卡日期未到";
                }
            } else if ("Unknown Phone Number".equals(msg.trim())) {
                if (isChineseLocale()) {
                    msg = "手机号码不存在";
                }
            } else if ("is invalid".equals(msg.trim())) {
                if (isChineseLocale()) {
                    msg = "手机号码无效";
                }
            } else if ("not enough".equals(msg.trim())) {
                if (isChineseLocale()) {
                    msg = "派点不足,请充值";
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            msg = "";
        }
        return msg;
    }

    private static boolean isChineseLocale() {
        // Reads the language from the application context's configuration, so MyApplication must
        // already hold its context when this runs.
        Locale locale = MyApplication.getAppContext().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // A plain language code such as "zh" passes and "en" fails.
        if (language.endsWith("zh")) {//中文
            return true;
        }
        return false;
    }


}
