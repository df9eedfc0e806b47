/*
 * Wraps an organization uuid and name in a DataEntity, which is read through getData() after a
 * null check.
 */
package com.zaldazo.imopei.model;

/**
 * 商品分享信息
 */
public class SkuShareBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Both fields are plain strings, and either may be null even when data is present.
         */
        private String orgUuid;
        private String orgName;

        public String getOrgUuid() {
            return orgUuid;
        }

        public void setOrgUuid(String orgUuid) {
            this.orgUuid = orgUuid;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }
    }
}
