/*
 * Adds a ShoppingCarFrontDto payload under data to whatever BaseModel carries.
 */
package com.zaldazo.imopei.model;

public class ShoppingCarFrontDtoRoot extends BaseModel {
    private ShoppingCarFrontDto data;

    public ShoppingCarFrontDto getData() {
        return data;
    }

    public void setData(ShoppingCarFrontDto data) {
        this.data = data;
    }
}
