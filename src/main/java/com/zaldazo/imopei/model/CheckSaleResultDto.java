/*
 * Carries the result of checking a sale: BaseModel's fields plus a DataEntity with identifiers, a
 * total, a status and three lists of failed items split by cause. Each Fail record names a SKU and
 * has fields for inventory counts, previous and current price, promotion ids and an error message.
 * The classes hold data only, with plain getters and setters and no checks on any value.
 */
package com.zaldazo.imopei.model;

import java.util.List;

public class CheckSaleResultDto extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return this.data;
    }

    public void setData(DataEntity dataEntity) {
        this.data = dataEntity;
    }

    /**
     * Does not implement Serializable, unlike CheckOrderResponseDto, so standard Java
     * serialization throws NotSerializableException when it reaches an instance.
     */
    public static class DataEntity {
        /**
         * Failures are spread over three separate lists rather than one map; each stays null until
         * its setter runs, so callers must check each one on its own.
         */
        private List<Fail> failInventoryList;
        private List<Fail> failPriceList;
        private List<Fail> failPromotionList;
        /**
         * Plain string; GoodsFailType from CheckOrderResponseDto is not used here, so values are
         * never checked against a fixed set.
         */
        private String failType;
        private String payDeadline;
        private String payOrderId;
        private String saleId;
        private String status;
        /**
         * Double here, where CheckOrderResponseDto uses Long; being boxed, it can be null, and
         * unboxing it then throws NullPointerException.
         */
        private Double totalAmount;
        private String uuid;

        /**
         * One failed SKU entry; the same class is used in all three failure lists, so which fields
         * are filled can differ between lists.
         */
        public static class Fail {
            private String assemblageUuid;
            /**
             * Prices are strings, so comparing them needs parsing: as text,
             * "12.50".compareTo("9.90") is negative because '1' sorts before '9', although 12.50
             * is the larger number.
             */
            private String currentPrice;
            private String errMsg;
            private String masterSku;
            /**
             * Integer counts can be null; a difference such as needInventory - residueInventory,
             * e.g. 5 - 3 = 2, unboxes both values and throws NullPointerException if either is
             * null.
             */
            private Integer needInventory;
            private String prePrice;
            /**
             * A string with the same name as the promotionType field of ImmediatelyRequestBean, so
             * values can be copied between the two without conversion.
             */
            private String promotionType;
            private String promotionUuid;
            private Integer residueInventory;
            private String skuUuid;
            private String suitMasterSkuUuid;

            public String getAssemblageUuid() {
                return this.assemblageUuid;
            }

            public String getCurrentPrice() {
                return this.currentPrice;
            }

            public String getErrMsg() {
                return this.errMsg;
            }

            public String getMasterSku() {
                return this.masterSku;
            }

            public Integer getNeedInventory() {
                return this.needInventory;
            }

            public String getPrePrice() {
                return this.prePrice;
            }

            public String getPromotionType() {
                return this.promotionType;
            }

            public String getPromotionUuid() {
                return this.promotionUuid;
            }

            public Integer getResidueInventory() {
                return this.residueInventory;
            }

            public String getSkuUuid() {
                return this.skuUuid;
            }

            public String getSuitMasterSkuUuid() {
                return this.suitMasterSkuUuid;
            }

            public void setAssemblageUuid(String assemblageUuid) {
                this.assemblageUuid = assemblageUuid;
            }

            public void setCurrentPrice(String currentPrice) {
                this.currentPrice = currentPrice;
            }

            public void setErrMsg(String errMsg) {
                this.errMsg = errMsg;
            }

            public void setMasterSku(String masterSku) {
                this.masterSku = masterSku;
            }

            public void setNeedInventory(Integer needInventory) {
                this.needInventory = needInventory;
            }

            public void setPrePrice(String prePrice) {
                this.prePrice = prePrice;
            }

            public void setPromotionType(String promotionType) {
                this.promotionType = promotionType;
            }

            public void setPromotionUuid(String promotionUuid) {
                this.promotionUuid = promotionUuid;
            }

            public void setResidueInventory(Integer residueInventory) {
                this.residueInventory = residueInventory;
            }

            public void setSkuUuid(String skuUuid) {
                this.skuUuid = skuUuid;
            }

            public void setSuitMasterSkuUuid(String suitMasterSkuUuid) {
                this.suitMasterSkuUuid = suitMasterSkuUuid;
            }
        }

        /**
         * Returns the stored list reference, so changes made by the caller show up here; null
         * until set.
         */
        public List<Fail> getFailInventoryList() {
            return this.failInventoryList;
        }

        public List<Fail> getFailPriceList() {
            return this.failPriceList;
        }

        public List<Fail> getFailPromotionList() {
            return this.failPromotionList;
        }

        public String getFailType() {
            return this.failType;
        }

        public String getPayDeadline() {
            return this.payDeadline;
        }

        public String getPayOrderId() {
            return this.payOrderId;
        }

        public String getSaleId() {
            return this.saleId;
        }

        public String getStatus() {
            return this.status;
        }

        /**
         * May return null; assigning the result to a primitive double then throws
         * NullPointerException.
         */
        public Double getTotalAmount() {
            return this.totalAmount;
        }

        public String getUuid() {
            return this.uuid;
        }

        public void setFailInventoryList(List<Fail> failInventoryList) {
            this.failInventoryList = failInventoryList;
        }

        public void setFailPriceList(List<Fail> failPriceList) {
            this.failPriceList = failPriceList;
        }

        public void setFailPromotionList(List<Fail> failPromotionList) {
            this.failPromotionList = failPromotionList;
        }

        public void setFailType(String failType) {
            this.failType = failType;
        }

        public void setPayDeadline(String payDeadline) {
            this.payDeadline = payDeadline;
        }

        public void setPayOrderId(String payOrderId) {
            this.payOrderId = payOrderId;
        }

        public void setSaleId(String saleId) {
            this.saleId = saleId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotalAmount(Double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
