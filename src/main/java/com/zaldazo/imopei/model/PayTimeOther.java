/*
 * Response wrapper holding a single OrderSimpleInfo in its data field on top of BaseModel.
 */
package com.zaldazo.imopei.model;

/**
 * 传递数据
 */

public class PayTimeOther extends BaseModel {

    private OrderSimpleInfo data;

    public OrderSimpleInfo getData() {
        return data;
    }

    public void setData(OrderSimpleInfo data) {
        this.data = data;
    }

}
