/*
 * Models a JSON payload of refund records and turns payment-method codes into display labels. The
 * top-level bean holds a list of DataEntity records; each record carries its own refund fields, an
 * optional SaleDtoEntity with the sale's pay orders and detail lines, and a list of
 * RefundDetailListEntity lines. Each of those lines has a SolrBeanDtoEntity, which in turn holds a
 * CategoryImageMapEntity. Gson fills the private fields by reflection, matching JSON keys to field
 * names except where @SerializedName gives the key, so the order of setter calls never matters.
 * The only shared state is the set of static final code constants, which changeText reads and
 * nothing writes.
 */
package com.zaldazo.imopei.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Declares only the data list and the static code-to-label table; everything a caller reads about
 * a single refund sits in the nested classes below.
 */
public class RefundProgressBean extends BaseModel {

    /**
     * Stays null when the JSON lacks this key or sends null, and becomes an empty list for an
     * empty array, so callers that loop over it must handle both cases.
     */
    private List<DataEntity> data;

    /**
     * Returns the stored reference itself, so adding or removing items through the result changes
     * this bean's content.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Keeps the caller's list without copying; later changes the caller makes to that list show
     * through getData.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Every code below is a static final String initialised with a literal, which makes it a
     * compile-time constant; that is what lets changeText use these names as case labels. Turning
     * one into a computed value would stop the switch compiling, and so would giving two constants
     * the same literal, because a switch rejects duplicate case labels.
     */
    public static final String WECHAT = "8100";
    //支付宝app  app,支付宝支付  手机支付宝app，生活号内的支付宝支付，PC端支付宝支付
    public static final String ALIPAY = "8200";
    //微信app
    public static final String WECHAT_APP = "8800";
    //支付宝app
    public static final String ALIPAY_APP = "9000";
    //通联
    public static final String ALLINPAY = "8400";
    //微信扫码
    public static final String WECHAT_NATIVE = "8900";
    //通联收银宝微信开放网关
    public static final String ALLINPAY_WECHAT_H5 = "10200";
    //通联收银宝微信APP
    public static final String ALLINPAY_WECHAT_APP = "10300";
    //通联小程序
    public static final String ALLINPAY_XCX = "10400";
    //通联余额
    public static final String ALLINPAY_MONERY = "10500";
    //通联银联快捷支付
    public static final String ALLINPAY_QUICKPAY = "10100";
    //通联支付宝APP
    public static final String ALLINPAY_ALIPAY_APP_OPEN = "10600";

    //抵扣支付
    public static final String ZERO_PAY = "9100";
    //拉卡拉微信支付
    public static final String LAKALA_WECHAT = "8600";
    //转账
    public static final String TRANSFER = "8300";
    //拉卡拉银联支付
    public static final String LAKALA_UNIONPAY = "8500";
    //连连支付
    public static final String LIANLIAN_PAY = "8700";

    /**
     * Maps a payment-method code to a display label by exact, case-sensitive string match against
     * the constants above. Any non-null code that matches nothing returns the empty string rather
     * than null, so the result can be shown or concatenated without a null check. A null argument
     * is not handled: switching on a null String throws NullPointerException before any case is
     * tested. Surrounding spaces also miss every case, so " 8100" returns the empty string.
     */
    public static String changeText(String payMethod) {
        // The default branch relies on this starting value; each case only overwrites it, so an
        // unmatched code leaves it unchanged.
        String content = "";
        switch (payMethod) {
            // WECHAT sits in its own case but yields the same label as the grouped codes below, so
            // "8100" and "8900" both return 微信.
            case WECHAT:
                content = "微信";
                break;
            // Stacked labels fall through to one assignment: for "10200" the switch lands on
            // ALLINPAY_WECHAT_H5, runs the shared body, and the break stops it before the next
            // group. Removing a break here would let execution run into the next group and
            // overwrite content.
            case WECHAT_APP:
            case LAKALA_WECHAT:
            case WECHAT_NATIVE:
            case ALLINPAY_WECHAT_H5:
            case ALLINPAY_WECHAT_APP:
                content = "微信";
                break;
            // Three codes share this label; "9000" (ALIPAY_APP) and "10600"
            // (ALLINPAY_ALIPAY_APP_OPEN) give the same text as "8200", so the label alone does not
            // tell which of them was used.
            case ALIPAY:
            case ALIPAY_APP:
            case ALLINPAY_ALIPAY_APP_OPEN:
                content = "支付宝";
                break;
            case LAKALA_UNIONPAY:
                content = "拉卡拉银联";//LAKALA_UNIONPAY
                break;
            case LIANLIAN_PAY:
                content = "连连支付";
                break;
            // Only the bare ALLINPAY code "8400" gets 通联 alone; the other ALLINPAY_ codes reach
            // different branches, e.g. "10300" is labelled 微信 above and "10500" gets its own text
            // below.
            case ALLINPAY:
                content = "通联";
                break;
            case TRANSFER:
                content = "转账";
                break;
            // "10100" produces a label different from LAKALA_UNIONPAY's, so these two codes still
            // show different text.
            case ALLINPAY_QUICKPAY:
                content = "银联支付";
                break;
            case ALLINPAY_MONERY:
                content = "通联余额支付";
                break;
            case ALLINPAY_XCX:
                content = "通联小程序支付";
                break;
            // Codes without a case, such as ZERO_PAY "9100", end here and keep the empty string
            // set at the top.
            default:
                break;
        }
        return content;
    }

    public static class DataEntity {
        /**
         * Held as long, so any whole JSON number up to Long.MAX_VALUE fits; a missing key leaves
         * 0, which readers cannot tell apart from a real zero. lastDate follows the same rule.
         */
        private long createDate;
        private String createUser;
        private long lastDate;
        private String lastUser;
        private String orgserviceUuid;
        private String uuid;
        private String saleId;
        private String refundId;
        private String reason;
        /**
         * The only float money field in this file; the others are int, String or Object. A float
         * keeps about seven significant digits, so 1234567.89 is stored as 1234567.875 and prints
         * as 1234567.9.
         */
        private float refundMoney;
        private String status;
        private String type;
        /**
         * A text code that changeText can label when it equals one of the outer constants. If this
         * is null, passing it straight to changeText throws NullPointerException, so a missing key
         * needs a check first.
         */
        private String payMethod;
        private String orgUuid;
        /**
         * Declared String, unlike the Object-typed extend of the detail lines. Gson fills a String
         * field from a JSON string, number or boolean as text, but a JSON object or array under
         * this key makes parsing throw.
         */
        private String extend;
        /**
         * The nested sale record with its own pay orders and detail lines; null when the key is
         * absent, so nested reads must check it first.
         */
        private SaleDtoEntity saleDto;

        /**
         * One RefundDetailListEntity per element; null if absent, empty for an empty array.
         */
        private List<RefundDetailListEntity> refundDetailList;

        /**
         * The getters below return fields as stored. For the primitive ones, 0 after parsing may
         * mean either a zero in the JSON or a missing key.
         */
        public long getCreateDate() {
            return createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public long getLastDate() {
            return lastDate;
        }

        public String getLastUser() {
            return lastUser;
        }

        public String getOrgserviceUuid() {
            return orgserviceUuid;
        }

        public String getUuid() {
            return uuid;
        }

        public String getSaleId() {
            return saleId;
        }

        public String getRefundId() {
            return refundId;
        }

        public String getReason() {
            return reason;
        }

        public float getRefundMoney() {
            return refundMoney;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public String getOrgUuid() {
            return orgUuid;
        }

        public String getExtend() {
            return extend;
        }

        public SaleDtoEntity getSaleDto() {
            return saleDto;
        }

        public List<RefundDetailListEntity> getRefundDetailList() {
            return refundDetailList;
        }

        /**
         * Setters assign without any check or conversion, so a caller can set values Gson would
         * never produce, such as a negative refundMoney; nothing in this class rejects them.
         */
        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setLastDate(long lastDate) {
            this.lastDate = lastDate;
        }

        public void setLastUser(String lastUser) {
            this.lastUser = lastUser;
        }

        public void setOrgserviceUuid(String orgserviceUuid) {
            this.orgserviceUuid = orgserviceUuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setSaleId(String saleId) {
            this.saleId = saleId;
        }

        public void setRefundId(String refundId) {
            this.refundId = refundId;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRefundMoney(float refundMoney) {
            this.refundMoney = refundMoney;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public void setOrgUuid(String orgUuid) {
            this.orgUuid = orgUuid;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public void setSaleDto(SaleDtoEntity saleDto) {
            this.saleDto = saleDto;
        }

        public void setRefundDetailList(List<RefundDetailListEntity> refundDetailList) {
            this.refundDetailList = refundDetailList;
        }

        /**
         * One refund line. Its numbers are stored exactly as received and never cross-checked:
         * price, quantity, refunQuantity and totalMoney are independent ints, so a record with
         * price 500, quantity 2 and totalMoney 900 is kept as is.
         */
        public static class RefundDetailListEntity {
            private String uuid;
            private int quantity;
            private String status;
            private String saleDetailUuid;
            private String unitCode;
            /**
             * An int field read by Gson accepts a JSON number only if it is a whole value within
             * int range: 12 and 12.0 both give 12, while 12.5 or 3000000000 make parsing throw.
             * The same holds for every int field in this file.
             */
            private int price;
            private int totalMoney;
            private String productSkuUuid;
            /**
             * Kept as a separate int from quantity; no code here checks that it stays at or below
             * quantity.
             */
            private int refunQuantity;
            private String refundUuid;
            private int sort;
            /**
             * Typed Object, so Gson picks the Java type from the JSON shape: an object becomes a
             * Map, an array a List, a string a String, true or false a Boolean, and a number a
             * Double, so 3 comes back as 3.0. Callers must check the runtime type before casting.
             */
            private Object extend;

            /**
             * Nested product data for this line; null when absent.
             */
            private SolrBeanDtoEntity solrBeanDto;

            public String getUuid() {
                return uuid;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getStatus() {
                return status;
            }

            public String getSaleDetailUuid() {
                return saleDetailUuid;
            }

            public String getUnitCode() {
                return unitCode;
            }

            public int getPrice() {
                return price;
            }

            public int getTotalMoney() {
                return totalMoney;
            }

            public String getProductSkuUuid() {
                return productSkuUuid;
            }

            /**
             * Returns the value as parsed; 0 may also mean the key was not sent.
             */
            public int getRefunQuantity() {
                return refunQuantity;
            }

            public String getRefundUuid() {
                return refundUuid;
            }

            public int getSort() {
                return sort;
            }

            /**
             * Returns whatever runtime type Gson chose for extend; a cast to a fixed type can
             * throw ClassCastException if the JSON shape changes.
             */
            public Object getExtend() {
                return extend;
            }

            public SolrBeanDtoEntity getSolrBeanDto() {
                return solrBeanDto;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSaleDetailUuid(String saleDetailUuid) {
                this.saleDetailUuid = saleDetailUuid;
            }

            public void setUnitCode(String unitCode) {
                this.unitCode = unitCode;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setTotalMoney(int totalMoney) {
                this.totalMoney = totalMoney;
            }

            public void setProductSkuUuid(String productSkuUuid) {
                this.productSkuUuid = productSkuUuid;
            }

            public void setRefunQuantity(int refunQuantity) {
                this.refunQuantity = refunQuantity;
            }

            public void setRefundUuid(String refundUuid) {
                this.refundUuid = refundUuid;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setExtend(Object extend) {
                this.extend = extend;
            }

            public void setSolrBeanDto(SolrBeanDtoEntity solrBeanDto) {
                this.solrBeanDto = solrBeanDto;
            }

            /**
             * Product and SKU details attached to a refund line, mostly text such as names and
             * image strings plus int prices, stock and sort values. Like the other nested classes
             * it has no logic; every field is read and written directly.
             */
            public static class SolrBeanDtoEntity {
                private String id;
                /**
                 * allot, ext and categoryAncestryIdAndName are Object-typed and follow the same
                 * runtime-type rules as extend in the refund line, with numbers arriving as
                 * Double.
                 */
                private Object allot;
                private String categorysId;
                // keyed by category uuid, value is the category image path
                private CategoryImageMapEntity categoryImageMap;
                private String prodId;
                /**
                 * maxPrice and minPrice are set independently; nothing here keeps minPrice at or
                 * below maxPrice, so a reader needing a range should not assume the order.
                 */
                private int maxPrice;
                private int minPrice;
                private int wholesalePrice;
                private String brandId;
                private String brandName;
                private String brandImage;
                private String promotionDescribe;
                private String prodTitle;
                private String pname;
                private String skuPreferentialType;
                private int theOne;
                private String vendorId;
                private String vendorName;
                private String vendorImage;
                private String skuPivotalParams;
                private String skuMasterPcImage;
                private String skuMasterAppImage;
                private String skuKeyValue;
                /**
                 * An int, so a missing key reads as 0, the same as a sent zero.
                 */
                private int vendibilityStock;
                private String status;
                private int sort;
                private int brandSort;
                private String prodPreferentialType;
                private String prodLabel;
                private Object ext;
                private String prodPcImages;
                private String prodAppImages;
                /**
                 * saleValume is int but totalSaleValume below is Object, so the same kind of JSON
                 * number arrives as an int here and as a Double there: 7 reads as 7 and 7.0
                 * respectively.
                 */
                private int saleValume;
                /**
                 * includeNum, includePrice and inUnit are Strings; a JSON number sent for one of
                 * them is kept as its literal text, so 12 becomes "12" and any arithmetic needs
                 * explicit parsing by the caller.
                 */
                private String includeNum;
                private String includePrice;
                private String inUnit;
                private String packing;
                private String suitableModels;
                private Object categoryAncestryIdAndName;
                private String unitCodeName;
                private Object totalSaleValume;
                private int orgSort;

                /**
                 * Getters below hand back fields unchanged; Object-typed ones return the Map,
                 * List, String, Double or Boolean Gson created.
                 */
                public String getId() {
                    return id;
                }

                public Object getAllot() {
                    return allot;
                }

                public String getCategorysId() {
                    return categorysId;
                }

                public CategoryImageMapEntity getCategoryImageMap() {
                    return categoryImageMap;
                }

                public String getProdId() {
                    return prodId;
                }

                public int getMaxPrice() {
                    return maxPrice;
                }

                public int getMinPrice() {
                    return minPrice;
                }

                public int getWholesalePrice() {
                    return wholesalePrice;
                }

                public String getBrandId() {
                    return brandId;
                }

                public String getBrandName() {
                    return brandName;
                }

                public String getBrandImage() {
                    return brandImage;
                }

                public String getPromotionDescribe() {
                    return promotionDescribe;
                }

                public String getProdTitle() {
                    return prodTitle;
                }

                public String getPname() {
                    return pname;
                }

                public String getSkuPreferentialType() {
                    return skuPreferentialType;
                }

                public int getTheOne() {
                    return theOne;
                }

                public String getVendorId() {
                    return vendorId;
                }

                public String getVendorName() {
                    return vendorName;
                }

                public String getVendorImage() {
                    return vendorImage;
                }

                public String getSkuPivotalParams() {
                    return skuPivotalParams;
                }

                public String getSkuMasterPcImage() {
                    return skuMasterPcImage;
                }

                public String getSkuMasterAppImage() {
                    return skuMasterAppImage;
                }

                public String getSkuKeyValue() {
                    return skuKeyValue;
                }

                public int getVendibilityStock() {
                    return vendibilityStock;
                }

                public String getStatus() {
                    return status;
                }

                public int getSort() {
                    return sort;
                }

                public int getBrandSort() {
                    return brandSort;
                }

                public String getProdPreferentialType() {
                    return prodPreferentialType;
                }

                public String getProdLabel() {
                    return prodLabel;
                }

                public Object getExt() {
                    return ext;
                }

                public String getProdPcImages() {
                    return prodPcImages;
                }

                public String getProdAppImages() {
                    return prodAppImages;
                }

                public int getSaleValume() {
                    return saleValume;
                }

                public String getIncludeNum() {
                    return includeNum;
                }

                public String getIncludePrice() {
                    return includePrice;
                }

                public String getInUnit() {
                    return inUnit;
                }

                public String getPacking() {
                    return packing;
                }

                public String getSuitableModels() {
                    return suitableModels;
                }

                public Object getCategoryAncestryIdAndName() {
                    return categoryAncestryIdAndName;
                }

                public String getUnitCodeName() {
                    return unitCodeName;
                }

                public Object getTotalSaleValume() {
                    return totalSaleValume;
                }

                public int getOrgSort() {
                    return orgSort;
                }

                /**
                 * Setters below store values as given with no validation.
                 */
                public void setId(String id) {
                    this.id = id;
                }

                public void setAllot(Object allot) {
                    this.allot = allot;
                }

                public void setCategorysId(String categorysId) {
                    this.categorysId = categorysId;
                }

                public void setCategoryImageMap(CategoryImageMapEntity categoryImageMap) {
                    this.categoryImageMap = categoryImageMap;
                }

                public void setProdId(String prodId) {
                    this.prodId = prodId;
                }

                public void setMaxPrice(int maxPrice) {
                    this.maxPrice = maxPrice;
                }

                public void setMinPrice(int minPrice) {
                    this.minPrice = minPrice;
                }

                public void setWholesalePrice(int wholesalePrice) {
                    this.wholesalePrice = wholesalePrice;
                }

                public void setBrandId(String brandId) {
                    this.brandId = brandId;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public void setBrandImage(String brandImage) {
                    this.brandImage = brandImage;
                }

                public void setPromotionDescribe(String promotionDescribe) {
                    this.promotionDescribe = promotionDescribe;
                }

                public void setProdTitle(String prodTitle) {
                    this.prodTitle = prodTitle;
                }

                public void setPname(String pname) {
                    this.pname = pname;
                }

                public void setSkuPreferentialType(String skuPreferentialType) {
                    this.skuPreferentialType = skuPreferentialType;
                }

                public void setTheOne(int theOne) {
                    this.theOne = theOne;
                }

                public void setVendorId(String vendorId) {
                    this.vendorId = vendorId;
                }

                public void setVendorName(String vendorName) {
                    this.vendorName = vendorName;
                }

                public void setVendorImage(String vendorImage) {
                    this.vendorImage = vendorImage;
                }

                public void setSkuPivotalParams(String skuPivotalParams) {
                    this.skuPivotalParams = skuPivotalParams;
                }

                public void setSkuMasterPcImage(String skuMasterPcImage) {
                    this.skuMasterPcImage = skuMasterPcImage;
                }

                public void setSkuMasterAppImage(String skuMasterAppImage) {
                    this.skuMasterAppImage = skuMasterAppImage;
                }

                public void setSkuKeyValue(String skuKeyValue) {
                    this.skuKeyValue = skuKeyValue;
                }

                public void setVendibilityStock(int vendibilityStock) {
                    this.vendibilityStock = vendibilityStock;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setBrandSort(int brandSort) {
                    this.brandSort = brandSort;
                }

                public void setProdPreferentialType(String prodPreferentialType) {
                    this.prodPreferentialType = prodPreferentialType;
                }

                public void setProdLabel(String prodLabel) {
                    this.prodLabel = prodLabel;
                }

                public void setExt(Object ext) {
                    this.ext = ext;
                }

                public void setProdPcImages(String prodPcImages) {
                    this.prodPcImages = prodPcImages;
                }

                public void setProdAppImages(String prodAppImages) {
                    this.prodAppImages = prodAppImages;
                }

                public void setSaleValume(int saleValume) {
                    this.saleValume = saleValume;
                }

                public void setIncludeNum(String includeNum) {
                    this.includeNum = includeNum;
                }

                public void setIncludePrice(String includePrice) {
                    this.includePrice = includePrice;
                }

                public void setInUnit(String inUnit) {
                    this.inUnit = inUnit;
                }

                public void setPacking(String packing) {
                    this.packing = packing;
                }

                public void setSuitableModels(String suitableModels) {
                    this.suitableModels = suitableModels;
                }

                public void setCategoryAncestryIdAndName(Object categoryAncestryIdAndName) {
                    this.categoryAncestryIdAndName = categoryAncestryIdAndName;
                }

                public void setUnitCodeName(String unitCodeName) {
                    this.unitCodeName = unitCodeName;
                }

                public void setTotalSaleValume(Object totalSaleValume) {
                    this.totalSaleValume = totalSaleValume;
                }

                public void setOrgSort(int orgSort) {
                    this.orgSort = orgSort;
                }

                /**
                 * Binds a JSON object with exactly two fixed keys to two String fields. Any other
                 * key in that object is dropped during parsing, and an absent key leaves its field
                 * null, so this class cannot hold a map with arbitrary keys.
                 */
                public static class CategoryImageMapEntity {
                    /**
                     * The JSON key contains hyphens, which a Java identifier cannot, so the
                     * annotation supplies the real key while the field name drops the hyphens.
                     * Without it Gson would look for the hyphen-free name and the field would stay
                     * null.
                     */
                    @SerializedName("c86bcbdf-015c-4d10-a6b8-99f15f086784")
                    private String c86bcbdf015c4d10a6b899f15f086784;
                    @SerializedName("e2c3982c-f96f-435c-b75e-9fac18017482")
                    private String e2c3982cf96f435cb75e9fac18017482;

                    /**
                     * Each getter returns the string stored under its fixed key, or null when that
                     * key was not present.
                     */
                    public String getC86bcbdf015c4d10a6b899f15f086784() {
                        return c86bcbdf015c4d10a6b899f15f086784;
                    }

                    public String getE2c3982cf96f435cb75e9fac18017482() {
                        return e2c3982cf96f435cb75e9fac18017482;
                    }

                    public void setC86bcbdf015c4d10a6b899f15f086784(String c86bcbdf015c4d10a6b899f15f086784) {
                        this.c86bcbdf015c4d10a6b899f15f086784 = c86bcbdf015c4d10a6b899f15f086784;
                    }

                    public void setE2c3982cf96f435cb75e9fac18017482(String e2c3982cf96f435cb75e9fac18017482) {
                        this.e2c3982cf96f435cb75e9fac18017482 = e2c3982cf96f435cb75e9fac18017482;
                    }
                }
            }
        }

        /**
         * The sale attached to a refund record: int money amounts, text ids and statuses, and two
         * nested lists, salePayOrderList and saleDetailList. No field is derived from another;
         * totals are held as sent.
         */
        public static class SaleDtoEntity {
            private String balancekindUuid;
            private String billUuid;
            private long createDate;
            private String createUser;
            /**
             * goodsMoney, payMoney, providerMoney, scoreMoney and totalMoney are separate ints;
             * nothing here sums or compares them, so payMoney plus scoreMoney need not equal
             * totalMoney after parsing.
             */
            private int goodsMoney;
            private long lastDate;
            private String lastUser;
            /**
             * memo, programCode and usedCouponList are Object-typed; a JSON array under
             * usedCouponList comes back as a List whose object items are Maps, with numbers inside
             * as Double.
             */
            private Object memo;
            private String orgUuid;
            private String orgserviceUuid;
            private int payMoney;
            private String payStatus;
            private Object programCode;
            private int providerMoney;
            private String saleId;
            /**
             * score is int here but String in SaleDetailListEntity, so the same JSON number parses
             * to 10 in this class and to "10" in a detail line.
             */
            private int score;
            private int scoreMoney;
            private String sendAddressUuid;
            private String status;
            private int totalMoney;
            private Object usedCouponList;
            private String uuid;

            /**
             * Payment orders of the sale; null when absent. Each element's payMethod can be passed
             * to changeText once checked for null.
             */
            private List<SalePayOrderListEntity> salePayOrderList;

            /**
             * Item lines of the sale; null when absent, empty for an empty array.
             */
            private List<SaleDetailListEntity> saleDetailList;

            public String getBalancekindUuid() {
                return balancekindUuid;
            }

            public String getBillUuid() {
                return billUuid;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getCreateUser() {
                return createUser;
            }

            public int getGoodsMoney() {
                return goodsMoney;
            }

            public long getLastDate() {
                return lastDate;
            }

            public String getLastUser() {
                return lastUser;
            }

            public Object getMemo() {
                return memo;
            }

            public String getOrgUuid() {
                return orgUuid;
            }

            public String getOrgserviceUuid() {
                return orgserviceUuid;
            }

            public int getPayMoney() {
                return payMoney;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public Object getProgramCode() {
                return programCode;
            }

            public int getProviderMoney() {
                return providerMoney;
            }

            public String getSaleId() {
                return saleId;
            }

            public int getScore() {
                return score;
            }

            public int getScoreMoney() {
                return scoreMoney;
            }

            public String getSendAddressUuid() {
                return sendAddressUuid;
            }

            public String getStatus() {
                return status;
            }

            public int getTotalMoney() {
                return totalMoney;
            }

            public Object getUsedCouponList() {
                return usedCouponList;
            }

            public String getUuid() {
                return uuid;
            }

            /**
             * Both list getters return the stored list itself, not a copy.
             */
            public List<SalePayOrderListEntity> getSalePayOrderList() {
                return salePayOrderList;
            }

            public List<SaleDetailListEntity> getSaleDetailList() {
                return saleDetailList;
            }

            public void setBalancekindUuid(String balancekindUuid) {
                this.balancekindUuid = balancekindUuid;
            }

            public void setBillUuid(String billUuid) {
                this.billUuid = billUuid;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public void setGoodsMoney(int goodsMoney) {
                this.goodsMoney = goodsMoney;
            }

            public void setLastDate(long lastDate) {
                this.lastDate = lastDate;
            }

            public void setLastUser(String lastUser) {
                this.lastUser = lastUser;
            }

            public void setMemo(Object memo) {
                this.memo = memo;
            }

            public void setOrgUuid(String orgUuid) {
                this.orgUuid = orgUuid;
            }

            public void setOrgserviceUuid(String orgserviceUuid) {
                this.orgserviceUuid = orgserviceUuid;
            }

            public void setPayMoney(int payMoney) {
                this.payMoney = payMoney;
            }

            public void setPayStatus(String payStatus) {
                this.payStatus = payStatus;
            }

            public void setProgramCode(Object programCode) {
                this.programCode = programCode;
            }

            public void setProviderMoney(int providerMoney) {
                this.providerMoney = providerMoney;
            }

            public void setSaleId(String saleId) {
                this.saleId = saleId;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setScoreMoney(int scoreMoney) {
                this.scoreMoney = scoreMoney;
            }

            public void setSendAddressUuid(String sendAddressUuid) {
                this.sendAddressUuid = sendAddressUuid;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTotalMoney(int totalMoney) {
                this.totalMoney = totalMoney;
            }

            public void setUsedCouponList(Object usedCouponList) {
                this.usedCouponList = usedCouponList;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setSalePayOrderList(List<SalePayOrderListEntity> salePayOrderList) {
                this.salePayOrderList = salePayOrderList;
            }

            public void setSaleDetailList(List<SaleDetailListEntity> saleDetailList) {
                this.saleDetailList = saleDetailList;
            }

            /**
             * One payment order within the sale. Many fields are Object-typed and hold whatever
             * runtime type Gson built, and neither money value is a numeric field: totalMoney is
             * text and payTotalMoney is Object.
             */
            public static class SalePayOrderListEntity {
                private Object accountName;
                private long createDate;
                private String currencyType;
                /**
                 * lastDate is Object while createDate is long; a number here becomes a Double,
                 * which holds whole numbers exactly only up to 2^53, so larger integers lose their
                 * low digits.
                 */
                private Object lastDate;
                private Object memo;
                private String orderPayId;
                private Object payAccount;
                /**
                 * Same code scheme as the refund record's payMethod; a matching code gets its
                 * label from changeText, e.g. "8800" gives 微信.
                 */
                private String payMethod;
                /**
                 * Object-typed, so a numeric amount arrives as Double and a string amount as
                 * String; callers must handle both shapes.
                 */
                private Object payTotalMoney;
                private Object receiveAccount;
                private Object receiveName;
                private Object receiveOpeningBank;
                /**
                 * sale is Object, not SaleDtoEntity, so a nested sale object here comes back as a
                 * Map of raw values.
                 */
                private Object sale;
                private String saleUuid;
                private String status;
                /**
                 * totalMoney is a String; Gson copies a JSON number's literal text into it, so
                 * 100.50 is read as "100.50" with no rounding, while a JSON object under this key
                 * makes parsing throw.
                 */
                private String totalMoney;
                private Object transfervouch;
                private String uuid;

                public Object getAccountName() {
                    return accountName;
                }

                public long getCreateDate() {
                    return createDate;
                }

                public String getCurrencyType() {
                    return currencyType;
                }

                public Object getLastDate() {
                    return lastDate;
                }

                public Object getMemo() {
                    return memo;
                }

                public String getOrderPayId() {
                    return orderPayId;
                }

                public Object getPayAccount() {
                    return payAccount;
                }

                public String getPayMethod() {
                    return payMethod;
                }

                public Object getPayTotalMoney() {
                    return payTotalMoney;
                }

                public Object getReceiveAccount() {
                    return receiveAccount;
                }

                public Object getReceiveName() {
                    return receiveName;
                }

                public Object getReceiveOpeningBank() {
                    return receiveOpeningBank;
                }

                public Object getSale() {
                    return sale;
                }

                public String getSaleUuid() {
                    return saleUuid;
                }

                public String getStatus() {
                    return status;
                }

                /**
                 * Returns text, not a number; callers that compare amounts must parse it first.
                 */
                public String getTotalMoney() {
                    return totalMoney;
                }

                public Object getTransfervouch() {
                    return transfervouch;
                }

                public String getUuid() {
                    return uuid;
                }

                public void setAccountName(Object accountName) {
                    this.accountName = accountName;
                }

                public void setCreateDate(long createDate) {
                    this.createDate = createDate;
                }

                public void setCurrencyType(String currencyType) {
                    this.currencyType = currencyType;
                }

                public void setLastDate(Object lastDate) {
                    this.lastDate = lastDate;
                }

                public void setMemo(Object memo) {
                    this.memo = memo;
                }

                public void setOrderPayId(String orderPayId) {
                    this.orderPayId = orderPayId;
                }

                public void setPayAccount(Object payAccount) {
                    this.payAccount = payAccount;
                }

                public void setPayMethod(String payMethod) {
                    this.payMethod = payMethod;
                }

                public void setPayTotalMoney(Object payTotalMoney) {
                    this.payTotalMoney = payTotalMoney;
                }

                public void setReceiveAccount(Object receiveAccount) {
                    this.receiveAccount = receiveAccount;
                }

                public void setReceiveName(Object receiveName) {
                    this.receiveName = receiveName;
                }

                public void setReceiveOpeningBank(Object receiveOpeningBank) {
                    this.receiveOpeningBank = receiveOpeningBank;
                }

                public void setSale(Object sale) {
                    this.sale = sale;
                }

                public void setSaleUuid(String saleUuid) {
                    this.saleUuid = saleUuid;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                /**
                 * Stores the text as given; nothing checks that it is numeric.
                 */
                public void setTotalMoney(String totalMoney) {
                    this.totalMoney = totalMoney;
                }

                public void setTransfervouch(Object transfervouch) {
                    this.transfervouch = transfervouch;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }
            }

            /**
             * One item line of the sale. Quantities, prices and money amounts are separate ints
             * with no derived values: price, originalPrice, discount and reducedMoney are not
             * recomputed from each other, and returnqty or deliverqty are never compared with
             * quantity.
             */
            public static class SaleDetailListEntity {
                private long createDate;
                private Object deliverbillUuid;
                private int deliverqty;
                /**
                 * discount is an int, so a fractional JSON value such as 8.5 makes parsing throw
                 * instead of rounding.
                 */
                private int discount;
                private int factMoney;
                private Object jsonExternalParams;
                private Object logisticUuid;
                private Object masterSaleDetailUuid;
                private String masterSku;
                private Object memo;
                private Object modifyDate;
                private int originalPrice;
                private int price;
                private String promotionType;
                private int providerMoney;
                private int quantity;
                private int reducedMoney;
                /**
                 * returnMoney and returnqty read as 0 when their keys are absent,
                 * indistinguishable from zeros that were sent.
                 */
                private int returnMoney;
                private int returnqty;
                private Object salePromotionsRecord;
                private String saleUuid;
                /**
                 * score and scoreMoney are Strings here, though SaleDtoEntity holds same-named
                 * fields as int; code that combines line values with sale values must parse these
                 * first.
                 */
                private String score;
                private String scoreMoney;
                private String skuUuid;
                private int sort;
                private String status;
                private int totalMoney;
                private String unitCode;
                private String uuid;
                /**
                 * volume and weight are Object-typed, so numeric values arrive as Double and text
                 * as String.
                 */
                private Object volume;
                /**
                 * webserviceMoney is a separate int, not derived from totalMoney or factMoney.
                 */
                private int webserviceMoney;
                private Object weight;

                /**
                 * Getters below return fields unchanged; Object-typed ones may need a type check
                 * before use.
                 */
                public long getCreateDate() {
                    return createDate;
                }

                public Object getDeliverbillUuid() {
                    return deliverbillUuid;
                }

                public int getDeliverqty() {
                    return deliverqty;
                }

                public int getDiscount() {
                    return discount;
                }

                public int getFactMoney() {
                    return factMoney;
                }

                public Object getJsonExternalParams() {
                    return jsonExternalParams;
                }

                public Object getLogisticUuid() {
                    return logisticUuid;
                }

                public Object getMasterSaleDetailUuid() {
                    return masterSaleDetailUuid;
                }

                public String getMasterSku() {
                    return masterSku;
                }

                public Object getMemo() {
                    return memo;
                }

                public Object getModifyDate() {
                    return modifyDate;
                }

                public int getOriginalPrice() {
                    return originalPrice;
                }

                public int getPrice() {
                    return price;
                }

                public String getPromotionType() {
                    return promotionType;
                }

                public int getProviderMoney() {
                    return providerMoney;
                }

                public int getQuantity() {
                    return quantity;
                }

                public int getReducedMoney() {
                    return reducedMoney;
                }

                public int getReturnMoney() {
                    return returnMoney;
                }

                public int getReturnqty() {
                    return returnqty;
                }

                public Object getSalePromotionsRecord() {
                    return salePromotionsRecord;
                }

                public String getSaleUuid() {
                    return saleUuid;
                }

                public String getScore() {
                    return score;
                }

                public String getScoreMoney() {
                    return scoreMoney;
                }

                public String getSkuUuid() {
                    return skuUuid;
                }

                public int getSort() {
                    return sort;
                }

                public String getStatus() {
                    return status;
                }

                public int getTotalMoney() {
                    return totalMoney;
                }

                public String getUnitCode() {
                    return unitCode;
                }

                public String getUuid() {
                    return uuid;
                }

                public Object getVolume() {
                    return volume;
                }

                public int getWebserviceMoney() {
                    return webserviceMoney;
                }

                public Object getWeight() {
                    return weight;
                }

                /**
                 * Setters below assign without validation; an Object field accepts a value of any
                 * type.
                 */
                public void setCreateDate(long createDate) {
                    this.createDate = createDate;
                }

                public void setDeliverbillUuid(Object deliverbillUuid) {
                    this.deliverbillUuid = deliverbillUuid;
                }

                public void setDeliverqty(int deliverqty) {
                    this.deliverqty = deliverqty;
                }

                public void setDiscount(int discount) {
                    this.discount = discount;
                }

                public void setFactMoney(int factMoney) {
                    this.factMoney = factMoney;
                }

                public void setJsonExternalParams(Object jsonExternalParams) {
                    this.jsonExternalParams = jsonExternalParams;
                }

                public void setLogisticUuid(Object logisticUuid) {
                    this.logisticUuid = logisticUuid;
                }

                public void setMasterSaleDetailUuid(Object masterSaleDetailUuid) {
                    this.masterSaleDetailUuid = masterSaleDetailUuid;
                }

                public void setMasterSku(String masterSku) {
                    this.masterSku = masterSku;
                }

                public void setMemo(Object memo) {
                    this.memo = memo;
                }

                public void setModifyDate(Object modifyDate) {
                    this.modifyDate = modifyDate;
                }

                public void setOriginalPrice(int originalPrice) {
                    this.originalPrice = originalPrice;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public void setPromotionType(String promotionType) {
                    this.promotionType = promotionType;
                }

                public void setProviderMoney(int providerMoney) {
                    this.providerMoney = providerMoney;
                }

                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }

                public void setReducedMoney(int reducedMoney) {
                    this.reducedMoney = reducedMoney;
                }

                public void setReturnMoney(int returnMoney) {
                    this.returnMoney = returnMoney;
                }

                public void setReturnqty(int returnqty) {
                    this.returnqty = returnqty;
                }

                public void setSalePromotionsRecord(Object salePromotionsRecord) {
                    this.salePromotionsRecord = salePromotionsRecord;
                }

                public void setSaleUuid(String saleUuid) {
                    this.saleUuid = saleUuid;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public void setScoreMoney(String scoreMoney) {
                    this.scoreMoney = scoreMoney;
                }

                public void setSkuUuid(String skuUuid) {
                    this.skuUuid = skuUuid;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setTotalMoney(int totalMoney) {
                    this.totalMoney = totalMoney;
                }

                public void setUnitCode(String unitCode) {
                    this.unitCode = unitCode;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

                public void setVolume(Object volume) {
                    this.volume = volume;
                }

                public void setWebserviceMoney(int webserviceMoney) {
                    this.webserviceMoney = webserviceMoney;
                }

                /**
                 * Accepts any object, not only the Double or String Gson would produce for weight.
                 */
                public void setWeight(Object weight) {
                    this.weight = weight;
                }
            }
        }
    }
}
