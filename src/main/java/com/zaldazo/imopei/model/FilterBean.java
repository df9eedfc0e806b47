/*
 * Pairs a FilterDto payload with BaseModel's fields; getData is null until set.
 */
package com.zaldazo.imopei.model;

public class FilterBean extends BaseModel {
    private FilterDto data;

    public FilterDto getData() {
        return this.data;
    }

    public void setData(FilterDto filterDto) {
        this.data = filterDto;
    }
}
