/*
 * Describes one member of a suit: the suit uuid, member sku, quantity, price and sort order. Lists
 * of these are the values of ShoppingCarFrontDto.suitSampleInfoMap.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;

public class ShoppingCarFrontSuitSampleInfo implements Serializable {
    private String assemblageUuid;
    private String skuUuid;//skuUuid
    private Integer quantity;//件数
    /**
     * Long like the other cart prices, so it holds a whole number.
     */
    private Long price;//前台吊牌价
    /**
     * The class never sorts by this value; a caller that orders by it must handle null.
     */
    private Integer sort;//排序

    public String getAssemblageUuid() {
        return assemblageUuid;
    }

    public void setAssemblageUuid(String assemblageUuid) {
        this.assemblageUuid = assemblageUuid;
    }

    public String getSkuUuid() {
        return skuUuid;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setSkuUuid(String skuUuid) {
        this.skuUuid = skuUuid;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
