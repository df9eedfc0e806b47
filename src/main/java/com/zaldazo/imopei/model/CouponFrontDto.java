/*
 * One coupon offered at checkout: uuid, title, type, status, unit, a whole-number couponMoney,
 * confineTips, start and end date strings, canSelected and sel. There is no logic, only getters
 * and setters.
 */
package com.zaldazo.imopei.model;

/**
 * 下单时可选的优惠券
 */
public class CouponFrontDto {
    private String uuid;
    private String title;
    private String type;
    private String status;
    private String unit;
    /**
     * A long, so fractions cannot be stored; a value like 9.5 needs a smaller scale to fit.
     */
    private long couponMoney;
    private String confineTips;
    /**
     * startDate and endDate are plain strings; no parsing or ordering check happens here.
     */
    private String startDate;
    private String endDate;
    /**
     * A Boolean object, so it has three states: true, false, and null when unset. Unboxing it into
     * a boolean while it is null throws NullPointerException.
     */
    private Boolean canSelected;
    /**
     * A primitive that starts false and has no tie to canSelected in this class.
     */
    private boolean sel;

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

    public Boolean getCanSelected() {
        return canSelected;
    }

    public void setCanSelected(Boolean canSelected) {
        this.canSelected = canSelected;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
