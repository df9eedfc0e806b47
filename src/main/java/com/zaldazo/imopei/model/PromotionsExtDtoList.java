/*
 * Holds a list of promotions for the SKU named by skuUuid, plus a showLimit flag, as plain mutable
 * data with no logic beyond accessors. The nested Promotion type carries one promotion's prices,
 * quantity limit, gift items, start and end times and suit entries, and the outer object keeps a
 * list of them. Setters store the references they receive and getters return those same
 * references, so a caller that changes a returned list or map changes this object. Both types are
 * Serializable, so Java serialization succeeds only if every list, map and element they hold is
 * serializable too.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PromotionsExtDtoList extends BaseModel implements Serializable {

    private List<Promotion> promotionList;
    private String skuUuid;

    /**
     * Initialised to false, so an instance whose setter is never called reports false from
     * isShowLimit; the other two fields start null.
     */
    private boolean showLimit = false;

    public List<Promotion> getPromotionList() {
        return promotionList;
    }

    public String getSkuUuid() {
        return skuUuid;
    }

    public boolean isShowLimit() {
        return showLimit;
    }

    public void setPromotionList(List<Promotion> promotionList) {
        this.promotionList = promotionList;
    }

    public void setShowLimit(boolean showLimit) {
        this.showLimit = showLimit;
    }

    public void setSkuUuid(String skuUuid) {
        this.skuUuid = skuUuid;
    }

    /**
     * Static nested, so it needs no outer instance and can be created and serialized on its own.
     */
    public static class Promotion implements Serializable {
        /**
         * Most fields are public as well as having accessors, so callers may read or write them
         * either way; endTime, promotionDetails and startTime are private and reachable only
         * through their getters and setters.
         */
        public String assemblageUuid;
        /**
         * This and the other boxed fields stay null when unset; unboxing a null Boolean, Integer
         * or Long into a primitive throws NullPointerException.
         */
        public Boolean confine;
        public Integer confineQuantity;
        public Long currPrice;
        public Boolean cutSuperposition;
        private Long endTime;
        /**
         * Looking up a key that is absent returns null rather than zero, so callers must
         * null-check before unboxing the count.
         */
        public Map<String, Integer> giveCountMap;
        public List<SolrBeanDto> giveProdSkuList;
        public Boolean giveSuperposition;
        public String label;

        /**
         * Reads needEnough, declared just below; Java lets a method refer to a field declared
         * later in the class body.
         */
        public Long getNeedEnough() {

            return needEnough;
        }

        public Long needEnough;

        public Long prePrice;
        private String promotionDetails;
        public String promotionUuid;
        public Long promotionValue;
        private Long startTime;
        /**
         * No access modifier, so only code in this package reaches it directly; elsewhere it goes
         * through getSuitBeans and setSuitBeans.
         */
        List<PromotionsExtDto.DataEntity.Suit> suitBeans;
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


        /**
         * Returns the stored list itself, or null if none was set.
         */
        public List<PromotionsExtDto.DataEntity.Suit> getSuitBeans() {
            return suitBeans;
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
         * Stores the value as given; nothing here orders it against startTime or checks its range.
         */
        public void setEndTime(Long endTime) {
            this.endTime = endTime;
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

        public void setSuitBeans(List<PromotionsExtDto.DataEntity.Suit> suitBeans) {
            this.suitBeans = suitBeans;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
