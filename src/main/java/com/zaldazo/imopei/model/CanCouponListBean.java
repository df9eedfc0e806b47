/*
 * Response model extending BaseModel that wraps a list of usable coupons. Each
 * CanUseCouponListEntity holds the minimum spend and coupon amount as longs, along with text
 * fields, a usage range and a group id. Activity start and end are kept as strings. Flags cover
 * enablement, stacking within the group and use during promotions. An isSel flag, set through
 * setSel, sits beside this data, and nothing in this class reads or changes it. All state is plain
 * mutable fields reached through getters and setters.
 */
package com.zaldazo.imopei.model;

import java.util.List;

public class CanCouponListBean extends BaseModel {
    /**
     * Null until setData is called; getData returns it unchanged.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Defaults to null rather than an empty list.
         */
        private List<CanUseCouponListEntity> canUseCouponList;

        public List<CanUseCouponListEntity> getCanUseCouponList() {
            return canUseCouponList;
        }

        public void setCanUseCouponList(List<CanUseCouponListEntity> canUseCouponList) {
            this.canUseCouponList = canUseCouponList;
        }

        /**
         * Static nested, so coupon entries can be created without the outer response.
         */
        public static class CanUseCouponListEntity {
            /**
             * minMoney and couponMoney are primitive longs, so missing values read as 0, and no
             * unit is recorded here.
             */
            private long minMoney;
            private String couponDescribe;
            private String uuid;
            private long couponMoney;
            /**
             * enable is a separate flag from status, and this class never derives one from the
             * other.
             */
            private boolean enable;
            private String couponTitle;
            private String status;
            /**
             * couponType and productUsableRange are free strings, and no allowed values are
             * enforced here.
             */
            private String couponType;
            private String productUsableRange;//使用范围
            private String couponGrupUuid;//分组uuid

            /**
             * The getter is isSel and the setter is setSel, so bean tools that derive property
             * names from them see a property named sel, not isSel.
             */
            private boolean isSel;

            /**
             * Both bounds are kept as strings, with no date parsing or ordering check here.
             */
            private String activityStartDate;            //活动开始时间
            private String activityEndDate;            //活动结束时间

            public String getCouponGrupUuid() {
                return couponGrupUuid;
            }

            public void setCouponGrupUuid(String couponGrupUuid) {
                this.couponGrupUuid = couponGrupUuid;
            }

            public String getProductUsableRange() {
                return productUsableRange;
            }

            public void setProductUsableRange(String productUsableRange) {
                this.productUsableRange = productUsableRange;
            }

            public boolean isSel() {
                return this.isSel;
            }

            public void setSel(boolean isSel) {
                this.isSel = isSel;
            }

            /**
             * Declared between methods, but like the other fields it starts null and is only read
             * and written through its accessors.
             */
            private String sendOrgType; //优惠券来源
            /**
             * Primitive boolean, so it reads false until it is set.
             */
            private boolean superpositionInGroup;
            //是否和本组内优惠券叠加使用 true 可以使用 false 不可以使用

            public String getSendOrgType() {
                return this.sendOrgType;
            }

            public void setSendOrgType(String sendOrgType) {
                this.sendOrgType = sendOrgType;
            }

            public boolean isSuperpositionInGroup() {
                return this.superpositionInGroup;
            }

            public void setSuperpositionInGroup(boolean superpositionInGroup) {
                this.superpositionInGroup = superpositionInGroup;
            }

            /**
             * Defaults to false, and isWhetherCanBeUsedInPromotion returns the stored value with
             * no other check.
             */
            private boolean whetherCanBeUsedInPromotion;

            public boolean isWhetherCanBeUsedInPromotion() {
                return this.whetherCanBeUsedInPromotion;
            }

            public void setWhetherCanBeUsedInPromotion(boolean whetherCanBeUsedInPromotion) {
                this.whetherCanBeUsedInPromotion = whetherCanBeUsedInPromotion;
            }

            public String getActivityStartDate() {
                return activityStartDate;
            }

            public void setActivityStartDate(String activityStartDate) {
                this.activityStartDate = activityStartDate;
            }

            public String getActivityEndDate() {
                return activityEndDate;
            }

            public void setActivityEndDate(String activityEndDate) {
                this.activityEndDate = activityEndDate;
            }

            public long getMinMoney() {
                return minMoney;
            }

            public void setMinMoney(long minMoney) {
                this.minMoney = minMoney;
            }

            public String getCouponDescribe() {
                return couponDescribe;
            }

            public void setCouponDescribe(String couponDescribe) {
                this.couponDescribe = couponDescribe;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public long getCouponMoney() {
                return couponMoney;
            }

            public void setCouponMoney(long couponMoney) {
                this.couponMoney = couponMoney;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public String getCouponTitle() {
                return couponTitle;
            }

            public void setCouponTitle(String couponTitle) {
                this.couponTitle = couponTitle;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }
        }
    }
}
