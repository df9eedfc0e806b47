/*
 * Wraps a single InformDto under data, on top of whatever BaseModel carries.
 */
package com.zaldazo.imopei.model;

public class InformationInfoBean extends BaseModel {

    private InformDto data;

    public InformDto getData() {
        return data;
    }

    public void setData(InformDto data) {
        this.data = data;
    }

}
