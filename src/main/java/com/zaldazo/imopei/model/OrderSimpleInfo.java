/*
 * Holds payOrderId, payMoney, payDeadline, integral and clearingForm through paired accessors,
 * with no checks or conversion.
 */
package com.zaldazo.imopei.model;

public class OrderSimpleInfo {
    private String payOrderId;
    /**
     * Primitive, so it reads 0.0 when never set rather than null.
     */
    private double payMoney;
    /**
     * The boxed Long and Integer fields default to null; assigning getPayDeadline() or
     * getIntegral() to a long or int while unset throws NullPointerException.
     */
    private Long payDeadline;
    private Integer integral;
    private String clearingForm;

    public String getClearingForm() {
        return clearingForm;
    }

    public Integer getIntegral() {
        return integral;
    }

    public Long getPayDeadline() {
        return payDeadline;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setClearingForm(String clearingForm) {
        this.clearingForm = clearingForm;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    public void setPayDeadline(Long payDeadline) {
        this.payDeadline = payDeadline;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }
}
