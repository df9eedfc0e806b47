package com.zaldazo.imopei.dto.solr.utils;

/**
 * @ClassName: MyStringUtils
 * @Description: 字符串工具
 *
 */
public class MyStringUtils {

    /**
     * 是否不为空白：不为null、长度不为0且不全是空白字符
     *
     * @param cs 字符串
     * @return 不为空白返回true
     */
    public static boolean isNotBlank(CharSequence cs) {
        if (cs == null) {
            return false;
        }
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
