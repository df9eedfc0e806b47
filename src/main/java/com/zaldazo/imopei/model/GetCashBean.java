/*
 * Wraps the withdrawal result, whose payload carries one business order number string; data or the
 * number reads null when never set.
 */
package com.zaldazo.imopei.model;

/**
 * 提现申请结果
 */
public class GetCashBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String bizOrderNo;

        public String getBizOrderNo() {
            return bizOrderNo;
        }

        public void setBizOrderNo(String bizOrderNo) {
            this.bizOrderNo = bizOrderNo;
        }
    }
}
