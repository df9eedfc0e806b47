/*
 * Extends BaseModel and holds in data all promotions that apply to one SKU, grouped by kind into
 * separate lists: Cut, Discount, Give, DiscountGive, CutGive and Suit, plus one Limit and a
 * PolymerizationConditions summary. Every promotion type extends DataEntity.Base, so each carries
 * a uuid, type, label, time window and conditionType. CutGive adds gift fields to Cut, and
 * DiscountGive adds them to Discount. PolymerizationConditions holds a list of LevelConditions,
 * each linked to a promotion by promotionUuid and to an assemblage by assemblageUuid. Only
 * Limit.getCurrPrice and LevelConditions.getPromotionValue compute anything: both turn a null
 * amount into 0, and every other accessor passes its field through unchanged.
 */
package com.zaldazo.imopei.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Java serialization of this object also writes every SolrBeanDto held in the gift and suit lists,
 * so those objects must be Serializable too. Base, Limit and Suit share simple names with the
 * types in PromotionFrontInfoDto, so imports must name the right outer class.
 */
public class PromotionsExtDto extends BaseModel implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }
    /**
     * Nothing here replaces a missing list with an empty one, so each list getter can return null
     * when that kind was never set.
     */
    public static class DataEntity implements Serializable{
        /**
         * Explicitly false, the same as the primitive default. Here the accessors isShowLimit and
         * setShowLimit match the field name showLimit, unlike PromotionFrontInfoDto, where the
         * field itself is called isShowLimit.
         */
        private boolean showLimit = false;            //是否显示限购赠品信息
        private List<Cut> cutList;//满减
        private List<Discount> discountList;//多件打折
        private List<Give> giveList;//多件赠送
        private List<DiscountGive> discountGiveList ;//打折赠送
        private List<CutGive> cutGiveList ;//满减赠送
        private List<Suit> suitList ; //套装赠送
        private Limit limit ;               //限购信息
        private String skuUuid;//商品UUID
        /**
         * A single object rather than a list; its levelConditionsList carries the tiers.
         */
        private PolymerizationConditions polymerizationConditions;//聚合数据


        public List<CutGive> getCutGiveList() {
            return cutGiveList;
        }

        public List<Cut> getCutList() {
            return cutList;
        }

        public List<DiscountGive> getDiscountGiveList() {
            return discountGiveList;
        }

        public List<Discount> getDiscountList() {
            return discountList;
        }

        /**
         * Returns giveList as stored, without a copy, so changes a caller makes to the returned
         * list also change this entity.
         */
        public List<Give> getGiveList() {
            if (!TextUtils.isEmpty(skuUuid)){
                skuUuid.equals("null");
            }

            return giveList;
        }

        public Limit getLimit() {
            return limit;
        }

        public PolymerizationConditions getPolymerizationConditions() {
            return polymerizationConditions;
        }

        public String getSkuUuid() {
            return skuUuid;
        }

        public List<Suit> getSuitList() {
            return suitList;
        }

        public boolean isShowLimit() {
            return showLimit;
        }

        public void setCutGiveList(List<CutGive> cutGiveList) {
            this.cutGiveList = cutGiveList;
        }

        public void setCutList(List<Cut> cutList) {
            this.cutList = cutList;
        }

        public void setDiscountGiveList(List<DiscountGive> discountGiveList) {
            this.discountGiveList = discountGiveList;
        }

        public void setDiscountList(List<Discount> discountList) {
            this.discountList = discountList;
        }

        public void setGiveList(List<Give> giveList) {
            this.giveList = giveList;
        }

        public void setLimit(Limit limit) {
            this.limit = limit;
        }

        public void setPolymerizationConditions(PolymerizationConditions polymerizationConditions) {
            this.polymerizationConditions = polymerizationConditions;
        }

        public void setShowLimit(boolean showLimit) {
            this.showLimit = showLimit;
        }

        public void setSkuUuid(String skuUuid) {
            this.skuUuid = skuUuid;
        }

        public void setSuitList(List<Suit> suitList) {
            this.suitList = suitList;
        }

        /**
         * Prints only skuUuid and polymerizationConditions. The latter goes through
         * PolymerizationConditions.toString and then each LevelConditions.toString, giving output
         * such as DataEntity{skuUuid='a',
         * polymerizationConditions=PolymerizationConditions{conditionType='C',
         * levelConditionsList=[LevelConditions{level=1, ...}]}}; a null polymerizationConditions
         * prints as null.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "skuUuid='" + skuUuid + '\'' +
                    ", polymerizationConditions=" + polymerizationConditions +
                    '}';
        }

            /**
             * Nested in DataEntity, so its parent is DataEntity.Base, not
             * PromotionFrontInfoDto.Base. It therefore carries type, typeName, label and
             * conditionType, which the other Limit lacks.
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

                /**
                 * A null price reads as 0. When currPrice is null the conditional yields the long
                 * 0, which is boxed back to Long; otherwise it returns the stored value. Through
                 * this getter an unset price looks the same as an explicit 0. getPrePrice has no
                 * such default and can return null.
                 */
                public Long getCurrPrice() {
                    return currPrice==null?0:currPrice;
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
         * Here superposition is a primitive initialized to true, so a new instance reads true
         * until setSuperposition(false), unlike the nullable Boolean flags on the promotion types.
         */
        public static class PolymerizationConditions implements Serializable{

            public String conditionType;//条件类型（N:新会员，C:消费，M:会员）
            public boolean superposition = true;//是否叠加，免邮叠加，商品叠加；true叠加 false不叠加
            public List<LevelConditions> levelConditionsList;

            public String getConditionType() {
                return conditionType;
            }

            public List<LevelConditions> getLevelConditionsList() {
                return levelConditionsList;
            }

            public boolean isSuperposition() {
                return superposition;
            }

            public void setConditionType(String conditionType) {
                this.conditionType = conditionType;
            }

            public void setLevelConditionsList(List<LevelConditions> levelConditionsList) {
                this.levelConditionsList = levelConditionsList;
            }

            public void setSuperposition(boolean superposition) {
                this.superposition = superposition;
            }

            /**
             * Prints conditionType and the level list, each level through
             * LevelConditions.toString; an unset list prints as null.
             */
            @Override
            public String toString() {
                return "PolymerizationConditions{" +
                        "conditionType='" + conditionType + '\'' +
                        ", levelConditionsList=" + levelConditionsList +
                        '}';
            }
        }

        /**
         * One tier of the combined conditions. level is a nullable Long. promotionUuid and
         * assemblageUuid point to other records by uuid only, and nothing here checks that those
         * records exist in the lists of DataEntity.
         */
        public static class LevelConditions implements Serializable{
            public Long level;
            public String label;//标签   满99元送或满一件8折 等
            public String promotionType;//促销类型
            public String promotionUuid;//活动uuid
            public String assemblageUuid;//赠品或者套装或者拆分组合uuid
            public Long promotionValue;//满足当前等级可以减免或者优惠的金额

            public String getAssemblageUuid() {
                return assemblageUuid;
            }

            public String getLabel() {
                return label;
            }

            public Long getLevel() {
                return level;
            }

            public String getPromotionType() {
                return promotionType;
            }

            public String getPromotionUuid() {
                return promotionUuid;
            }

            /**
             * Same null-to-0 rule as Limit.getCurrPrice. A tier sent without promotionValue
             * returns 0L here, while toString, which reads the field directly, still prints
             * promotionValue=null.
             */
            public Long getPromotionValue() {
                return promotionValue==null?0:promotionValue;
            }

            public void setAssemblageUuid(String assemblageUuid) {
                this.assemblageUuid = assemblageUuid;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setLevel(Long level) {
                this.level = level;
            }

            public void setPromotionType(String promotionType) {
                this.promotionType = promotionType;
            }

            public void setPromotionUuid(String promotionUuid) {
                this.promotionUuid = promotionUuid;
            }

            public void setPromotionValue(Long promotionValue) {
                this.promotionValue = promotionValue;
            }

            @Override
            public String toString() {
                return "LevelConditions{" +
                        "level=" + level +
                        ", label='" + label + '\'' +
                        ", promotionType='" + promotionType + '\'' +
                        ", promotionUuid='" + promotionUuid + '\'' +
                        ", assemblageUuid='" + assemblageUuid + '\'' +
                        ", promotionValue=" + promotionValue +
                        '}';
            }
        }

        /**
         * Common parent of every promotion kind in DataEntity. startTime, endTime and
         * promotionDetails are private, unlike the public fields beside them, so subclasses and
         * other classes must use the getters and setters for those three. The times are plain
         * strings; nothing parses or compares them.
         */
        public static class Base implements Serializable{

            public String promotionUuid; //活动UUID
            public String type; //类型
            public String typeName; //类型名称
            public String label;// 标签 (用于详情组合)
            private String startTime; //开始时间
            private String endTime; //结束时间
            private String promotionDetails; //活动详情
            public String conditionType;//条件类型（N:新会员，C:消费，M:会员）

            public String getConditionType() {
                return conditionType;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getLabel() {
                return label;
            }

            public String getPromotionDetails() {
                return promotionDetails;
            }

            public String getPromotionUuid() {
                return promotionUuid;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getType() {
                return type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setConditionType(String conditionType) {
                this.conditionType = conditionType;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setPromotionDetails(String promotionDetails) {
                this.promotionDetails = promotionDetails;
            }

            public void setPromotionUuid(String promotionUuid) {
                this.promotionUuid = promotionUuid;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            /**
             * Limit, Cut, CutGive, Discount, DiscountGive and Give do not override this, so each
             * of them prints as Base{...} with only these fields and none of its own.
             */
            @Override
            public String toString() {
                return "Base{" +
                        "promotionUuid='" + promotionUuid + '\'' +
                        ", type='" + type + '\'' +
                        ", typeName='" + typeName + '\'' +
                        ", label='" + label + '\'' +
                        ", startTime='" + startTime + '\'' +
                        ", endTime='" + endTime + '\'' +
                        ", promotionDetails='" + promotionDetails + '\'' +
                        '}';
            }
        }

            /**
             * Both amounts are boxed Longs returned as stored, so either may be null, unlike
             * LevelConditions.getPromotionValue, which maps null to 0.
             */
            public static class Cut extends Base implements Serializable{

                public Long promotionValue;//满足当前等级可以减免的金额
                public Long needEnough;//满时
                public Boolean cutSuperposition;//是否叠加，免邮叠加，商品叠加；true叠加 false不叠加

                public Boolean getCutSuperposition() {
                    return cutSuperposition;
                }

                public Long getNeedEnough() {
                    return needEnough;
                }

                public Long getPromotionValue() {
                    return promotionValue;
                }

                public void setCutSuperposition(Boolean cutSuperposition) {
                    this.cutSuperposition = cutSuperposition;
                }

                public void setNeedEnough(Long needEnough) {
                    this.needEnough = needEnough;
                }

                public void setPromotionValue(Long promotionValue) {
                    this.promotionValue = promotionValue;
                }
            }

            /**
             * Inherits promotionValue, needEnough and cutSuperposition from Cut and adds the gift
             * fields, so it has two separate stacking flags, cutSuperposition and
             * giveSuperposition, each of which may be null.
             */
            public static class CutGive extends Cut{

                /**
                 * Declared as the Map interface, so the assigned implementation decides iteration
                 * order and must be Serializable for the entity to serialize.
                 */
                public Map<String,Integer> giveCountMap ;
                public List<SolrBeanDto> giveProdSkuList;
                public String assemblageUuid;                      //赠品或者套装或者拆分uuid
                public Boolean giveSuperposition;//是否叠加，免邮叠加，商品叠加；true叠加 false不叠加

                public String getAssemblageUuid() {
                    return assemblageUuid;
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

                public void setAssemblageUuid(String assemblageUuid) {
                    this.assemblageUuid = assemblageUuid;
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
            }

            /**
             * 多件打折，满减其实是一样的
             */
            public static class Discount extends Base{
                /**
                 * Same two fields and types as Cut but without a stacking flag. Discount is not a
                 * subclass of Cut, so code handling both needs separate branches.
                 */
                public Long promotionValue;//满足当前等级可以优惠的金额
                public Long needEnough;//满足金额

                public Long getNeedEnough() {
                    return needEnough;
                }

                public Long getPromotionValue() {
                    return promotionValue;
                }

                public void setNeedEnough(Long needEnough) {
                    this.needEnough = needEnough;
                }

                public void setPromotionValue(Long promotionValue) {
                    this.promotionValue = promotionValue;
                }
            }


            /**
             * Derived from neither Cut nor Discount. It repeats the gift fields of CutGive and has
             * its own needEnough, so code written for CutGive does not accept a Give.
             */
            public static class Give extends Base implements Serializable{

                public Map<String,Integer> giveCountMap ;
                public List<SolrBeanDto> giveProdSkuList;
                public String assemblageUuid;
                public Long needEnough;//多少钱送
                public Boolean giveSuperposition;//是否叠加，免邮叠加，商品叠加；true叠加 false不叠加

                public String getAssemblageUuid() {
                    return assemblageUuid;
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

                public Long getNeedEnough() {
                    return needEnough;
                }

                public void setAssemblageUuid(String assemblageUuid) {
                    this.assemblageUuid = assemblageUuid;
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

                public void setNeedEnough(Long needEnough) {
                    this.needEnough = needEnough;
                }
            }

            /**
             * Adds to Discount the same gift map, sku list and assemblageUuid as CutGive, but no
             * giveSuperposition flag.
             */
            public static class DiscountGive extends  Discount{
                public Map<String,Integer> giveCountMap ;
                public List<SolrBeanDto> giveProdSkuList;

                public String assemblageUuid;

                public String getAssemblageUuid() {
                    return assemblageUuid;
                }

                public Map<String, Integer> getGiveCountMap() {
                    return giveCountMap;
                }

                public List<SolrBeanDto> getGiveProdSkuList() {
                    return giveProdSkuList;
                }

                public void setAssemblageUuid(String assemblageUuid) {
                    this.assemblageUuid = assemblageUuid;
                }

                public void setGiveCountMap(Map<String, Integer> giveCountMap) {
                    this.giveCountMap = giveCountMap;
                }

                public void setGiveProdSkuList(List<SolrBeanDto> giveProdSkuList) {
                    this.giveProdSkuList = giveProdSkuList;
                }


            }




        /**
         * Extends DataEntity.Base and describes one bundle per object, whereas
         * PromotionFrontInfoDto.Suit holds a list of SuitChild bundles.
         */
        public  static class  Suit extends Base {
            public String assemblageUuid;//Uuid
            public String suitName;//套装名称
            public Long suitPrice;//套装价格
            public Long reducedPrice;//减的价格
            /**
             * Package-private, so classes in this package can read and replace it directly; others
             * use getSkuList and setSkuList, which pass the list reference without copying it.
             */
            List<SolrBeanDto> skuList;
            /**
             * Both flags are primitive and false on a new instance. setSel and setAdd write them,
             * and toString prints them, so they appear in logs next to the bundle data.
             */
            private boolean isSel;                  //当前item是否表选中状态
            private boolean isAdd;                  //当前item是否是 增加

            public String getAssemblageUuid() {
                return assemblageUuid;
            }

            public Long getReducedPrice() {
                return reducedPrice;
            }

            public List<SolrBeanDto> getSkuList() {
                return skuList;
            }

            public String getSuitName() {
                return suitName;
            }

            public Long getSuitPrice() {
                return suitPrice;
            }

            public boolean isAdd() {
                return isAdd;
            }

            public boolean isSel() {
                return isSel;
            }

            public void setAdd(boolean add) {
                isAdd = add;
            }

            public void setAssemblageUuid(String assemblageUuid) {
                this.assemblageUuid = assemblageUuid;
            }

            public void setReducedPrice(Long reducedPrice) {
                this.reducedPrice = reducedPrice;
            }

            public void setSel(boolean sel) {
                isSel = sel;
            }

            public void setSkuList(List<SolrBeanDto> skuList) {
                this.skuList = skuList;
            }

            public void setSuitName(String suitName) {
                this.suitName = suitName;
            }

            public void setSuitPrice(Long suitPrice) {
                this.suitPrice = suitPrice;
            }

            /**
             * Overrides Base.toString and prints only the bundle fields, so Base fields such as
             * promotionUuid and the time window do not appear. skuList is printed through each
             * SolrBeanDto's own toString.
             */
            @Override
            public String toString() {
                return "Suit{" +
                        "suitName='" + suitName + '\'' +
                        ", suitPrice=" + suitPrice +
                        ", reducedPrice=" + reducedPrice +
                        ", assemblageUuid='" + assemblageUuid + '\'' +
                        ", skuList=" + skuList +
                        ", isAdd=" + isAdd +
                        ", isSel=" + isSel +
                        '}';
            }

        }
    }

}
