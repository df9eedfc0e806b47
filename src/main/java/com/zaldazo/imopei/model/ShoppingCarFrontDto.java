/*
 * Holds a whole cart: vendorGroupList nests vendor groups, then promotion groups, then cart lines,
 * while invalidProductList holds promotion groups outside that tree. Two string-keyed maps carry
 * sku details and suit member lists. Getters return the stored references, so a caller that edits
 * a returned list or map changes this object.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ShoppingCarFrontDto implements Serializable {
    private List<ShoppingCarFrontPromotionGroup> invalidProductList;
    /**
     * Each key maps to one ShoppingCarFrontSkuSampleInfo carrying image, name, stock and price.
     */
    private Map<String, ShoppingCarFrontSkuSampleInfo> skuSampleInfoMap;
    /**
     * Each key maps to a list of suit members, each of which has its own sort value.
     */
    private Map<String, List<ShoppingCarFrontSuitSampleInfo>> suitSampleInfoMap;
    private List<ShoppingCarFrontVendorGroup> vendorGroupList;

    public List<ShoppingCarFrontPromotionGroup> getInvalidProductList() {
        return invalidProductList;
    }

    public Map<String, ShoppingCarFrontSkuSampleInfo> getSkuSampleInfoMap() {
        return skuSampleInfoMap;
    }

    public Map<String, List<ShoppingCarFrontSuitSampleInfo>> getSuitSampleInfoMap() {
        return suitSampleInfoMap;
    }

    public List<ShoppingCarFrontVendorGroup> getVendorGroupList() {
        return vendorGroupList;
    }

    public void setInvalidProductList(List<ShoppingCarFrontPromotionGroup> invalidProductList) {
        this.invalidProductList = invalidProductList;
    }

    public void setSkuSampleInfoMap(Map<String, ShoppingCarFrontSkuSampleInfo> skuSampleInfoMap) {
        this.skuSampleInfoMap = skuSampleInfoMap;
    }

    public void setSuitSampleInfoMap(Map<String, List<ShoppingCarFrontSuitSampleInfo>> suitSampleInfoMap) {
        this.suitSampleInfoMap = suitSampleInfoMap;
    }

    public void setVendorGroupList(List<ShoppingCarFrontVendorGroup> vendorGroupList) {
        this.vendorGroupList = vendorGroupList;
    }
}
