/*
 * Pairs a categoryAncestryIdAndName String with a list of CategoryAndVendorGroupDto rows; both
 * start null, and the setters and getters pass references through unchanged.
 */
package com.zaldazo.imopei.model;

import java.util.List;

public class SetVendorBean extends BaseModel {
    private String categoryAncestryIdAndName;
    /**
     * Stored by reference, so edits to the list a caller passed in show up here.
     */
    private List<CategoryAndVendorGroupDto> rowsEntity;

    public String getCategoryAncestryIdAndName() {
        return categoryAncestryIdAndName;
    }

    public List<CategoryAndVendorGroupDto> getRowsEntity() {
        return rowsEntity;
    }

    public void setCategoryAncestryIdAndName(String categoryAncestryIdAndName) {
        this.categoryAncestryIdAndName = categoryAncestryIdAndName;
    }

    public void setRowsEntity(List<CategoryAndVendorGroupDto> rowsEntity) {
        this.rowsEntity = rowsEntity;
    }
}
