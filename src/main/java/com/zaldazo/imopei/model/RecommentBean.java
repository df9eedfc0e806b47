/*
 * Wraps a single uuid in a DataEntity under BaseModel. It is read as getData().getUuid() after
 * checking data for null.
 */
package com.zaldazo.imopei.model;

/**
 * 推荐人信息
 */
public class RecommentBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String uuid;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
