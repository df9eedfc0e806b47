/*
 * Plain pair of status and value strings with getters and setters; neither is checked, and both
 * start as null.
 */
package com.zaldazo.imopei.model;

/**
 * 缓存的推送通道
 */
public class AliPushBean {
    private String status;
    private String value;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
