/*
 * Holds the details sent when an order is paid by bank transfer rather than online: seven String
 * fields, each with one getter and setter. Nothing is checked or converted here, so any field
 * stays null until it is set.
 */
package com.zaldazo.imopei.model;

/**
 * 线下支付（上传转账凭证）请求体
 */
public class OfflinePayBean {
    /**
     * The only field that points at the sale being paid. The other six describe the transfer
     * itself.
     */
    private String saleUuid;
    private String transfervouch;
    private String receiveAccount;
    private String receiveName;
    private String receiveOpeningBank;
    /**
     * The amount is kept as a String rather than a number, so this class does no rounding, parsing
     * or range check on it.
     */
    private String totalMoney;
    private String payMethod;

    public String getSaleUuid() {
        return saleUuid;
    }

    public void setSaleUuid(String saleUuid) {
        this.saleUuid = saleUuid;
    }

    public String getTransfervouch() {
        return transfervouch;
    }

    public void setTransfervouch(String transfervouch) {
        this.transfervouch = transfervouch;
    }

    public String getReceiveAccount() {
        return receiveAccount;
    }

    public void setReceiveAccount(String receiveAccount) {
        this.receiveAccount = receiveAccount;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveOpeningBank() {
        return receiveOpeningBank;
    }

    public void setReceiveOpeningBank(String receiveOpeningBank) {
        this.receiveOpeningBank = receiveOpeningBank;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }
}
