/*
 * Mutable bean holding one shipping address for an add or edit request: receiver, mobile, detailed
 * address, province, city and area names, a combined address, a uuid and sdefault. Each getter
 * returns its field and each setter replaces it with no checks, so unset strings stay null and
 * sdefault stays 0.0.
 */
package com.zaldazo.imopei.model;

/**
 * 新增/修改收货地址的请求体
 */
public class AddressBean {
    private String uuid;
    private String receiver;
    private String receiverMobile;
    private String receiverDetailedAddress;
    /**
     * These three names are all lower-case, unlike their neighbours. Any serializer that maps by
     * name uses this exact spelling, so renaming them changes the request.
     */
    private String receiverprovincename;
    private String receivercityname;
    private String receiverexpareaname;
    private String receiverAddress;
    /**
     * Stored as a double, so a whole value such as 1 is held as 1.0.
     */
    private double sdefault;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverDetailedAddress() {
        return receiverDetailedAddress;
    }

    public void setReceiverDetailedAddress(String receiverDetailedAddress) {
        this.receiverDetailedAddress = receiverDetailedAddress;
    }

    public String getReceiverprovincename() {
        return receiverprovincename;
    }

    public void setReceiverprovincename(String receiverprovincename) {
        this.receiverprovincename = receiverprovincename;
    }

    public String getReceivercityname() {
        return receivercityname;
    }

    public void setReceivercityname(String receivercityname) {
        this.receivercityname = receivercityname;
    }

    public String getReceiverexpareaname() {
        return receiverexpareaname;
    }

    public void setReceiverexpareaname(String receiverexpareaname) {
        this.receiverexpareaname = receiverexpareaname;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public double getSdefault() {
        return sdefault;
    }

    public void setSdefault(double sdefault) {
        this.sdefault = sdefault;
    }
}
