/*
 * Joins pieces with a delimiter, creating the buffer lazily so the delimiter goes only between
 * items.
 */
package com.zaldazo.imopei.dto.solr.utils;

/**
 * @ClassName: MyStringJoiner
 * @Description: 用分隔符拼接字符串
 *
 */
public class MyStringJoiner {

    private final String delimiter;
    private StringBuilder value;

    /**
     * @param delimiter 分隔符
     */
    public MyStringJoiner(CharSequence delimiter) {
        this.delimiter = String.valueOf(delimiter);
    }

    /**
     * 追加一项，第一项之后的每一项前加分隔符
     *
     * @param newElement 追加的内容
     * @return 当前拼接器
     */
    public MyStringJoiner add(CharSequence newElement) {
        // A null value means nothing has been added yet. With ",", add("a") then add("b") gives
        // "a,b" with no leading comma.
        if (value == null) {
            value = new StringBuilder();
        } else {
            value.append(delimiter);
        }
        value.append(newElement);
        return this;
    }

    @Override
    public String toString() {
        // With no adds, the result is an empty string rather than null.
        return value == null ? "" : value.toString();
    }
}
