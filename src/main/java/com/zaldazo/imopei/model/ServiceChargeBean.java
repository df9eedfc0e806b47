/*
 * Adds one String data field to BaseModel, so the rate arrives as text and must be parsed before
 * any arithmetic.
 */
package com.zaldazo.imopei.model;

/**
 * 服务费率
 */
public class ServiceChargeBean extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
