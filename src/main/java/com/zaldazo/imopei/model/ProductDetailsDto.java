/*
 * Wraps a single content string for a product's detail body, with no parsing here.
 */
package com.zaldazo.imopei.model;

/**
 * 商品详情（图文）
 */
public class ProductDetailsDto {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
