/*
 * Holds one label for a product: its code, creation time and user, and its own uuid. productUuid
 * links it to a product by a string value rather than by an object reference. The accessors read
 * and write the fields directly, with no checks.
 */
package com.zaldazo.imopei.model;

/**
 * 商品标签
 *
 */
public class ProductLabel {
    private String code;
    private Long createDate;
    private String createUser;
    private String productUuid;
    private String uuid;

    public String getCode() {
        return code;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
