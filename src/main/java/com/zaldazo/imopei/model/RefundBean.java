/*
 * Carries a refund's reason and saleId as two Strings; both start null and the setters store any
 * value, empty or not, without checks.
 */
package com.zaldazo.imopei.model;

public class RefundBean {

    //退款理由
    private String reason;
    //唯一标识
    private String saleId;

    public String getReason() {
        return reason;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }
}
