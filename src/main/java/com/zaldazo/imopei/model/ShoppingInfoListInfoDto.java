/*
 * Holds a pre-settlement result: order totals, a provisional order id, and a tree of shops, then
 * product group details, then master products. A separate map gives sku details as
 * SkuSampleInfoDto. Every class here implements Serializable, so the whole tree can pass through
 * Java serialization as long as SkuSampleInfoDto and the collection classes used are serializable
 * too.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ShoppingInfoListInfoDto implements Serializable {

    /**
     * Primitive totals read 0 when never set, so a missing value cannot be told apart from zero.
     */
    private double countPrice;
    private int countQuantity;
    private double couponReducedPrice;
    private double goodsPrice;
    private double preferentialPrice;
    /**
     * Null until set.
     */
    private String provisionalOrderId;
    private double servicePrice;
    private List<ProductShopGroupList> productShopGroupList;

    /**
     * Each instance describes one shop: its name, uuid and product group details.
     */
    public static class ProductShopGroupList implements Serializable{

        private String shopName;
        private String shopUuid;
        private List<ProductGroupDetail> productGroupDetailList;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopUuid() {
            return shopUuid;
        }

        public void setShopUuid(String shopUuid) {
            this.shopUuid = shopUuid;
        }

        public List<ProductGroupDetail> getProductGroupDetailList() {
            return productGroupDetailList;
        }

        public void setProductGroupDetailList(List<ProductGroupDetail> productGroupDetailList) {
            this.productGroupDetailList = productGroupDetailList;
        }

    }

    /**
     * Holds one product group within a shop, with flags and maps for gifts and suits.
     */
    public static class ProductGroupDetail implements Serializable {

        /**
         * The flags are stored apart from the maps; nothing here ties haveGifts to giftsMap being
         * non-null, or suit to suitMap.
         */
        private boolean haveGifts;
        private String postBackPromotionKey;
        private boolean suit;
        private Map<String, Integer> giftsMap;
        private List<MasterProduct> masterProductList;
        /**
         * Integer values, so a lookup for a missing key returns null.
         */
        private Map<String, Integer> suitMap;

        public boolean isHaveGifts() {
            return haveGifts;
        }

        public void setHaveGifts(boolean haveGifts) {
            this.haveGifts = haveGifts;
        }

        public String getPostBackPromotionKey() {
            return postBackPromotionKey;
        }

        public void setPostBackPromotionKey(String postBackPromotionKey) {
            this.postBackPromotionKey = postBackPromotionKey;
        }

        public boolean isSuit() {
            return suit;
        }

        public void setSuit(boolean suit) {
            this.suit = suit;
        }

        public Map<String, Integer> getGiftsMap() {
            return giftsMap;
        }

        public void setGiftsMap(Map<String, Integer> giftsMap) {
            this.giftsMap = giftsMap;
        }

        public List<MasterProduct> getMasterProductList() {
            return masterProductList;
        }

        public void setMasterProductList(List<MasterProduct> masterProductList) {
            this.masterProductList = masterProductList;
        }

        public Map<String, Integer> getSuitMap() {
            return suitMap;
        }

        public void setSuitMap(Map<String, Integer> suitMap) {
            this.suitMap = suitMap;
        }
    }

    /**
     * Holds one purchased sku in a group: its price, quantity and uuid.
     */
    public static class MasterProduct implements Serializable {

        /**
         * A double, unlike the Long prices in the cart models, so converting between the two needs
         * an explicit cast or rounding.
         */
        private double price;
        /**
         * Primitive int, 0 when not set.
         */
        private int quantity;
        private String skuUuid;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getSkuUuid() {
            return skuUuid;
        }

        public void setSkuUuid(String skuUuid) {
            this.skuUuid = skuUuid;
        }
    }

    public double getCountPrice() {
        return countPrice;
    }

    public void setCountPrice(double countPrice) {
        this.countPrice = countPrice;
    }

    public int getCountQuantity() {
        return countQuantity;
    }

    public void setCountQuantity(int countQuantity) {
        this.countQuantity = countQuantity;
    }

    public double getCouponReducedPrice() {
        return couponReducedPrice;
    }

    public void setCouponReducedPrice(double couponReducedPrice) {
        this.couponReducedPrice = couponReducedPrice;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(double preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public String getProvisionalOrderId() {
        return provisionalOrderId;
    }

    public void setProvisionalOrderId(String provisionalOrderId) {
        this.provisionalOrderId = provisionalOrderId;
    }

    public double getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public List<ProductShopGroupList> getProductShopGroupList() {
        return productShopGroupList;
    }

    public void setProductShopGroupList(List<ProductShopGroupList> productShopGroupList) {
        this.productShopGroupList = productShopGroupList;
    }

    /**
     * Its values are SkuSampleInfoDto, a different type from ShoppingCarFrontSkuSampleInfo in the
     * cart models.
     */
    private Map<String,SkuSampleInfoDto> skuSampleInfoMap;

    public Map<String, SkuSampleInfoDto> getSkuSampleInfoMap() {
        return skuSampleInfoMap;
    }

    public void setSkuSampleInfoMap(Map<String, SkuSampleInfoDto> skuSampleInfoMap) {
        this.skuSampleInfoMap = skuSampleInfoMap;
    }
}
