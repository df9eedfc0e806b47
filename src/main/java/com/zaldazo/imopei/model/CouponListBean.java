/*
 * Models the coupon list response as data → rows, with one RowsEntity per coupon, each a flat set
 * of strings plus a long amount and a boolean flag. The nesting is plain getters and setters with
 * no logic. So data or rows stays null when never set, and each row's unset fields take Java
 * defaults.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 我的优惠券列表
 */
public class CouponListBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Holds only the rows list; the setter stores the list reference, so later changes to that
     * list show through getRows.
     */
    public static class DataEntity {
        private List<RowsEntity> rows;

        public List<RowsEntity> getRows() {
            return rows;
        }

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        /**
         * One coupon; dates, type, status and unit stay raw strings here and are not parsed or
         * checked.
         */
        public static class RowsEntity {
            private String couponUuid;
            private String title;
            private String description;
            private String type;
            private String status;
            private String unit;
            /**
             * Primitive long, so an amount that was never set reads as 0 rather than null and
             * cannot be told apart from a real zero.
             */
            private long couponMoney;
            private String confineTips;
            private String startDate;
            private String endDate;
            /**
             * Starts false on every new RowsEntity; nothing in this class sets it, so its value
             * comes only from setSel or from input data.
             */
            private boolean sel;

            public String getCouponUuid() {
                return couponUuid;
            }

            public void setCouponUuid(String couponUuid) {
                this.couponUuid = couponUuid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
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

            public boolean isSel() {
                return sel;
            }

            public void setSel(boolean sel) {
                this.sel = sel;
            }
        }
    }
}
