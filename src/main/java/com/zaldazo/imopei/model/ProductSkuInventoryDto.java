/*
 * Holds stock figures for one SKU under one organisation as a serializable bean, with plain
 * getters and setters and no checks or derived values.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;

/**
 * 规格库存
 *
 */
public class ProductSkuInventoryDto implements Serializable {
    /**
     * Counts are boxed Integer, so each stays null until its setter runs, and callers that unbox
     * them must handle that case.
     */
    private Integer inventory;
    private Integer onPassage;
    private String orgUuid;
    private String skuUuid;
    /**
     * This uuid is separate from skuUuid and orgUuid, and nothing here links or checks the three.
     */
    private String uuid;
    /**
     * Nothing is computed from inventory or onPassage; the value set is returned unchanged.
     */
    private Integer vendibilityStock;

    public Integer getInventory() {
        return inventory;
    }

    public Integer getOnPassage() {
        return onPassage;
    }

    public String getOrgUuid() {
        return orgUuid;
    }

    public String getSkuUuid() {
        return skuUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public Integer getVendibilityStock() {
        return vendibilityStock;
    }

    public void setInventory(Integer inventory) {
        this.inventory = inventory;
    }

    public void setOnPassage(Integer onPassage) {
        this.onPassage = onPassage;
    }

    public void setOrgUuid(String orgUuid) {
        this.orgUuid = orgUuid;
    }

    public void setSkuUuid(String skuUuid) {
        this.skuUuid = skuUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVendibilityStock(Integer vendibilityStock) {
        this.vendibilityStock = vendibilityStock;
    }
}
