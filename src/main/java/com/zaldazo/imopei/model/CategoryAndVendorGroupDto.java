/*
 * Groups vendors under one category: a category string plus a list of VendorInfo entries holding
 * vendorUuid, vendorName and vendorImage. Unlike the response beans, it does not extend BaseModel,
 * so it carries no code or message.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 按分类分组的厂商
 */
public class CategoryAndVendorGroupDto {
    /**
     * One string field, stored without splitting or checking; any structure inside it is left to
     * whoever reads it.
     */
    private String categoryAncestryIdAndName;
    private List<VendorInfo> vendorInfoList;

    public String getCategoryAncestryIdAndName() {
        return categoryAncestryIdAndName;
    }

    public void setCategoryAncestryIdAndName(String categoryAncestryIdAndName) {
        this.categoryAncestryIdAndName = categoryAncestryIdAndName;
    }

    public List<VendorInfo> getVendorInfoList() {
        return vendorInfoList;
    }

    public void setVendorInfoList(List<VendorInfo> vendorInfoList) {
        this.vendorInfoList = vendorInfoList;
    }

    /**
     * Each entry's three strings are independent and null when unset; the list can hold several
     * entries per category.
     */
    public static class VendorInfo {
        private String vendorUuid;
        private String vendorName;
        private String vendorImage;

        public String getVendorUuid() {
            return vendorUuid;
        }

        public void setVendorUuid(String vendorUuid) {
            this.vendorUuid = vendorUuid;
        }

        public String getVendorName() {
            return vendorName;
        }

        public void setVendorName(String vendorName) {
            this.vendorName = vendorName;
        }

        public String getVendorImage() {
            return vendorImage;
        }

        public void setVendorImage(String vendorImage) {
            this.vendorImage = vendorImage;
        }
    }
}
