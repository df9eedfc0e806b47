/*
 * Groups cart lines that share one promotion, with its type code, limit flag, gift map, suit
 * bounds and tips. The same type appears in vendor groups, in the invalid list of
 * ShoppingCarFrontDto and in the changed list of ShoppingCarSelectedResponseDto. Every field
 * except isSel is an object type and may be null when not set.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ShoppingCarFrontPromotionGroup implements Serializable {
    private String assemblageUuid;//套装uuid
    private List<ShoppingCarFrontCarInfo> carInfoList;//购物车集合信息
    /**
     * Boxed Integer: comparing it with == against an int literal unboxes it and throws when it is
     * null.
     */
    private Integer carInfoListType;//1.套装类型 2.满赠类型  3.第二件半价 4.正常类型
    /**
     * Three states, null, true and false; writing if (getConfine()) throws NullPointerException on
     * null.
     */
    private Boolean confine;//是否限购
    /**
     * Values are Integer, so a lookup for a missing key returns null rather than 0.
     */
    private Map<String, Integer> giftsMap;//赠品map
    private String promotionType;//促销类型
    private String promotionUuid;//单品uuid
    private String vendorUuid;//供应商uuid
    /**
     * A field of the same name appears in ShoppingCarselectedCount and
     * ShoppingInfoListInfoDto.ProductGroupDetail.
     */
    private String postBackPromotionKey;//postBackPromotionKey
    /**
     * Primitive, so it starts false and is not null-checked like the other fields.
     */
    private boolean isSel;//是否选中
    /**
     * The setters check neither bound, so minQuantity can exceed maxQuantity and either can be
     * null.
     */
    private Integer minQuantity;//套装最小件数
    private Integer maxQuantity;//套装最大件数
    private String tips;
    public String getAssemblageUuid() {
        return assemblageUuid;
    }

    public void setAssemblageUuid(String assemblageUuid) {
        this.assemblageUuid = assemblageUuid;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<ShoppingCarFrontCarInfo> getCarInfoList() {
        return carInfoList;
    }

    public void setCarInfoList(List<ShoppingCarFrontCarInfo> carInfoList) {
        this.carInfoList = carInfoList;
    }

    public Integer getCarInfoListType() {
        return carInfoListType;
    }

    public void setCarInfoListType(Integer carInfoListType) {
        this.carInfoListType = carInfoListType;
    }

    public Boolean getConfine() {
        return confine;
    }

    public void setConfine(Boolean confine) {
        this.confine = confine;
    }

    public Map<String, Integer> getGiftsMap() {
        return giftsMap;
    }

    public void setGiftsMap(Map<String, Integer> giftsMap) {
        this.giftsMap = giftsMap;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionUuid() {
        return promotionUuid;
    }

    public void setPromotionUuid(String promotionUuid) {
        this.promotionUuid = promotionUuid;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public String getVendorUuid() {
        return vendorUuid;
    }

    public void setVendorUuid(String vendorUuid) {
        this.vendorUuid = vendorUuid;
    }

    public String getPostBackPromotionKey() {
        return postBackPromotionKey;
    }

    public void setPostBackPromotionKey(String postBackPromotionKey) {
        this.postBackPromotionKey = postBackPromotionKey;
    }

    public Integer getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(Integer minQuantity) {
        this.minQuantity = minQuantity;
    }

    public Integer getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(Integer maxQuantity) {
        this.maxQuantity = maxQuantity;
    }
}
