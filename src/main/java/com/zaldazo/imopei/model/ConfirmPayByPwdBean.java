/*
 * Adds a boolean success and a string data to BaseModel. success starts false and data starts
 * null, and neither depends on the other.
 */
package com.zaldazo.imopei.model;

/**
 * 钱包密码支付，data 为确认支付页面的地址
 */
public class ConfirmPayByPwdBean extends BaseModel {
    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
