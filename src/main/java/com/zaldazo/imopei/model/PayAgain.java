/*
 * Adds one String data field to BaseModel, so the result arrives as text rather than as a
 * structured object.
 */
package com.zaldazo.imopei.model;

/**
 * 再次购买（加入购物车）结果
 */
public class PayAgain extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
