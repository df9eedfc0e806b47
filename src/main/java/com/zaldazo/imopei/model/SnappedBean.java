/*
 * Models the flash-sale data. The root wraps a DataEntity with two lists of the same
 * SnappedListEntity type, one for items already running and one for items not yet started, plus a
 * String-to-String brand map. Both lists share one item type, so an item's section is known only
 * from the list it came from. Each item carries SKU and product ids, display text, two double
 * prices, a sold percentage as text, and start and end times as strings. Nothing here computes
 * discounts, progress or countdowns.
 */
package com.zaldazo.imopei.model;

import java.util.List;
import java.util.Map;

/**
 * 限时抢购列表：进行中、即将开始及品牌索引
 */
public class SnappedBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Either list may be null or empty independently. An empty running list does not imply an
         * empty upcoming list.
         */
        private List<SnappedListEntity> startedList;
        private List<SnappedListEntity> notStartedList;
        /**
         * Keys and values are both strings. get returns null for a missing key, so lookups need a
         * fallback.
         */
        private Map<String, String> brandMap;

        public List<SnappedListEntity> getStartedList() {
            return startedList;
        }

        public void setStartedList(List<SnappedListEntity> startedList) {
            this.startedList = startedList;
        }

        public List<SnappedListEntity> getNotStartedList() {
            return notStartedList;
        }

        public void setNotStartedList(List<SnappedListEntity> notStartedList) {
            this.notStartedList = notStartedList;
        }

        public Map<String, String> getBrandMap() {
            return brandMap;
        }

        public void setBrandMap(Map<String, String> brandMap) {
            this.brandMap = brandMap;
        }

        /**
         * One sale item. The same class serves both the running and the upcoming lists.
         */
        public static class SnappedListEntity {
            private String skuUuid;
            private String productUuid;
            private String productTitle;
            private String description;
            private String img;
            private String unit;
            /**
             * The original and sale prices are separate doubles. Nothing enforces price at or
             * below originalPrice, so a discount taken as originalPrice - price, such as 100.0 -
             * 80.0 = 20.0, turns negative if the two values are swapped.
             */
            private double originalPrice;
            private double price;
            /**
             * Held as text, not a number, so it must be parsed before use as a progress value.
             */
            private String soldPercent;
            /**
             * Start and end are strings. Any countdown must parse them elsewhere, and nothing here
             * checks that the end comes after the start.
             */
            private String promotionStartTime;
            private String promotionEndTime;

            public String getSkuUuid() {
                return skuUuid;
            }

            public void setSkuUuid(String skuUuid) {
                this.skuUuid = skuUuid;
            }

            public String getProductUuid() {
                return productUuid;
            }

            public void setProductUuid(String productUuid) {
                this.productUuid = productUuid;
            }

            public String getProductTitle() {
                return productTitle;
            }

            public void setProductTitle(String productTitle) {
                this.productTitle = productTitle;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getSoldPercent() {
                return soldPercent;
            }

            public void setSoldPercent(String soldPercent) {
                this.soldPercent = soldPercent;
            }

            public String getPromotionStartTime() {
                return promotionStartTime;
            }

            public void setPromotionStartTime(String promotionStartTime) {
                this.promotionStartTime = promotionStartTime;
            }

            public String getPromotionEndTime() {
                return promotionEndTime;
            }

            public void setPromotionEndTime(String promotionEndTime) {
                this.promotionEndTime = promotionEndTime;
            }
        }
    }
}
