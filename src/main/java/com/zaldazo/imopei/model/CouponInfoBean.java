/*
 * Wraps a map from coupon type key to id strings; the setter keeps the given map, not a copy.
 */
package com.zaldazo.imopei.model;

import java.util.List;
import java.util.Map;

/**
 * 优惠券的适用范围：券类型 -> 适用的厂商/品牌/商品 id
 */
public class CouponInfoBean extends BaseModel {
    private Map<String, List<String>> data;

    public Map<String, List<String>> getData() {
        return data;
    }

    public void setData(Map<String, List<String>> data) {
        this.data = data;
    }
}
