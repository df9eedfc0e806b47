/*
 * Pairs a parameter name with its value as two strings, so a list of these forms an ordered key
 * and value table.
 */
package com.zaldazo.imopei.model;

/**
 * 商品参数
 */
public class ProductParamDto {
    private String keyPname;
    private String value;

    public String getKeyPname() {
        return keyPname;
    }

    public void setKeyPname(String keyPname) {
        this.keyPname = keyPname;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
