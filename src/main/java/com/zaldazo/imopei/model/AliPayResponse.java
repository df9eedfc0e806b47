/*
 * Adds a single string data field to BaseModel's code and message; it is null until set.
 */
package com.zaldazo.imopei.model;

/**
 * 支付宝下单结果，data 为调起支付宝的订单信息
 */
public class AliPayResponse extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
