/*
 * Bundles the sale lines to create with extra string lists keyed by IMoperEnum, whose only
 * constant is COUPON.
 */
package com.zaldazo.imopei.model;

import java.util.EnumMap;
import java.util.List;

public class CreateSaleParams {
    private List<AddSaleDto> addSaleDtoList;
    /**
     * EnumMap keys must be IMoperEnum constants, and putting a null key throws
     * NullPointerException.
     */
    public EnumMap<IMoperEnum, List<String>> extParams;

    public List<AddSaleDto> getAddSaleDtoList() {
        return this.addSaleDtoList;
    }

    public EnumMap<IMoperEnum, List<String>> getExtParams() {
        return this.extParams;
    }

    public void setAddSaleDtoList(List<AddSaleDto> addSaleDtoList) {
        this.addSaleDtoList = addSaleDtoList;
    }

    public void setExtParams(EnumMap<IMoperEnum, List<String>> extParams) {
        this.extParams = extParams;
    }
}
