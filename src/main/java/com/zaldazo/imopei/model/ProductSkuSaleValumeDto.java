/*
 * Carries a sales count for one SKU under one organisation as a serializable bean with plain
 * getters and setters.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;

/**
 * 规格销量
 *
 */
public class ProductSkuSaleValumeDto implements Serializable {
    private String orgUuid;
    /**
     * Boxed Integer, so it is null until setSalevalume runs, and unboxing it unchecked would
     * throw.
     */
    private Integer salevalume;
    private String skuUuid;

    public String getOrgUuid() {
        return orgUuid;
    }

    public Integer getSalevalume() {
        return salevalume;
    }

    public String getSkuUuid() {
        return skuUuid;
    }

    public void setOrgUuid(String orgUuid) {
        this.orgUuid = orgUuid;
    }

    public void setSalevalume(Integer salevalume) {
        this.salevalume = salevalume;
    }

    public void setSkuUuid(String skuUuid) {
        this.skuUuid = skuUuid;
    }
}
