/*
 * Holds one linked product: sku and product ids, a name, an image address and a price.
 */
package com.zaldazo.imopei.model;

/**
 * 资讯里关联的商品
 */
public class InformSkuDto {
    private String skuUuid;
    private String productUuid;
    private String name;
    /**
     * Boxed Long, so price can be null when not set; unboxing it into a long, as in arithmetic,
     * then throws NullPointerException.
     */
    private Long price;
    private String imgUrl;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
