/*
 * One collected product: sku, product, vendor and category uuids, the category and product names,
 * an image string, a double price and a sel flag. All are independent fields with plain getters
 * and setters and no checks, so unset strings are null, price is 0.0 and sel is false.
 */
package com.zaldazo.imopei.model;

/**
 * 收藏的商品
 */
public class CollectProductDtoListEntity {
    private String skuUuid;
    private String productUuid;
    private String vendorUuid;
    private String categoryUuid;
    private String categoryName;
    private String productName;
    private String productImage;
    /**
     * A double, so adding two prices such as 0.1 and 0.2 gives 0.30000000000000004 rather than
     * 0.3.
     */
    private double price;
    /**
     * sel is not an id or a name; it starts false on every new instance, and setSel changes only
     * this one object.
     */
    private boolean sel;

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

    public String getVendorUuid() {
        return vendorUuid;
    }

    public void setVendorUuid(String vendorUuid) {
        this.vendorUuid = vendorUuid;
    }

    public String getCategoryUuid() {
        return categoryUuid;
    }

    public void setCategoryUuid(String categoryUuid) {
        this.categoryUuid = categoryUuid;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
