/*
 * Holds the promotion information for one SKU as a tree of serializable data objects. The outer
 * object is keyed by skuUuid and points to a Giv, a Limit, a Suit and a list of Label entries; any
 * of these may be null, since nothing here fills them in. Giv, Limit and Suit all extend Base, so
 * each carries the same promotion uuid, name, details and start and end time strings. Giv holds a
 * list of GivLevel tiers, Suit holds a list of SuitChild bundles, and a Label may carry a
 * GiftsLabel with a count map. No method computes anything: every accessor reads or writes one
 * field, and the nested types also expose those fields publicly.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable with no serialVersionUID, so Java serialization derives the id from the class
 * shape, and adding or removing a field makes earlier serialized instances unreadable. Every
 * object reachable from it must also be Serializable, including the list and map implementations
 * stored in its fields; otherwise writing it throws NotSerializableException.
 */
public class PromotionFrontInfoDto implements Serializable{

    private String skuUuid;//商品UUID
    /**
     * The field is named isShowLimit but its accessors are isShowLimit() and setShowLimit(), so a
     * mapper working on fields sees the name isShowLimit while one working on bean accessors sees
     * showLimit. It is primitive, so it reads false until set.
     */
    private boolean isShowLimit;            //是否显示限购赠品信息
    private Giv giv;//赠品s
    private List<Label> labelList;//标签列表
    private Limit limit;//限购活动
    private Suit suit;//套装

    /**
     * Shared parent of Giv, Limit and Suit. Times are kept as unparsed strings, so any ordering or
     * comparison of startTime and endTime is up to the caller. The fields are public as well as
     * having accessors, so a direct write and a setter change the same value.
     */
    public static class Base implements Serializable{

        public String promotionUuid;//促销活动Uuid
        public String promotionName;//促销活动名称
        public String promotionDetails;//促销活动详情
        public String startTime;//开始时间
        public String endTime;//结束时间

        public String getEndTime() {
            return endTime;
        }

        public String getPromotionDetails() {
            return promotionDetails;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public String getPromotionUuid() {
            return promotionUuid;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setPromotionDetails(String promotionDetails) {
            this.promotionDetails = promotionDetails;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }

        public void setPromotionUuid(String promotionUuid) {
            this.promotionUuid = promotionUuid;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Adds the tier list and a boxed Boolean flag to Base. A null superposition is distinct from
     * false, so callers must check it before unboxing or they get a NullPointerException.
     */
    public static class Giv extends Base {

        public String conditionType;//条件类型（N:新会员，C:消费，M:会员）
        /**
         * Tiers keep whatever order the list was built with; nothing here sorts them by level.
         */
        public List<GivLevel> givLevel;//赠送级别
        public Boolean superposition;//是否叠加，免邮叠加，商品叠加；true叠加 false不叠加

        public String getConditionType() {
            return conditionType;
        }

        public List<GivLevel> getGivLevel() {
            return givLevel;
        }

        public Boolean getSuperposition() {
            return superposition;
        }

        public void setConditionType(String conditionType) {
            this.conditionType = conditionType;
        }

        public void setGivLevel(List<GivLevel> givLevel) {
            this.givLevel = givLevel;
        }

        public void setSuperposition(Boolean superposition) {
            this.superposition = superposition;
        }
    }

    /**
     * One tier. level and value are boxed Longs that may be null, so unboxing them without a check
     * throws NullPointerException. assemblageUuid refers to another record by uuid only, and
     * nothing here resolves it.
     */
    public static class GivLevel implements Serializable {

        public Long level;//级别
        public Long value;//值
        public String realType;//级别值单位 R金额，N件数
        public String assemblageUuid;//赠品组合UUID

        public String getAssemblageUuid() {
            return assemblageUuid;
        }

        public Long getLevel() {
            return level;
        }

        public String getRealType() {
            return realType;
        }

        public Long getValue() {
            return value;
        }

        public void setAssemblageUuid(String assemblageUuid) {
            this.assemblageUuid = assemblageUuid;
        }

        public void setLevel(Long level) {
            this.level = level;
        }

        public void setRealType(String realType) {
            this.realType = realType;
        }

        public void setValue(Long value) {
            this.value = value;
        }
    }

    /**
     * Unlike the Limit inside PromotionsExtDto.DataEntity, getCurrPrice here returns the raw
     * field, so it can be null. The two classes share a simple name, so the import decides which
     * one a caller gets.
     */
    public static class Limit extends Base{

        public Boolean confine;//是否限购
        public Integer confineQuantity;//限购数量
        public Long currPrice;//当前活动价格
        public Long prePrice;//预约活动价格
        public Integer startQuantity;//起购数量

        public Boolean getConfine() {
            return confine;
        }

        public Integer getConfineQuantity() {
            return confineQuantity;
        }

        public Long getCurrPrice() {
            return currPrice;
        }

        public Long getPrePrice() {
            return prePrice;
        }

        public Integer getStartQuantity() {
            return startQuantity;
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

        public void setPrePrice(Long prePrice) {
            this.prePrice = prePrice;
        }

        public void setStartQuantity(Integer startQuantity) {
            this.startQuantity = startQuantity;
        }
    }

    /**
     * Adds only the bundle list to Base. A class with the same simple name,
     * PromotionsExtDto.DataEntity.Suit, has a different shape: one bundle per object rather than a
     * list.
     */
    public static class Suit extends Base {
        public List<SuitChild> suitChildList;

        public List<SuitChild> getSuitChildList() {
            return suitChildList;
        }

        public void setSuitChildList(List<SuitChild> suitChildList) {
            this.suitChildList = suitChildList;
        }
    }

    /**
     * One bundle option. The prices are boxed Longs with no default, so a bundle sent without them
     * returns null from the getters.
     */
    public static class SuitChild implements Serializable{

        public String suitName;//套装名称
        public Long suitPrice;//套装价格
        public Long reducedPrice;//减的价格
        public String assemblageUuid;//组合uuid
        /**
         * Declared as LinkedHashMap rather than Map, so iteration follows the insertion order of
         * the keys, and the concrete type is itself Serializable.
         */
        public LinkedHashMap<String, Integer> skuAndQuantityMap;//skuuuid 与数量map 集合

        /**
         * Primitive flag that is false on a new instance. It is stored and serialized together
         * with the bundle data.
         */
        public boolean isSel;//是否被选中

        public String getAssemblageUuid() {
            return assemblageUuid;
        }

        public Long getReducedPrice() {
            return reducedPrice;
        }

        public LinkedHashMap<String, Integer> getSkuAndQuantityMap() {
            return skuAndQuantityMap;
        }

        public String getSuitName() {
            return suitName;
        }

        public Long getSuitPrice() {
            return suitPrice;
        }

        public boolean isSel() {
            return isSel;
        }

        public void setAssemblageUuid(String assemblageUuid) {
            this.assemblageUuid = assemblageUuid;
        }

        public void setReducedPrice(Long reducedPrice) {
            this.reducedPrice = reducedPrice;
        }

        /**
         * Bean accessors name this property sel, while the field is isSel.
         */
        public void setSel(boolean sel) {
            isSel = sel;
        }

        public void setSkuAndQuantityMap(LinkedHashMap<String, Integer> skuAndQuantityMap) {
            this.skuAndQuantityMap = skuAndQuantityMap;
        }

        public void setSuitName(String suitName) {
            this.suitName = suitName;
        }

        public void setSuitPrice(Long suitPrice) {
            this.suitPrice = suitPrice;
        }

    }

    public void setGiv(Giv giv) {
        this.giv = giv;
    }

    public void setLabelList(List<Label> labelList) {
        this.labelList = labelList;
    }

    public void setLimit(Limit limit) {
        this.limit = limit;
    }

    public void setShowLimit(boolean showLimit) {
        isShowLimit = showLimit;
    }

    public void setSkuUuid(String skuUuid) {
        this.skuUuid = skuUuid;
    }

    public void setSuit(Suit suit) {
        this.suit = suit;
    }

    public Giv getGiv() {
        return giv;
    }

    public List<Label> getLabelList() {
        return labelList;
    }

    public Limit getLimit() {
        return limit;
    }

    public String getSkuUuid() {
        return skuUuid;
    }

    public Suit getSuit() {
        return suit;
    }

    public boolean isShowLimit() {
        return isShowLimit;
    }

    /**
     * A display tag. giftsLabel is optional, and this tagType is separate from GiftsLabel.tagType;
     * nothing keeps the two in step.
     */
    public static class Label implements Serializable{
        public String title;//标题
        public String tagType;//标签类型文字（如 限购、赠品、包邮、免邮、预约、折扣, ）
        public GiftsLabel giftsLabel;

        public GiftsLabel getGiftsLabel() {
            return giftsLabel;
        }

        public String getTagType() {
            return tagType;
        }

        public String getTitle() {
            return title;
        }

        public void setGiftsLabel(GiftsLabel giftsLabel) {
            this.giftsLabel = giftsLabel;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class GiftsLabel implements Serializable{
        /**
         * The field initializer gives each new instance this default, so a GiftsLabel built
         * without setTagType still has a tag type; setTagType replaces it.
         */
        public String tagType="赠品";
        /**
         * Declared as the Map interface, so the assigned implementation decides iteration order
         * and must be Serializable for the enclosing object to serialize.
         */
        public Map<String,Integer> giftsMap;

        public Map<String, Integer> getGiftsMap() {
            return giftsMap;
        }

        public String getTagType() {
            return tagType;
        }

        public void setGiftsMap(Map<String, Integer> giftsMap) {
            this.giftsMap = giftsMap;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }
    }
}
