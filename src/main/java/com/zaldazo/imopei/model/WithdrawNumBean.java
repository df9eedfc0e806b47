/*
 * Response holding the allowed number of withdrawals as a boxed Integer, so absent data reads
 * null, not 0.
 */
package com.zaldazo.imopei.model;

/**
 * 可提现次数
 */
public class WithdrawNumBean extends BaseModel {
    private Integer data;

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }
}
