/*
 * Wraps one string payload, the page address, held as an unchecked string.
 */
package com.zaldazo.imopei.model;

/**
 * 信用卡申请页面地址
 */
public class CreditCardUrlBean extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
