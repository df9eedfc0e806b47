/*
 * Serializable holder pairing a SKU identifier with its price, set and read through plain
 * accessors with no validation.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;

/**
 * 规格批发价格（单位：分）
 */
public class ProductSkuPriceDto implements Serializable {
    private String skuUuid;
    /**
     * Boxed Long stays null until setPrice is called.
     */
    private Long price;

    public String getSkuUuid() {
        return skuUuid;
    }

    public void setSkuUuid(String skuUuid) {
        this.skuUuid = skuUuid;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }
}
