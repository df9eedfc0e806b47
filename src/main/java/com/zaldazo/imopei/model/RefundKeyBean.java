/*
 * Holds one reason string in value and nothing else.
 */
package com.zaldazo.imopei.model;

/**
 * 退款原因
 */
public class RefundKeyBean {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
