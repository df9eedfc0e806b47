package com.zaldazo.imopei.model;

/**
 * 物流单的快递跟踪信息
 */
public class LogisticsKDInfoBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
    }
}
