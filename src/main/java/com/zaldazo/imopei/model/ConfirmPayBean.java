/*
 * Adds a boolean success to BaseModel's code and message; success is false until set.
 */
package com.zaldazo.imopei.model;

/**
 * 确认支付结果
 */
public class ConfirmPayBean extends BaseModel {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
