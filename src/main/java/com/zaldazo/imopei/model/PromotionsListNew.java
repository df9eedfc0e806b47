/*
 * Holds the promotions for the SKU named by skuUuid, with two nested data types and no logic
 * beyond accessors. Promotion carries one promotion's prices, quantity limit, start and end times,
 * gift data in three fields and a list of PromotionSuit entries; PromotionSuit describes one suit
 * with its name, price, reduced price, selection flag, member items and an ordered SKU-to-quantity
 * map. Setters store references and getters return them unchanged, so lists and maps stay shared
 * with the caller. All three types are Serializable, so every object they reach must be
 * serializable for Java serialization to succeed.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PromotionsListNew extends BaseModel implements Serializable {

    private List<Promotion> promotionList;
    private String skuUuid;

    public List<Promotion> getPromotionList() {
        return promotionList;
    }

    public String getSkuUuid() {
        return skuUuid;
    }

    public void setPromotionList(List<Promotion> promotionList) {
        this.promotionList = promotionList;
    }

    public void setSkuUuid(String skuUuid) {
        this.skuUuid = skuUuid;
    }


    /**
     * Static nested type; a Promotion refers to its instances through suitList, and nothing links
     * a suit back to its promotion.
     */
    public static class PromotionSuit implements Serializable {
        public String assemblageUuid;
        public Long reducedPrice;
        /**
         * Primitive boolean, so it starts false and can never be null, unlike the boxed fields
         * around it.
         */
        public boolean isSel;
        /**
         * Declared as LinkedHashMap rather than Map, so iteration follows insertion order; the
         * setter accepts only this type, not a plain HashMap.
         */
        public LinkedHashMap<String, Integer> skuAndQuantityMap;

        /**
         * Package-private, reachable directly only from this package; the getter and setter expose
         * it elsewhere.
         */
        List<PromotionSkuSimpleInfoDto> suitBeans;
        public String suitName;
        public Long suitPrice;

        public String getAssemblageUuid() {
            return assemblageUuid;
        }
        public Long getReducedPrice() {
            return reducedPrice;
        }

        public LinkedHashMap<String, Integer> getSkuAndQuantityMap() {
            return skuAndQuantityMap;
        }

        public List<PromotionSkuSimpleInfoDto> getSuitBeans() {
            return suitBeans;
        }

        public String getSuitName() {
            return suitName;
        }

        public Long getSuitPrice() {
            return suitPrice;
        }


        /**
         * The getter shares the name isSel with the field, while the setter is setSel with
         * parameter sel.
         */
        public boolean isSel() {
            return isSel;
        }

        public void setSel(boolean sel) {
            isSel = sel;
        }

        public void setAssemblageUuid(String assemblageUuid) {
            this.assemblageUuid = assemblageUuid;
        }

        public void setReducedPrice(Long reducedPrice) {
            this.reducedPrice = reducedPrice;
        }

        public void setSkuAndQuantityMap(LinkedHashMap<String, Integer> skuAndQuantityMap) {
            this.skuAndQuantityMap = skuAndQuantityMap;
        }

        public void setSuitBeans(List<PromotionSkuSimpleInfoDto> suitBeans) {
            this.suitBeans = suitBeans;
        }

        public void setSuitName(String suitName) {
            this.suitName = suitName;
        }

        public void setSuitPrice(Long suitPrice) {
            this.suitPrice = suitPrice;
        }
    }
    /**
     * Has the same fields as PromotionsExtDtoList.Promotion, plus a private givList, and holds
     * suits as PromotionSuit objects in suitList instead of suitBeans.
     */
    public static class Promotion implements Serializable {
        public String assemblageUuid;
        public Boolean confine;
        public Integer confineQuantity;
        public Long currPrice;
        public Boolean cutSuperposition;
        private Long endTime;
        /**
         * A third gift field beside giveCountMap and giveProdSkuList; it is private, so only
         * getGivList and setGivList touch it.
         */
        private List<PromotionSkuSimpleInfoDto> givList;
        /**
         * Boxed Integer values: a key that is absent yields null from get, and unboxing that null
         * throws NullPointerException.
         */
        public Map<String, Integer> giveCountMap;
        public List<SolrBeanDto> giveProdSkuList;
        public Boolean giveSuperposition;
        public String label;
        /**
         * This and the other Long amounts are boxed and start null; nothing here checks their sign
         * or their relation to one another.
         */
        public Long needEnough;
        public Long prePrice;
        private String promotionDetails;
        public String promotionUuid;
        public Long promotionValue;
        private Long startTime;

        /**
         * Package-private with no initialiser, so getSuitList returns null until setSuitList runs.
         */
        List<PromotionSuit> suitList;
        public String type;
        public String typeName;

        public String getAssemblageUuid() {
            return assemblageUuid;
        }

        public Boolean getConfine() {
            return confine;
        }

        public Integer getConfineQuantity() {
            return confineQuantity;
        }

        public Long getCurrPrice() {
            return currPrice;
        }

        public Boolean getCutSuperposition() {
            return cutSuperposition;
        }

        public Long getEndTime() {
            return endTime;
        }

        public List<PromotionSkuSimpleInfoDto> getGivList() {
            return givList;
        }

        public Map<String, Integer> getGiveCountMap() {
            return giveCountMap;
        }

        public List<SolrBeanDto> getGiveProdSkuList() {
            return giveProdSkuList;
        }

        public Boolean getGiveSuperposition() {
            return giveSuperposition;
        }

        public String getLabel() {
            return label;
        }

        public Long getNeedEnough() {

            return needEnough;
        }

        public Long getPrePrice() {
            return prePrice;
        }

        public String getPromotionDetails() {
            return promotionDetails;
        }

        public String getPromotionUuid() {
            return promotionUuid;
        }

        public Long getPromotionValue() {
            return promotionValue;
        }

        public Long getStartTime() {
            return startTime;
        }

        public List<PromotionSuit> getSuitList() {
            return suitList;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setAssemblageUuid(String assemblageUuid) {
            this.assemblageUuid = assemblageUuid;
        }

        public void setConfine(Boolean confine) {
            this.confine = confine;
        }

        public void setConfineQuantity(Integer confineQuantity) {
            this.confineQuantity = confineQuantity;
        }

        public void setCurrPrice(Long currPrice) {
            this.currPrice = currPrice;
        }

        public void setCutSuperposition(Boolean cutSuperposition) {
            this.cutSuperposition = cutSuperposition;
        }

        /**
         * Stores the value as given; no ordering against startTime is enforced.
         */
        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public void setGivList(List<PromotionSkuSimpleInfoDto> givList) {
            this.givList = givList;
        }

        public void setGiveCountMap(Map<String, Integer> giveCountMap) {
            this.giveCountMap = giveCountMap;
        }

        public void setGiveProdSkuList(List<SolrBeanDto> giveProdSkuList) {
            this.giveProdSkuList = giveProdSkuList;
        }

        public void setGiveSuperposition(Boolean giveSuperposition) {
            this.giveSuperposition = giveSuperposition;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setNeedEnough(Long needEnough) {
            this.needEnough = needEnough;
        }

        public void setPrePrice(Long prePrice) {
            this.prePrice = prePrice;
        }

        public void setPromotionDetails(String promotionDetails) {
            this.promotionDetails = promotionDetails;
        }

        public void setPromotionUuid(String promotionUuid) {
            this.promotionUuid = promotionUuid;
        }

        public void setPromotionValue(Long promotionValue) {
            this.promotionValue = promotionValue;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public void setSuitList(List<PromotionSuit> suitList) {
            this.suitList = suitList;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
