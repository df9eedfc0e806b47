/*
 * Reuses the nested detail classes of CheckOrderResponseDto to describe a failed check with a type
 * string and two lists.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.List;

public class CheckOrderResponseDtoErrorBean implements Serializable {
    private List<CheckOrderResponseDto.CouponFailDetail> couponFailDetailList;
    /**
     * Unlike the map of the same name in CheckOrderResponseDto, this is a flat List of FailDetail
     * with no grouping key, so moving data between the two classes means flattening or grouping
     * it.
     */
    private List<CheckOrderResponseDto.FailDetail> failDetailListMap;
    private String type;

    public List<CheckOrderResponseDto.CouponFailDetail> getCouponFailDetailList() {
        return this.couponFailDetailList;
    }

    public List<CheckOrderResponseDto.FailDetail> getFailDetailListMap() {
        return this.failDetailListMap;
    }

    public String getType() {
        return this.type;
    }

    public void setCouponFailDetailList(List<CheckOrderResponseDto.CouponFailDetail> couponFailDetailList) {
        this.couponFailDetailList = couponFailDetailList;
    }

    public void setFailDetailListMap(List<CheckOrderResponseDto.FailDetail> failDetailListMap) {
        this.failDetailListMap = failDetailListMap;
    }

    public void setType(String type) {
        this.type = type;
    }
}
