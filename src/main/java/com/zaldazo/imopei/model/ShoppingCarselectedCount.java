/*
 * Pairs a carUuid with a postBackPromotionKey for one selected cart line, and formats both for
 * logs.
 */
package com.zaldazo.imopei.model;

/**
 * 购物车选中单品
 */

public class ShoppingCarselectedCount {
    private String carUuid;
    private String postBackPromotionKey;

    public String getCarUuid() {
        return carUuid;
    }

    public void setCarUuid(String carUuid) {
        this.carUuid = carUuid;
    }

    public String getPostBackPromotionKey() {
        return postBackPromotionKey;
    }

    public void setPostBackPromotionKey(String postBackPromotionKey) {
        this.postBackPromotionKey = postBackPromotionKey;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside quotes; carUuid "a1" and key "k" give
        // ShoppingCarselectedCount{carUuid='a1', postBackPromotionKey='k'}.
        return "ShoppingCarselectedCount{" +
                "carUuid='" + carUuid + '\'' +
                ", postBackPromotionKey='" + postBackPromotionKey + '\'' +
                '}';
    }
}
