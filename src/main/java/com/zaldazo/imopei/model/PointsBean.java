/*
 * Response model for a user's points account, where data holds one DataBean with used, unused and
 * frozen point amounts as doubles, plus owner, organization and audit fields kept as strings.
 * Values are only stored and returned through plain accessors. Nothing here computes or checks how
 * the three amounts relate, so any such rule comes from whatever fills the object, and dates stay
 * as unparsed strings that callers must parse themselves.
 */
package com.zaldazo.imopei.model;

/**
 * 积分对象
 */
public class PointsBean extends BaseModel {

    /**
     * Stays null until set, so callers must check it before reading the account.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One points account record, with every field read and written independently through its own
     * getter and setter.
     */
    public static class DataBean {

        private String uuid;
        private String status;
        /**
         * The point amounts are doubles, so fractional values survive, and any amount never set
         * reads as 0.0.
         */
        private double usedPoints;
        private double unusedPoints;
        private String userUID;
        private String userName;
        /**
         * Date and time values are plain strings in whatever format they arrive in; no parsing or
         * validation happens here.
         */
        private String updateDate;
        private String updateUID;
        private String createDateTime;
        private String createUID;
        private String orgUID;
        private double frozenPoints;

        public String getUuid() {
            return uuid;
        }

        public String getStatus() {
            return status;
        }

        public double getUsedPoints() {
            return usedPoints;
        }

        public double getUnusedPoints() {
            return unusedPoints;
        }

        public String getUserUID() {
            return userUID;
        }

        public String getUserName() {
            return userName;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUpdateUID() {
            return updateUID;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getCreateUID() {
            return createUID;
        }

        public String getOrgUID() {
            return orgUID;
        }

        public double getFrozenPoints() {
            return frozenPoints;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUsedPoints(double usedPoints) {
            this.usedPoints = usedPoints;
        }

        public void setUnusedPoints(double unusedPoints) {
            this.unusedPoints = unusedPoints;
        }

        public void setUserUID(String userUID) {
            this.userUID = userUID;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUpdateUID(String updateUID) {
            this.updateUID = updateUID;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setCreateUID(String createUID) {
            this.createUID = createUID;
        }

        public void setOrgUID(String orgUID) {
            this.orgUID = orgUID;
        }

        public void setFrozenPoints(double frozenPoints) {
            this.frozenPoints = frozenPoints;
        }
    }
}
