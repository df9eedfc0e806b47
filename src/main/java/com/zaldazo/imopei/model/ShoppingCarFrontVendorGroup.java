/*
 * Holds one vendor's name and uuid with its promotion groups, the level between
 * ShoppingCarFrontDto.vendorGroupList and the cart lines.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarFrontVendorGroup implements Serializable{
    private String vendorName;//供应商名称
    private String vendorUuid;//供应商uuid
    /**
     * Null until set; each ShoppingCarFrontPromotionGroup also carries its own vendorUuid.
     */
    private List<ShoppingCarFrontPromotionGroup> promotionGroupList;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorUuid() {
        return vendorUuid;
    }

    public void setVendorUuid(String vendorUuid) {
        this.vendorUuid = vendorUuid;
    }

    public List<ShoppingCarFrontPromotionGroup> getPromotionGroupList() {
        return promotionGroupList;
    }

    public void setPromotionGroupList(List<ShoppingCarFrontPromotionGroup> promotionGroupList) {
        this.promotionGroupList = promotionGroupList;
    }
}
