/*
 * One item request carrying a SKU id, a quantity, a promotion type and an assemblage id, all as
 * nullable objects, and Serializable for standard Java serialization.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;

public class ImmediatelyRequestBean implements Serializable {
    private String assemblageUuid;
    private String promotionType;
    /**
     * Integer, not int, so quantity can be null; unboxing it, e.g. in quantity * 2, then throws
     * NullPointerException.
     */
    private Integer quantity;
    private String skuUuid;

    public String getAssemblageUuid() {
        return this.assemblageUuid;
    }

    public String getPromotionType() {
        return this.promotionType;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public String getSkuUuid() {
        return this.skuUuid;
    }

    public void setAssemblageUuid(String assemblageUuid) {
        this.assemblageUuid = assemblageUuid;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setSkuUuid(String skuUuid) {
        this.skuUuid = skuUuid;
    }
}
