/*
 * Carries order-level totals as a serializable bean: item counts, several price totals, per-SKU
 * sample info keyed by string, a provisional order id, an integral quantity and a list of product
 * groups. Each group holds suit and gift maps of string to integer, a promotion key, two flags and
 * a list of master products with SKU id, quantity and price. All members are plain accessors. No
 * method derives one total from another or checks that they agree.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 初始化订单返回对象(清点商品)
 *
 */
public class TallyOrderResponseDto implements Serializable {
    /**
     * Primitive counts default to 0 when unset, so an absent value cannot be told apart from a
     * real zero.
     */
    private int countQuantity;
    private int typeOfGoodsQuantity;
    /**
     * All money amounts here are double, matching SkuSampleInfoDto.price, so sums of them can
     * carry binary rounding error, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double countPrice;
    private double couponReducedPrice;
    private double servicePrice;
    private double preferentialPrice;
    private double goodsPrice;
    /**
     * Values are SkuSampleInfoDto entries, and the getter and setter pass the map reference
     * through unchanged.
     */
    private Map<String, SkuSampleInfoDto> skuSampleInfoMap;
    private String provisionalOrderId;
    private int integralQuantity;
    /**
     * Null until set, since the field has no initializer.
     */
    private List<ProductGroupDetail> productGroupDetailList;

    public double getCouponReducedPrice() {
        return couponReducedPrice;
    }

    public int getCountQuantity() {
        return countQuantity;
    }

    public double getCountPrice() {
        return countPrice;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public double getPreferentialPrice() {
        return preferentialPrice;
    }

    public double getServicePrice() {
        return servicePrice;
    }

    public int getTypeOfGoodsQuantity() {
        return typeOfGoodsQuantity;
    }

    public Map<String, SkuSampleInfoDto> getSkuSampleInfoMap() {
        return skuSampleInfoMap;
    }

    public void setCouponReducedPrice(double couponReducedPrice) {
        this.couponReducedPrice = couponReducedPrice;
    }

    public void setCountQuantity(int countQuantity) {
        this.countQuantity = countQuantity;
    }

    public void setCountPrice(double countPrice) {
        this.countPrice = countPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setPreferentialPrice(double preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setTypeOfGoodsQuantity(int typeOfGoodsQuantity) {
        this.typeOfGoodsQuantity = typeOfGoodsQuantity;
    }

    public void setSkuSampleInfoMap(Map<String, SkuSampleInfoDto> skuSampleInfoMap) {
        this.skuSampleInfoMap = skuSampleInfoMap;
    }

    public int getIntegralQuantity() {
        return integralQuantity;
    }

    public void setIntegralQuantity(int integralQuantity) {
        this.integralQuantity = integralQuantity;
    }

    public void setProductGroupDetailList(List<ProductGroupDetail> productGroupDetailList) {
        this.productGroupDetailList = productGroupDetailList;
    }

    public List<ProductGroupDetail> getProductGroupDetailList() {
        return productGroupDetailList;
    }

    public String getProvisionalOrderId() {
        return provisionalOrderId;
    }

    public void setProvisionalOrderId(String provisionalOrderId) {
        this.provisionalOrderId = provisionalOrderId;
    }

    /**
     * One group of the tally: suitMap and giftsMap map string keys to integer amounts, and
     * masterProductList holds the group's master products. The haveGifts and suit flags are stored
     * apart from those maps and are not derived from them.
     */
    public static class ProductGroupDetail implements Serializable{
        private Map<String,Integer> suitMap;
        private Map<String,Integer> giftsMap;
        private String postBackPromotionKey;
        private boolean haveGifts;//父key 是否存在赠品
        private List<MasterProduct> masterProductList;//主商品集合

        public Map<String, Integer> getGiftsMap() {
            return giftsMap;
        }

        public List<MasterProduct> getMasterProductList() {
            return masterProductList;
        }

        public String getPostBackPromotionKey() {
            return postBackPromotionKey;
        }

        public Map<String, Integer> getSuitMap() {
            return suitMap;
        }

        public boolean isHaveGifts() {
            return haveGifts;
        }

        public boolean isSuit() {
            return suit;
        }

        /**
         * Declared after the getters but an ordinary field like the others, defaulting to false.
         */
        private boolean suit;//父key 是否存在套装

        public void setGiftsMap(Map<String, Integer> giftsMap) {
            this.giftsMap = giftsMap;
        }

        public void setHaveGifts(boolean haveGifts) {
            this.haveGifts = haveGifts;
        }

        public void setMasterProductList(List<MasterProduct> masterProductList) {
            this.masterProductList = masterProductList;
        }

        public void setPostBackPromotionKey(String postBackPromotionKey) {
            this.postBackPromotionKey = postBackPromotionKey;
        }

        public void setSuit(boolean suit) {
            this.suit = suit;
        }

        public void setSuitMap(Map<String, Integer> suitMap) {
            this.suitMap = suitMap;
        }
    }

    /**
     * Master product entry of a group: a SKU id, an int quantity defaulting to 0, and a double
     * price defaulting to 0.0.
     */
    public static class MasterProduct implements Serializable{
        private String skuUuid;
        private int quantity;
        private double price;

        public double getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSkuUuid() {
            return skuUuid;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setSkuUuid(String skuUuid) {
            this.skuUuid = skuUuid;
        }
    }
}
