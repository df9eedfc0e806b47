/*
 * Holds the default address response as a list of DataEntity records, each with an id plus
 * receiver name, mobile and address strings. Because data is a list, code reading the default
 * takes an element and must handle a null or empty list.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 默认收货地址
 */
public class DefaultAddress extends BaseModel {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One address record; all four fields are strings, and nothing here validates the mobile
     * number format.
     */
    public static class DataEntity {
        private String uuid;
        private String receiver;
        private String receiverMobile;
        private String receiverAddress;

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

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }
    }
}
