/*
 * Holds one cart line: cart and sku identifiers, bought quantity, two prices and a selection flag.
 * It implements Serializable, so it can travel by Java serialization inside the groups that hold
 * it.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;

public class ShoppingCarFrontCarInfo implements Serializable {
    private String carUuid;//购物车uuid
    private String skuUuid;//货品uuid
    /**
     * Boxed types may be null when never set; unboxing a null quantity or price throws
     * NullPointerException.
     */
    private Integer quantity;//实购数量
    private Long currPrice;//前台价格
    private Long joinPrice;//吊牌价格
    /**
     * Primitive flag, false until setSel is called.
     */
    private boolean isSel;//是否选中

    public String getCarUuid() {
        return carUuid;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public void setCarUuid(String carUuid) {
        this.carUuid = carUuid;
    }

    public Long getCurrPrice() {
        return currPrice;
    }

    public void setCurrPrice(Long currPrice) {
        this.currPrice = currPrice;
    }

    public Long getJoinPrice() {
        return joinPrice;
    }

    public void setJoinPrice(Long joinPrice) {
        this.joinPrice = joinPrice;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getSkuUuid() {
        return skuUuid;
    }

    public void setSkuUuid(String skuUuid) {
        this.skuUuid = skuUuid;
    }
}
