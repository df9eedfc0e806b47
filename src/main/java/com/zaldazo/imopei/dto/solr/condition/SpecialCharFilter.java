/*
 * Escapes a query value by putting a backslash before each character listed in SPECIAL_CHARS. All
 * other characters, including colon, parentheses, pipe, plus, minus and spaces, are copied
 * unchanged.
 */
package com.zaldazo.imopei.dto.solr.condition;

/**
 * @ClassName: SpecialCharFilter
 * @Description: 过滤solr特殊字符<BR>
 * 查询值中保留支持的运算符 <code>:（）|+-</code> 和空格，其余solr特殊字符加反斜杠转义
 *
 */
public class SpecialCharFilter {

    /** 需要转义的solr特殊字符 */
    private static final String SPECIAL_CHARS = "\\!^[]{}~*?\"/&;";

    /**
     * @param value 查询值
     * @return 转义后的查询值
     */
    public static String filter(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // For example, a*b? becomes a\*b\?, and a backslash in the input is itself doubled.
            if (SPECIAL_CHARS.indexOf(c) >= 0) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
