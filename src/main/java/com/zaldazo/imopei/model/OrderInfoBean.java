/*
 * Models the response for one order's details as a tree. The root wraps a DataEntity, which pairs
 * an image URL string with a MyOrderDetailsDtoEntity. That entity holds the order's identifiers,
 * money totals and counts, one delivery address, and a list of product groups, and each group
 * holds its own list of SKU detail entries. Every class here only stores values through a getter
 * and setter per field and fills no defaults. A reader therefore walks getData(), then
 * getMyOrderDetailsDto(), then the lists, checking for null at each level.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 订单详情
 */
public class OrderInfoBean extends BaseModel {
    /**
     * Root of the payload. It stays null until set, so it must be checked before any nested value
     * is read.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Sits beside the order details, not inside them, so code holding only a
         * MyOrderDetailsDtoEntity cannot reach this value.
         */
        private String imgUrl;
        private MyOrderDetailsDtoEntity myOrderDetailsDto;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public MyOrderDetailsDtoEntity getMyOrderDetailsDto() {
            return myOrderDetailsDto;
        }

        public void setMyOrderDetailsDto(MyOrderDetailsDtoEntity myOrderDetailsDto) {
            this.myOrderDetailsDto = myOrderDetailsDto;
        }

        /**
         * Flat summary of one order plus two nested parts. The sale and pay identifiers and the
         * status are strings, while every amount and count is a double.
         */
        public static class MyOrderDetailsDtoEntity {
            private String saleId;
            private String orderPayId;
            private String status;
            /**
             * The five money fields are independent doubles. Nothing here ties totalMoney to
             * productMoney minus the discounts, so any such relation holds only if the sender
             * keeps it.
             */
            private double totalMoney;
            private double providerMoney;
            private double productMoney;
            private double couponReducedPrice;
            private double preferentialPrice;
            /**
             * Quantities are doubles rather than ints, so a count of 3 is held as 3.0. It needs a
             * cast or rounding before it is used as an index or shown as a whole number.
             */
            private double integralQuantity;
            private double totalQuantity;
            /**
             * Both dates are plain doubles with no unit attached. Turning them into a calendar
             * value is left to whoever reads this object.
             */
            private double createDate;
            private double payDate;
            /**
             * A single address object per order, not a list.
             */
            private OrganizationLogisticaddressDto organizationLogisticaddressDto;
            /**
             * Product groups, each with a name and uuid. The list may be null or empty, and an
             * empty list just means there are no groups.
             */
            private List<ListProductGroupingDtoEntity> listProductGroupingDto;

            public String getSaleId() {
                return saleId;
            }

            public void setSaleId(String saleId) {
                this.saleId = saleId;
            }

            public String getOrderPayId() {
                return orderPayId;
            }

            public void setOrderPayId(String orderPayId) {
                this.orderPayId = orderPayId;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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

            public double getProductMoney() {
                return productMoney;
            }

            public void setProductMoney(double productMoney) {
                this.productMoney = productMoney;
            }

            public double getCouponReducedPrice() {
                return couponReducedPrice;
            }

            public void setCouponReducedPrice(double couponReducedPrice) {
                this.couponReducedPrice = couponReducedPrice;
            }

            public double getPreferentialPrice() {
                return preferentialPrice;
            }

            public void setPreferentialPrice(double preferentialPrice) {
                this.preferentialPrice = preferentialPrice;
            }

            public double getIntegralQuantity() {
                return integralQuantity;
            }

            public void setIntegralQuantity(double integralQuantity) {
                this.integralQuantity = integralQuantity;
            }

            public double getTotalQuantity() {
                return totalQuantity;
            }

            public void setTotalQuantity(double totalQuantity) {
                this.totalQuantity = totalQuantity;
            }

            public double getCreateDate() {
                return createDate;
            }

            public void setCreateDate(double createDate) {
                this.createDate = createDate;
            }

            public double getPayDate() {
                return payDate;
            }

            public void setPayDate(double payDate) {
                this.payDate = payDate;
            }

            public OrganizationLogisticaddressDto getOrganizationLogisticaddressDto() {
                return organizationLogisticaddressDto;
            }

            public void setOrganizationLogisticaddressDto(OrganizationLogisticaddressDto organizationLogisticaddressDto) {
                this.organizationLogisticaddressDto = organizationLogisticaddressDto;
            }

            public List<ListProductGroupingDtoEntity> getListProductGroupingDto() {
                return listProductGroupingDto;
            }

            public void setListProductGroupingDto(List<ListProductGroupingDtoEntity> listProductGroupingDto) {
                this.listProductGroupingDto = listProductGroupingDto;
            }

            /**
             * Receiver name, mobile and address are three separate strings. Nothing here formats
             * or joins them.
             */
            public static class OrganizationLogisticaddressDto {
                private String receiver;
                private String receiverMobile;
                private String receiverAddress;

                public String getReceiver() {
                    return receiver;
                }

                public void setReceiver(String receiver) {
                    this.receiver = receiver;
                }

                public String getReceiverMobile() {
                    return receiverMobile;
                }

                public void setReceiverMobile(String receiverMobile) {
                    this.receiverMobile = receiverMobile;
                }

                public String getReceiverAddress() {
                    return receiverAddress;
                }

                public void setReceiverAddress(String receiverAddress) {
                    this.receiverAddress = receiverAddress;
                }
            }

            /**
             * One named group and its SKU entries. ListProductSkuDetailsDtoEntity is used without
             * an import, so by Java's rules it belongs to this same package.
             */
            public static class ListProductGroupingDtoEntity {
                private String groupName;
                private String groupUuid;
                /**
                 * The second level of lists: reaching one SKU means stepping from the order to the
                 * group list and then into this list, with a null check at each step.
                 */
                private List<ListProductSkuDetailsDtoEntity> listProductSkuDetailsDto;

                public String getGroupName() {
                    return groupName;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public String getGroupUuid() {
                    return groupUuid;
                }

                public void setGroupUuid(String groupUuid) {
                    this.groupUuid = groupUuid;
                }

                public List<ListProductSkuDetailsDtoEntity> getListProductSkuDetailsDto() {
                    return listProductSkuDetailsDto;
                }

                public void setListProductSkuDetailsDto(List<ListProductSkuDetailsDtoEntity> listProductSkuDetailsDto) {
                    this.listProductSkuDetailsDto = listProductSkuDetailsDto;
                }
            }
        }
    }
}
