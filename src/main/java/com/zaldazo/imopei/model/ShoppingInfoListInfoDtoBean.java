/*
 * Adds a pre-settlement ShoppingInfoListInfoDto payload under data to BaseModel's members.
 */
package com.zaldazo.imopei.model;

/**
 * 预结算返回基础bean
 */

public class ShoppingInfoListInfoDtoBean extends BaseModel {

    private ShoppingInfoListInfoDto data;

    public ShoppingInfoListInfoDto getData() {
        return data;
    }

    public void setData(ShoppingInfoListInfoDto data) {
        this.data = data;
    }
}
