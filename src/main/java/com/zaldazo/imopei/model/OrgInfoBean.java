/*
 * Wraps one DataEntity of fields such as uuid, orgPuuid, several names, picturePath, priceType and
 * status under BaseModel. Values are read and written through paired accessors, with no checks and
 * no derived values.
 */
package com.zaldazo.imopei.model;

/**
 * @ClassName: OrgInfoBean
 * @Description: 工作单位信息
 */
public class OrgInfoBean extends BaseModel {

    /**
     * Null until setData is called, so every read through getData() needs a null check first.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static nested class that can be built without an outer instance; its String fields start
     * null and its two doubles start at 0.0.
     */
    public static class DataEntity {

        private String ename;
        /**
         * Held as double, so a whole count such as 1700000000000 stays exact below 2^53; it still
         * prints as 1.7E12 unless formatted as a long.
         */
        private double lastDate;
        private String orgPuuid;
        private String orgtype;
        private String picturePath;
        private String pname;
        /**
         * Held as double, so a value of 1 reads back as 1.0 and String.valueOf gives "1.0". Cast
         * it to int before comparing it with strings like "1" or building them from it.
         */
        private double priceType;
        private String status;
        private String tname;
        private String uuid;

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public double getLastDate() {
            return lastDate;
        }

        public void setLastDate(double lastDate) {
            this.lastDate = lastDate;
        }

        public String getOrgPuuid() {
            return orgPuuid;
        }

        public void setOrgPuuid(String orgPuuid) {
            this.orgPuuid = orgPuuid;
        }

        public String getOrgtype() {
            return orgtype;
        }

        public void setOrgtype(String orgtype) {
            this.orgtype = orgtype;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public double getPriceType() {
            return priceType;
        }

        public void setPriceType(double priceType) {
            this.priceType = priceType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTname() {
            return tname;
        }

        public void setTname(String tname) {
            this.tname = tname;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
