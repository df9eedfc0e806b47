/*
 * Holds one media path string for a product image, with no check that it is ever set.
 */
package com.zaldazo.imopei.model;

/**
 * 商品图片
 */
public class ProductMediaDto {
    private String mediapathapp;

    public String getMediapathapp() {
        return mediapathapp;
    }

    public void setMediapathapp(String mediapathapp) {
        this.mediapathapp = mediapathapp;
    }
}
