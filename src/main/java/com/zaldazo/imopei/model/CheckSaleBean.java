/*
 * Order check response with both a boolean success and BaseModel's string code, plus data holding
 * a status string. These are separate fields, so one can be set without the other.
 */
package com.zaldazo.imopei.model;

/**
 * 支付前的订单校验结果
 */
public class CheckSaleBean extends BaseModel {
    private boolean success;
    private DataEntity data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
