/*
 * Pairs a list of CouponFrontDto entries with BaseModel's fields; getData returns null until
 * setData runs.
 */
package com.zaldazo.imopei.model;

import java.util.List;

public class CouponFrontDtoBean extends BaseModel {
    private List<CouponFrontDto> data;

    public List<CouponFrontDto> getData() {
        return this.data;
    }

    public void setData(List<CouponFrontDto> data) {
        this.data = data;
    }
}
