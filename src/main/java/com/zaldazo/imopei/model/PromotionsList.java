/*
 * Wraps a list of PromotionsExtDto.DataEntity items in a BaseModel subclass; getData returns null
 * until setData is called.
 */
package com.zaldazo.imopei.model;

import java.util.List;

public class PromotionsList extends BaseModel {
    private List<PromotionsExtDto.DataEntity> data;

    public List<PromotionsExtDto.DataEntity> getData() {
        return data;
    }

    public void setData(List<PromotionsExtDto.DataEntity> data) {
        this.data = data;
    }
}
