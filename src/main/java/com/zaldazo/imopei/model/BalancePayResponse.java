/*
 * Response wrapper that extends BaseModel with one nested DataEntity holding three order-related
 * identifier strings, all set and read through plain accessors.
 */
package com.zaldazo.imopei.model;

public class BalancePayResponse extends BaseModel {

    /**
     * Stays null until setData is called, so callers must null-check getData before reading the
     * nested values.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer BalancePayResponse instance.
     */
    public static class DataEntity {
        public String getBizOrderNo() {
            return bizOrderNo;
        }

        public String getExtendInfo() {
            return extendInfo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        private String bizOrderNo;
        private String extendInfo;
        private String orderNo;

        public void setBizOrderNo(String bizOrderNo) {
            this.bizOrderNo = bizOrderNo;
        }

        public void setExtendInfo(String extendInfo) {
            this.extendInfo = extendInfo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
