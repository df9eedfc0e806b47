/*
 * Models the coupons offered for a product as a list placed directly under data. Each entry gives
 * an identity, display text, discount figures and validity fields. The validity fields are a start
 * and end date pair, a count of valid days, and activityDateType beside them. Nothing in this
 * class chooses between them or checks that they agree.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 商品可领取的优惠券
 */
public class SkuCouponList extends BaseModel {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String uuid;
        private String title;
        private String type;
        /**
         * Kept as text. This class does no arithmetic with it or with couponMoney.
         */
        private String couponArithmetic;
        /**
         * A primitive long, so a missing value reads as 0 rather than null.
         */
        private long couponMoney;
        private String confineTips;
        private String activityDateType;
        /**
         * Both dates are strings with no parsing or ordering check, so an endDate earlier than
         * startDate raises no error here.
         */
        private String startDate;
        private String endDate;
        /**
         * A primitive int, so 0 is both the default and a possible real value. It cannot show
         * whether the value was absent.
         */
        private int validDays;
        /**
         * Because the field name starts with "is", the accessors become isIsGetRestrict and
         * setIsGetRestrict. Renaming the field changes both accessor names.
         */
        private boolean isGetRestrict;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCouponArithmetic() {
            return couponArithmetic;
        }

        public void setCouponArithmetic(String couponArithmetic) {
            this.couponArithmetic = couponArithmetic;
        }

        public long getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(long couponMoney) {
            this.couponMoney = couponMoney;
        }

        public String getConfineTips() {
            return confineTips;
        }

        public void setConfineTips(String confineTips) {
            this.confineTips = confineTips;
        }

        public String getActivityDateType() {
            return activityDateType;
        }

        public void setActivityDateType(String activityDateType) {
            this.activityDateType = activityDateType;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getValidDays() {
            return validDays;
        }

        public void setValidDays(int validDays) {
            this.validDays = validDays;
        }

        public boolean isIsGetRestrict() {
            return isGetRestrict;
        }

        public void setIsGetRestrict(boolean isGetRestrict) {
            this.isGetRestrict = isGetRestrict;
        }
    }
}
