/*
 * Response wrapper that extends BaseModel and carries one TallyOrderResponseDto as its data
 * payload.
 */
package com.zaldazo.imopei.model;

public class SkuSampleInfoDtoBean extends BaseModel {

    private TallyOrderResponseDto data;

    public TallyOrderResponseDto getData() {
        return data;
    }

    public void setData(TallyOrderResponseDto data) {
        this.data = data;
    }
}
