/*
 * Request body for changing a shopping cart item's quantity, pairing the item uuid with the new
 * count, which is stored exactly as given.
 */
package com.zaldazo.imopei.model;

/**
 * 修改购物车商品数量的请求体
 */
public class UpdateShoppingCarDto {
    private String uuid;
    private int quantity;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
