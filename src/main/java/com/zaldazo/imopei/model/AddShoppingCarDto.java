/*
 * Mutable bean for adding an item to the cart: a SKU id, a quantity, a promotion type, id and
 * label, and an assemblage id, each exposed through a plain getter and setter with no validation.
 */
package com.zaldazo.imopei.model;

public class AddShoppingCarDto {
    private String skuUuid;
    /**
     * Primitive int, so a fresh instance reports quantity 0 rather than null, unlike the Integer
     * quantity in AddSaleDto.
     */
    private int quantity;
    private String promotionType;
    private String promotionUuid;
    /**
     * Of the two add DTOs, only this one carries a promotion label string.
     */
    private String promotionLabel;
    private String assemblageUuid;

    public String getAssemblageUuid() {
        return assemblageUuid;
    }

    public String getPromotionLabel() {
        return promotionLabel;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getPromotionUuid() {
        return promotionUuid;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSkuUuid() {
        return skuUuid;
    }

    public void setAssemblageUuid(String assemblageUuid) {
        this.assemblageUuid = assemblageUuid;
    }

    public void setPromotionLabel(String promotionLabel) {
        this.promotionLabel = promotionLabel;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setPromotionUuid(String promotionUuid) {
        this.promotionUuid = promotionUuid;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSkuUuid(String skuUuid) {
        this.skuUuid = skuUuid;
    }
}
