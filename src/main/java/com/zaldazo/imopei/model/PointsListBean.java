/*
 * Response model for a page of points history. data holds a total and a list of RowsBean entries,
 * each recording one change to a user's points. A row keeps the changed amount with the balance
 * before and after it as doubles, and a type, title and income marker as strings. It also holds an
 * order number and owner, account and audit identifiers with string timestamps. Values are stored
 * as received, and nothing checks that afterPoints follows from beforePoints and points.
 */
package com.zaldazo.imopei.model;

import java.util.List;

public class PointsListBean extends BaseModel {

    /**
     * Stays null until set, so callers must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept separate from rows as a double, so it need not match rows.size().
         */
        private double total;
        /**
         * Null until set and never defaulted to an empty list, so callers must guard before
         * iterating.
         */
        private List<RowsBean> rows;

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One points change record, with every field set and read independently.
         */
        public static class RowsBean {

            private String pointsType;
            private String pointsTitle;
            /**
             * points, beforePoints and afterPoints are doubles defaulting to 0.0; for example
             * beforePoints 100.0 and points 20.0 are stored as given with no afterPoints derived
             * here.
             */
            private double points;
            private double beforePoints;
            private double afterPoints;
            private String orderNo;
            private String userUID;
            /**
             * A String, not a boolean, so it must be compared as text.
             */
            private String pointsIncome;
            private String uuid;
            /**
             * All timestamps here are unparsed strings in whatever format they arrive in.
             */
            private String arriveDateTime;
            private String createDateTime;
            private String updateDate;
            private String updateUID;
            private String orgUID;
            /**
             * Same field name as the filter in PointsRequestBean, tying a record to a points
             * account identifier.
             */
            private String userPointsUID;
            private String createUID;

            public String getPointsType() {
                return pointsType;
            }

            public String getPointsTitle() {
                return pointsTitle;
            }

            public double getPoints() {
                return points;
            }

            public double getBeforePoints() {
                return beforePoints;
            }

            public double getAfterPoints() {
                return afterPoints;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getUserUID() {
                return userUID;
            }

            public String getPointsIncome() {
                return pointsIncome;
            }

            public String getUuid() {
                return uuid;
            }

            public String getArriveDateTime() {
                return arriveDateTime;
            }

            public String getCreateDateTime() {
                return createDateTime;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public String getUpdateUID() {
                return updateUID;
            }

            public String getOrgUID() {
                return orgUID;
            }

            public String getUserPointsUID() {
                return userPointsUID;
            }

            public String getCreateUID() {
                return createUID;
            }

            public void setPointsType(String pointsType) {
                this.pointsType = pointsType;
            }

            public void setPointsTitle(String pointsTitle) {
                this.pointsTitle = pointsTitle;
            }

            public void setPoints(double points) {
                this.points = points;
            }

            public void setBeforePoints(double beforePoints) {
                this.beforePoints = beforePoints;
            }

            public void setAfterPoints(double afterPoints) {
                this.afterPoints = afterPoints;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setUserUID(String userUID) {
                this.userUID = userUID;
            }

            public void setPointsIncome(String pointsIncome) {
                this.pointsIncome = pointsIncome;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setArriveDateTime(String arriveDateTime) {
                this.arriveDateTime = arriveDateTime;
            }

            public void setCreateDateTime(String createDateTime) {
                this.createDateTime = createDateTime;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public void setUpdateUID(String updateUID) {
                this.updateUID = updateUID;
            }

            public void setOrgUID(String orgUID) {
                this.orgUID = orgUID;
            }

            public void setUserPointsUID(String userPointsUID) {
                this.userPointsUID = userPointsUID;
            }

            public void setCreateUID(String createUID) {
                this.createUID = createUID;
            }
        }
    }
}
