/*
 * Pairs a CheckOrderResponseDto payload with BaseModel's fields; getData returns null until
 * setData runs.
 */
package com.zaldazo.imopei.model;

public class CheckOrderResponseDtoBean extends BaseModel {
    private CheckOrderResponseDto data;

    public CheckOrderResponseDto getData() {
        return data;
    }

    public void setData(CheckOrderResponseDto checkOrderResponseDto) {
        this.data = checkOrderResponseDto;
    }
}
