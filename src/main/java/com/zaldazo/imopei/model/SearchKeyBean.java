/*
 * Stores one search keyword with an id and a time, both boxed Longs that may be null. The
 * three-argument constructor sets every field, while the empty one leaves all three null.
 */
package com.zaldazo.imopei.model;

/**
 * 搜索历史关键词（greenDAO 实体，表见 SearchKeyBeanDao）
 */
public class SearchKeyBean {
    /**
     * The accessors are named getUId and setUId, with a capital U after the prefix.
     */
    private Long uId;
    private String value;
    private Long time;

    public SearchKeyBean(Long uId, String value, Long time) {
        this.uId = uId;
        this.value = value;
        this.time = time;
    }

    public SearchKeyBean() {
    }

    public Long getUId() {
        return uId;
    }

    public void setUId(Long uId) {
        this.uId = uId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
