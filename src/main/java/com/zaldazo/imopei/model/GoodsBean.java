/*
 * Wraps a single ProductDto payload, returned by the same reference that setData stored.
 */
package com.zaldazo.imopei.model;

/**
 * 商品详情
 */
public class GoodsBean extends BaseModel {
    private ProductDto data;

    public ProductDto getData() {
        return data;
    }

    public void setData(ProductDto data) {
        this.data = data;
    }
}
