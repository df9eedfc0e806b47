/*
 * Holds display and stock details for one sku: image, spec value, stock, unit, price, product id,
 * status, name and category. All numeric fields are boxed and may be null, so callers must check
 * them before arithmetic.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;

public class ShoppingCarFrontSkuSampleInfo implements Serializable {
    private String image;//图片
    private String skuKeyValue;//规格值
    /**
     * Boxed stock count; null when not set, which is different from zero stock.
     */
    private Integer vendibilityStock;//可售库存
    private String unitCodeName;//单位
    private String skuUuid;//skuUuid
    /**
     * Held as a whole number (Long), unlike the double prices in ShoppingCarSelectedResponseDto
     * and ShoppingInfoListInfoDto.
     */
    private Long price;//零售吊牌价
    private String productUuid;
    /**
     * Free-form string; nothing in this class limits its values.
     */
    private String status;
    /**
     * Boxed Integer, null until set.
     */
    private Integer incouldNum;
    private String name;
    /**
     * A string, not a number, so comparisons must use equals.
     */
    private String categorysId;//单品categorysId

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getIncouldNum() {
        return incouldNum;
    }

    public void setIncouldNum(Integer incouldNum) {
        this.incouldNum = incouldNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public String getCategorysId() {
        return categorysId;
    }

    public void setCategorysId(String categorysId) {
        this.categorysId = categorysId;
    }

    public String getSkuKeyValue() {
        return skuKeyValue;
    }

    public void setSkuKeyValue(String skuKeyValue) {
        this.skuKeyValue = skuKeyValue;
    }

    public Integer getVendibilityStock() {
        return vendibilityStock;
    }

    public void setVendibilityStock(Integer vendibilityStock) {
        this.vendibilityStock = vendibilityStock;
    }

    public String getUnitCodeName() {
        return unitCodeName;
    }

    public void setUnitCodeName(String unitCodeName) {
        this.unitCodeName = unitCodeName;
    }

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
