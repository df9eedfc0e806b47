/*
 * Request body pairing a product UID with a quantity; quantity defaults to 0 until set.
 */
package com.zaldazo.imopei.model;

public class VerifyPointsGoodsRequestBean {
    private String prodUID;

    public String getProdUID() {
        return prodUID;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setProdUID(String prodUID) {
        this.prodUID = prodUID;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    private int quantity;
}
