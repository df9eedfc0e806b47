/*
 * Signing response whose data field is a single string, the address of the signing page.
 */
package com.zaldazo.imopei.model;

/**
 * 签约，data 为签约页面的地址
 */
public class WithdrawCashBean extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
