/*
 * Mutable bean carrying one sale line: a SKU id, a quantity, an optional promotion type and id, an
 * assemblage id and a list of child id strings. Every field starts null and is read and written
 * only through plain getters and setters. toString renders all six fields for logging.
 */
package com.zaldazo.imopei.model;

import java.util.List;

public class AddSaleDto {
    private String skuUuid;

    /**
     * Boxed Integer, so an unset quantity stays null rather than 0, and unboxing a null quantity
     * into an int throws NullPointerException.
     */
    private Integer quantity;
    private String promotionType;
    private String promotionUuid;
    private String assemblageUuid;
    /**
     * The setter stores the caller's list reference and the getter returns it unchanged, so later
     * changes the caller makes to that list show through here.
     */
    private List<String> exclusiveChildren;

    public String getAssemblageUuid() {
        return assemblageUuid;
    }

    public List<String> getExclusiveChildren() {
        return exclusiveChildren;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getPromotionUuid() {
        return promotionUuid;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getSkuUuid() {
        return skuUuid;
    }

    public void setAssemblageUuid(String assemblageUuid) {
        this.assemblageUuid = assemblageUuid;
    }

    public void setExclusiveChildren(List<String> exclusiveChildren) {
        this.exclusiveChildren = exclusiveChildren;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setPromotionUuid(String promotionUuid) {
        this.promotionUuid = promotionUuid;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setSkuUuid(String skuUuid) {
        this.skuUuid = skuUuid;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, so a fresh instance shows quantity=null and
        // skuUuid='null'.
        return "AddSaleDto{" +
                "skuUuid='" + skuUuid + '\'' +
                ", quantity=" + quantity +
                ", promotionType='" + promotionType + '\'' +
                ", promotionUuid='" + promotionUuid + '\'' +
                ", assemblageUuid='" + assemblageUuid + '\'' +
                ", exclusiveChildren=" + exclusiveChildren +
                '}';
    }
}
