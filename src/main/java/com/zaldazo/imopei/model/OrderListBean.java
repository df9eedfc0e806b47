/*
 * Models one page of the order list. The root wraps a DataEntity holding an image URL string and a
 * ResponseResultEntity, whose rows list has one RowsEntity per order. Each row carries
 * identifiers, status, payment form, money and quantity. It also has a short list of
 * SaleDetailListEntity items that give only a SKU name and image. All classes only store values,
 * so an empty page shows only as a null or empty rows list.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 订单列表（分页）
 */
public class OrderListBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * One value for the whole page rather than one per row.
         */
        private String imgUrl;
        private ResponseResultEntity responseResult;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public ResponseResultEntity getResponseResult() {
            return responseResult;
        }

        public void setResponseResult(ResponseResultEntity responseResult) {
            this.responseResult = responseResult;
        }

        public static class ResponseResultEntity {
            /**
             * Only the page's rows are modeled. A null or empty list is the only sign here that no
             * orders came back.
             */
            private List<RowsEntity> rows;

            public List<RowsEntity> getRows() {
                return rows;
            }

            public void setRows(List<RowsEntity> rows) {
                this.rows = rows;
            }

            public static class RowsEntity {
                /**
                 * The row has both a uuid and a saleId. They are distinct fields and may hold
                 * different values.
                 */
                private String uuid;
                private String saleId;
                private String payOrderId;
                private String status;
                /**
                 * Kept as raw text, like status. Any mapping to labels happens outside this class.
                 */
                private String clearingForm;
                /**
                 * Money stays double here while totalQuantity is an int, unlike OrderInfoBean
                 * where quantity is a double. Copying between the two needs a conversion.
                 */
                private double totalMoney;
                private double providerMoney;
                private int totalQuantity;
                /**
                 * Preview items per order. Only name and image are modeled, so per-item price or
                 * quantity cannot be read from this list.
                 */
                private List<SaleDetailListEntity> saleDetailList;

                public String getUuid() {
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

                public String getSaleId() {
                    return saleId;
                }

                public void setSaleId(String saleId) {
                    this.saleId = saleId;
                }

                public String getPayOrderId() {
                    return payOrderId;
                }

                public void setPayOrderId(String payOrderId) {
                    this.payOrderId = payOrderId;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getClearingForm() {
                    return clearingForm;
                }

                public void setClearingForm(String clearingForm) {
                    this.clearingForm = clearingForm;
                }

                public double getTotalMoney() {
                    return totalMoney;
                }

                public void setTotalMoney(double totalMoney) {
                    this.totalMoney = totalMoney;
                }

                public double getProviderMoney() {
                    return providerMoney;
                }

                public void setProviderMoney(double providerMoney) {
                    this.providerMoney = providerMoney;
                }

                public int getTotalQuantity() {
                    return totalQuantity;
                }

                public void setTotalQuantity(int totalQuantity) {
                    this.totalQuantity = totalQuantity;
                }

                public List<SaleDetailListEntity> getSaleDetailList() {
                    return saleDetailList;
                }

                public void setSaleDetailList(List<SaleDetailListEntity> saleDetailList) {
                    this.saleDetailList = saleDetailList;
                }

                /**
                 * Minimal line item made of two strings, either of which may be null.
                 */
                public static class SaleDetailListEntity {
                    private String productSkuName;
                    private String productSkuImg;

                    public String getProductSkuName() {
                        return productSkuName;
                    }

                    public void setProductSkuName(String productSkuName) {
                        this.productSkuName = productSkuName;
                    }

                    public String getProductSkuImg() {
                        return productSkuImg;
                    }

                    public void setProductSkuImg(String productSkuImg) {
                        this.productSkuImg = productSkuImg;
                    }
                }
            }
        }
    }
}
