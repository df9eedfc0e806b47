/*
 * Response model for a page of goods that can be exchanged for points. data holds a total and a
 * list of RowsBean entries, one per product and SKU. Each row carries product and SKU identifiers,
 * an image string, price and points cost, an exchanged count, available stock and an exchange
 * quota, all as plain fields behind accessors. No limit is enforced here: comparing the exchanged
 * count with the quota or the stock is left to the code that reads these rows.
 */
package com.zaldazo.imopei.model;

import java.util.List;

public class PointsGoodsListBean extends BaseModel {

    /**
     * Stays null until set, so callers must check it before reading total or rows.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored apart from rows as a double, so it need not equal rows.size(); callers wanting a
         * count convert it themselves.
         */
        private double total;
        /**
         * Null until set; an unset list is not replaced with an empty one, so iteration needs a
         * null check.
         */
        private List<RowsBean> rows;

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One exchangeable item, identified by prodUID together with skuUID.
         */
        public static class RowsBean {

            private String prodUID;
            private String prodTitle;
            private String productPurchaseType;
            /**
             * price, exchangeIntegral and purchaseMoney are ints, so they hold whole numbers only
             * and read as 0 when never set.
             */
            private int price;
            private int exchangeIntegral;
            private int alreadyExchangeQuantity;
            private int purchaseMoney;
            private String skuUID;
            private String skuImg;
            /**
             * Primitive boolean with an isNewProd getter, so an unset value reads as false.
             */
            private boolean newProd;
            /**
             * Both counts are ints defaulting to 0; no check ties availableStock or
             * quotaExchangeQuantity to alreadyExchangeQuantity.
             */
            private int availableStock;
            private int quotaExchangeQuantity;

            public String getProdUID() {
                return prodUID;
            }

            public void setProdUID(String prodUID) {
                this.prodUID = prodUID;
            }

            public String getProdTitle() {
                return prodTitle;
            }

            public void setProdTitle(String prodTitle) {
                this.prodTitle = prodTitle;
            }

            public String getProductPurchaseType() {
                return productPurchaseType;
            }

            public void setProductPurchaseType(String productPurchaseType) {
                this.productPurchaseType = productPurchaseType;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getExchangeIntegral() {
                return exchangeIntegral;
            }

            public void setExchangeIntegral(int exchangeIntegral) {
                this.exchangeIntegral = exchangeIntegral;
            }

            public int getAlreadyExchangeQuantity() {
                return alreadyExchangeQuantity;
            }

            public void setAlreadyExchangeQuantity(int alreadyExchangeQuantity) {
                this.alreadyExchangeQuantity = alreadyExchangeQuantity;
            }

            public int getPurchaseMoney() {
                return purchaseMoney;
            }

            public void setPurchaseMoney(int purchaseMoney) {
                this.purchaseMoney = purchaseMoney;
            }

            public String getSkuUID() {
                return skuUID;
            }

            public void setSkuUID(String skuUID) {
                this.skuUID = skuUID;
            }

            public String getSkuImg() {
                return skuImg;
            }

            public void setSkuImg(String skuImg) {
                this.skuImg = skuImg;
            }

            public boolean isNewProd() {
                return newProd;
            }

            public void setNewProd(boolean newProd) {
                this.newProd = newProd;
            }

            public int getAvailableStock() {
                return availableStock;
            }

            public void setAvailableStock(int availableStock) {
                this.availableStock = availableStock;
            }

            public int getQuotaExchangeQuantity() {
                return quotaExchangeQuantity;
            }

            public void setQuotaExchangeQuantity(int quotaExchangeQuantity) {
                this.quotaExchangeQuantity = quotaExchangeQuantity;
            }
        }
    }
}
