/*
 * Flat serializable record describing one SKU: its uuids, name, spec string, unit names, unit
 * conversion amount, image, a count and a selection flag, all set and read through plain
 * accessors.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;

public class PromotionSkuSimpleInfoDto implements Serializable{

    private String skuUuid;//商品UUID
    private String productUuid;//商品UUID
    private String name;//商品名称
    private String skuKeyValue;//skukeyvalue
    /**
     * Boxed Integer, so it is null until set, and unboxing it without a check throws
     * NullPointerException.
     */
    private Integer givNum;//限购
    private String unitCodeName;//商品单位
    private String inUnit;//大单位
    /**
     * Kept as a String, so any arithmetic needs a parse first, and a non-numeric value fails only
     * at that point.
     */
    private String includeNum;//单位换算量
    private String image;//商品图片
    /**
     * Primitive, false until setSel(true). Accessors name the property sel while the field is
     * isSel.
     */
    private boolean isSel;

    public Integer getGivNum() {
        return givNum;
    }

    public String getImage() {
        return image;
    }

    public String getInUnit() {
        return inUnit;
    }

    public String getIncludeNum() {
        return includeNum;
    }

    public String getName() {
        return name;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public String getSkuKeyValue() {
        return skuKeyValue;
    }

    public String getSkuUuid() {
        return skuUuid;
    }

    public String getUnitCodeName() {
        return unitCodeName;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setGivNum(Integer givNum) {
        this.givNum = givNum;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInUnit(String inUnit) {
        this.inUnit = inUnit;
    }

    public void setIncludeNum(String includeNum) {
        this.includeNum = includeNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public void setSkuKeyValue(String skuKeyValue) {
        this.skuKeyValue = skuKeyValue;
    }

    public void setSkuUuid(String skuUuid) {
        this.skuUuid = skuUuid;
    }

    public void setUnitCodeName(String unitCodeName) {
        this.unitCodeName = unitCodeName;
    }

}
