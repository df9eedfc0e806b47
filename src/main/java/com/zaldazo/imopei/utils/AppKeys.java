/*
 * Groups fixed string codes into nested classes by topic: product filter kinds, a category label,
 * promotion kinds, product tags and record status flags. Each value is a compile-time constant
 * except CATEGORY_LABEL, which is built from another constant.
 */
package com.zaldazo.imopei.utils;

/**
 * 常用的key值
 */
public class AppKeys {

    public static class ProductFilterTypes {

        public static final String VENDOR_KEY = "VENDOR"; //供应商

        public static final String BRAND_KEY = "BRAND"; //商标

        public static final String CATEGORY_KEY = "CATEGORY"; //商品分类

    }

    public static class CategoryLabel {

        /**
         * Concatenation of a fixed prefix with CATEGORY_KEY, giving the value "商品分类:CATEGORY".
         */
        public static final String CATEGORY_LABEL = "商品分类:" + ProductFilterTypes.CATEGORY_KEY;

    }

    /**
     * Promotion kind codes; the CUT and GIVE combinations are separate values, not flags to be
     * combined.
     */
    public static class PromotionTypes {

        public static final String COUPON_TYPE = "COUPON"; //优惠券

        public static final String PROMOTION_CUT_TYPE = "PROMOTION_CUT"; //满减

        public static final String PROMOTION_GIVE_TYPE = "PROMOTION_GIVE"; //满赠

        public static final String PROMOTION_CUT_GIVE_TYPE = "PROMOTION_CUT_GIVE"; //满减送

        public static final String PROMOTION_DISCOUNT_TYPE = "PROMOTION_DISCOUNT"; //满折

        public static final String PROMOTION_DISCOUNT_GIVE_TYPE = "PROMOTION_DISCOUNT_GIVE"; //满折赠

        public static final String SUIT_TYPE = "SUIT"; //组合套餐

        public static final String LIMIT_TYPE = "LIMIT"; //限购

    }

    public static class ProductTags {

        public static final String HOT_TAG = "HOT";

        public static final String NEW_TAG = "NEW";

        public static final String OWN_TAG = "OWN";

        public static final String BOMB_TAG = "BOMB";

    }

    /**
     * Status strings stored on records; DEL is a third state alongside VALID and INVALID.
     */
    public static class StatusFlags {

        public static final String VALID_STATUS = "VALID";

        public static final String INVALID_STATUS = "INVALID";

        public static final String DEL_STATUS = "DEL";

    }

}
