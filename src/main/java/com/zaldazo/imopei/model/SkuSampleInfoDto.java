/*
 * Holds one SKU entry as a serializable bean: identifiers, display name and image, spec text, unit
 * and included-count text, quantity, unit price, a type code, a suit quantity and a promotion
 * label. Every member is a plain getter or setter with no validation or derived state. toString
 * prints every field except suitQuantity and promotionLabel.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;

/**
 * 购物车(sku样本信息)
 *
 */
public class SkuSampleInfoDto implements Serializable {
    private String skuUuid;
    private String productUuid;
    private String name;
    private String image;
    private String skuKeyValue;
    private String inUnit;
    //////////////////////////包含数量
    private String includeNum;
    /**
     * Boxed, so it stays null until set, unlike price and type, whose primitive defaults are 0.0
     * and 0.
     */
    private Integer quantity;
    private double price;
    private int type;
    /**
     * Also boxed and null when unset, and it is not included in toString.
     */
    private Integer suitQuantity;
    private String promotionLabel;

    public String getImage() {
        return image;
    }

    public String getInUnit() {
        return inUnit;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getSkuKeyValue() {
        return skuKeyValue;
    }

    public String getSkuUuid() {
        return skuUuid;
    }

    public int getType() {
        return type;
    }

    public Integer getSuitQuantity() {
        return suitQuantity;
    }

    public String getPromotionLabel() {
        return promotionLabel;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInUnit(String inUnit) {
        this.inUnit = inUnit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setSkuKeyValue(String skuKeyValue) {
        this.skuKeyValue = skuKeyValue;
    }

    public void setSkuUuid(String skuUuid) {
        this.skuUuid = skuUuid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSuitQuantity(Integer suitQuantity) {
        this.suitQuantity = suitQuantity;
    }

    public void setPromotionLabel(String promotionLabel) {
        this.promotionLabel = promotionLabel;
    }

    public String getIncludeNum() {
        return includeNum;
    }

    public void setIncludeNum(String includeNum) {
        this.includeNum = includeNum;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes, so a null one shows as 'null', while quantity,
        // price and type print bare.
        return "SkuSampleInfoDto{" +
                "skuUuid='" + skuUuid + '\'' +
                ", productUuid='" + productUuid + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", skuKeyValue='" + skuKeyValue + '\'' +
                ", inUnit='" + inUnit + '\'' +
                ", includeNum='" + includeNum + '\'' +
                ", quantity=" + quantity +
                ", price=" + price +
                ", type=" + type +
                '}';
    }
}
