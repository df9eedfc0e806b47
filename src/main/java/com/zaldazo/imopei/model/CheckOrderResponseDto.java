/*
 * Holds the result of an order check: identifiers and payment details of the order, plus item and
 * coupon failure records when the check does not pass. The top-level object keeps a list of coupon
 * failures and a map from a string key to lists of item failures. The nested detail classes are
 * plain get/set holders, and the enum names the kinds of item failure. All three classes implement
 * Serializable, so an instance with its nested lists can go through standard Java serialization as
 * long as the list and map implementations used are serializable too.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CheckOrderResponseDto implements Serializable {
    /**
     * Stays null until setCouponFailDetailList is called, so callers must null-check before
     * iterating.
     */
    private List<CouponFailDetail> couponFailDetailList;
    /**
     * Keyed by String, not by GoodsFailType, so keys are stored exactly as given and are never
     * checked against the enum's constants.
     */
    private Map<String, List<FailDetail>> failDetailListMap;
    private String orderId;
    /**
     * Kept as raw text; nothing here parses or validates its format.
     */
    private String payDeadline;
    private String payOrderId;
    private String status;
    /**
     * Boxed Long so a missing amount stays null instead of 0; unboxing a null value into a long
     * throws NullPointerException.
     */
    private Long totalAmount;
    private String uuid;

    /**
     * Describes one coupon that failed the check; its fields are exactly the coupon part of
     * FailDetail, without the item fields.
     */
    public static class CouponFailDetail implements Serializable {
        private String confineTips;
        /**
         * Held as text, so any arithmetic on the amount needs parsing by the caller first.
         */
        private String couponMoney;
        /**
         * Some fields are public and also have accessors; direct writes and setter calls reach the
         * same field, so either path changes what the getter returns.
         */
        public String couponTitle;
        public String couponUuid;
        public String expiryDate;
        public String type;
        private String unit;

        public String getConfineTips() {
            return confineTips;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public String getCouponTitle() {
            return couponTitle;
        }

        public String getCouponUuid() {
            return couponUuid;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public void setConfineTips(String confineTips) {
            this.confineTips = confineTips;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }

        public void setCouponUuid(String couponUuid) {
            this.couponUuid = couponUuid;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * One failed item line; it repeats every field of CouponFailDetail and adds item fields, but
     * does not extend it, so a FailDetail cannot be passed where a CouponFailDetail is expected.
     */
    public static class FailDetail implements Serializable {
        private String confineTips;
        private String couponMoney;
        public String couponTitle;
        public String couponUuid;
        public String expiryDate;
        public String goodsType;
        /**
         * Primitive int, so a missing quantity reads as 0 rather than null.
         */
        public int quantity;
        public String saleDetailUuid;
        public String skuImage;
        public String skuName;
        public String skuUuid;
        /**
         * tipsType and type are separate strings, and this code ties neither of them to
         * GoodsFailType.
         */
        public String tipsType;
        public String type;
        private String unit;

        public String getConfineTips() {
            return confineTips;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public String getCouponTitle() {
            return couponTitle;
        }

        public String getCouponUuid() {
            return couponUuid;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSaleDetailUuid() {
            return saleDetailUuid;
        }

        public String getSkuImage() {
            return skuImage;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuUuid() {
            return skuUuid;
        }

        public String getTipsType() {
            return tipsType;
        }

        public String getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public void setConfineTips(String confineTips) {
            this.confineTips = confineTips;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }

        public void setCouponUuid(String couponUuid) {
            this.couponUuid = couponUuid;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setSaleDetailUuid(String saleDetailUuid) {
            this.saleDetailUuid = saleDetailUuid;
        }

        public void setSkuImage(String skuImage) {
            this.skuImage = skuImage;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setSkuUuid(String skuUuid) {
            this.skuUuid = skuUuid;
        }

        public void setTipsType(String tipsType) {
            this.tipsType = tipsType;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Turning a string into one of these constants with GoodsFailType.valueOf throws
     * IllegalArgumentException for any name not listed here, including a difference in letter
     * case.
     */
    public enum GoodsFailType {
        UNDERSTOCK,
        PRICE_CHANGE,
        PROMOTION_TIME_OUT,
        OWN_GOODS,
        LIMIT_UNDERSTOCK,
        OVER_LIMIT_CONFINE_QUANTITY,
        INVALID_GOODS,
        NOT_SATISFIED_LIMIT_START_QUANTITY
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public List<CouponFailDetail> getCouponFailDetailList() {
        return this.couponFailDetailList;
    }

    /**
     * Returns the stored map itself; changing it or its lists changes this object's data.
     */
    public Map<String, List<FailDetail>> getFailDetailListMap() {
        return this.failDetailListMap;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPayDeadline() {
        return this.payDeadline;
    }

    public String getPayOrderId() {
        return this.payOrderId;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * May return null when no amount was set.
     */
    public Long getTotalAmount() {
        return this.totalAmount;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setCouponFailDetailList(List<CouponFailDetail> couponFailDetailList) {
        this.couponFailDetailList = couponFailDetailList;
    }

    public void setFailDetailListMap(Map<String, List<FailDetail>> failDetailListMap) {
        this.failDetailListMap = failDetailListMap;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayDeadline(String payDeadline) {
        this.payDeadline = payDeadline;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalAmount(Long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
