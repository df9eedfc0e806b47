/*
 * Holds one product line of an order: sku, product and group ids, name, image, a key-value string,
 * a unit code, a double price, an int quantity and a status string. It has no nested types and
 * does not extend BaseModel.
 */
package com.zaldazo.imopei.model;

/**
 * 订单详情里的商品
 */
public class ListProductSkuDetailsDtoEntity {
    private String skuUuid;
    private String productUuid;
    private String groupUuid;
    private String productSkuName;
    private String productSkuImg;
    private String skuKeyValueStr;
    private String unitcode;
    /**
     * A double, while couponMoney and logisticTotalPrice are long; a double holds most decimal
     * fractions inexactly, e.g. 0.1 * 3 gives 0.30000000000000004, so totals need rounding before
     * display.
     */
    private double price;
    /**
     * Primitive int, reading 0 when never set.
     */
    private int quantity;
    private String status;

    public String getSkuUuid() {
        return skuUuid;
    }

    public void setSkuUuid(String skuUuid) {
        this.skuUuid = skuUuid;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }

    public String getProductSkuName() {
        return productSkuName;
    }

    public void setProductSkuName(String productSkuName) {
        this.productSkuName = productSkuName;
    }

    public String getProductSkuImg() {
        return productSkuImg;
    }

    public void setProductSkuImg(String productSkuImg) {
        this.productSkuImg = productSkuImg;
    }

    public String getSkuKeyValueStr() {
        return skuKeyValueStr;
    }

    public void setSkuKeyValueStr(String skuKeyValueStr) {
        this.skuKeyValueStr = skuKeyValueStr;
    }

    public String getUnitcode() {
        return unitcode;
    }

    public void setUnitcode(String unitcode) {
        this.unitcode = unitcode;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
