/*
 * Serializable cart line model that holds a SKU with its quantity, prices, timestamps as strings,
 * promotion details, assemblage data and two boolean flags. It nests product info as a
 * SolrBeanDto, promotion info as a PromotionsExtDto.DataEntity, and assemblage members as a
 * SolrBeanDto list. All state is reached through plain getters and setters with no derived values,
 * and toString prints only a few identifying fields.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, Java serialization of an instance also serializes prodInfo,
 * promotionInfo and the assemblage list. It fails with NotSerializableException if any of their
 * runtime objects is not serializable.
 */
public class CarInfo implements Serializable {
    private String status;
    /**
     * SolrBeanDto is used without an import, so it resolves to
     * com.zaldazo.imopei.model.SolrBeanDto, not the dto.solr class that CarInfoqwe names.
     */
    private SolrBeanDto prodInfo;
    /**
     * shoppingcartPrice and totalmoney are boxed Longs that stay null until set, and nothing here
     * computes totalmoney from price and quantity.
     */
    private Long shoppingcartPrice;
    private String uuid;
    private String skuUuid;
    private Long totalmoney;
    private Integer quantity;
    /**
     * createdate and lastdate are strings and are not parsed here.
     */
    private String createdate;
    private String lastdate;
    private String promotionType;
    private String promotionUuid;
    private String parentCateTypeName;
    private PromotionsExtDto.DataEntity promotionInfo;
    private String promotionLabel;
    private String assemblageUuid;
    /**
     * Null until set; the list reference is stored and returned as is.
     */
    private List<SolrBeanDto> assemblageInfoList;
    /**
     * sel and suitType are primitive booleans that read false on a fresh instance.
     */
    private boolean sel;
    private String masterSku;
    private boolean suitType;

    public List<SolrBeanDto> getAssemblageInfoList() {
        return assemblageInfoList;
    }

    public String getAssemblageUuid() {
        return assemblageUuid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getLastdate() {
        return lastdate;
    }

    public String getMasterSku() {
        return masterSku;
    }

    public String getParentCateTypeName() {
        return parentCateTypeName;
    }

    public SolrBeanDto getProdInfo() {
        return prodInfo;
    }

    public PromotionsExtDto.DataEntity getPromotionInfo() {
        return promotionInfo;
    }

    public String getPromotionLabel() {
        return promotionLabel;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getPromotionUuid() {
        return promotionUuid;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public boolean isSel() {
        return sel;
    }

    public Long getShoppingcartPrice() {
        return shoppingcartPrice;
    }

    public String getSkuUuid() {
        return skuUuid;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuitType() {
        return suitType;
    }

    public Long getTotalmoney() {
        return totalmoney;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAssemblageInfoList(List<SolrBeanDto> assemblageInfoList) {
        this.assemblageInfoList = assemblageInfoList;
    }

    public void setAssemblageUuid(String assemblageUuid) {
        this.assemblageUuid = assemblageUuid;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }

    public void setMasterSku(String masterSku) {
        this.masterSku = masterSku;
    }

    public void setParentCateTypeName(String parentCateTypeName) {
        this.parentCateTypeName = parentCateTypeName;
    }

    public void setProdInfo(SolrBeanDto prodInfo) {
        this.prodInfo = prodInfo;
    }

    public void setPromotionInfo(PromotionsExtDto.DataEntity promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public void setPromotionLabel(String promotionLabel) {
        this.promotionLabel = promotionLabel;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setPromotionUuid(String promotionUuid) {
        this.promotionUuid = promotionUuid;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public void setShoppingcartPrice(Long shoppingcartPrice) {
        this.shoppingcartPrice = shoppingcartPrice;
    }

    public void setSkuUuid(String skuUuid) {
        this.skuUuid = skuUuid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuitType(boolean suitType) {
        this.suitType = suitType;
    }

    public void setTotalmoney(Long totalmoney) {
        this.totalmoney = totalmoney;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Prints only skuUuid, quantity, promotionType and assemblageUuid, so price, status and
        // the nested objects are left out; for example, quantity 2 shows quantity=2.
        return "CarInfo{" +
                ", skuUuid='" + skuUuid + '\'' +
                ", quantity=" + quantity +
                ", promotionType='" + promotionType + '\'' +
                ", assemblageUuid='" + assemblageUuid + '\'' +
                '}';
    }
}
