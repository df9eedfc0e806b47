/*
 * Holds a response made of a list of entries, each nested down to detail lines. Data moves only
 * through paired getters and setters: the outer class keeps the list in data, and each DataEntity
 * keeps its own values plus a DeliverBillExternalParamBean and a list of
 * DeliverBillDetailDtosBean. Each detail line in turn has its own
 * DeliverBillDetailExternalParamDtoBean. No method checks, copies or derives a value, so whatever
 * is set comes back unchanged. Unset fields read as null, or as 0.0 for the doubles, and no class
 * declares a constructor, so each one starts empty and is filled through its setters.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * Extends BaseModel, so whatever that base declares comes along; this class adds only the data
 * list.
 */
public class LogisticsBean extends BaseModel {

    /**
     * Null until setData is called, and no empty list is put in its place, so callers that iterate
     * it must check for null first.
     */
    private List<DataEntity> data;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's contents.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here; passing
     * null puts the field back to its unset state.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built as new LogisticsBean.DataEntity() with no outer
     * LogisticsBean instance; each instance is one entry of the data list.
     */
    public static class DataEntity {
        /**
         * Fields named with Date are held as double. A whole count such as 1700000000000 is below
         * 2^53 and so stays exact, but plain string concatenation prints it as 1.7E12, so format
         * it as a long before showing it.
         */
        private double auditDate;
        private String auditUserUID;
        private String billNo;
        private String billStatus;
        private String billType;
        private String city;
        private String cityName;
        private String county;
        private String countyName;
        /**
         * Uses the same double storage as auditDate; it reads 0.0 when the value was never set,
         * and that can't be told apart from a real zero.
         */
        private double createDate;
        private String createrUID;
        /**
         * Nested object holding printCount and userNameOfDeliverBill; it is null when never set,
         * so callers of getDeliverBillExternalParam() must check it before reading from it.
         */
        private DeliverBillExternalParamBean deliverBillExternalParam;
        private String deliverOrgName;
        private String deliverOrgUID;
        private String detailAddress;
        private String factLogisticUuid;
        /**
         * Quantities are doubles, so a fractional value such as 2.5 is kept. Comparing
         * factQuantity with planQuantity using == can miss after arithmetic, so compare them with
         * a tolerance.
         */
        private double factQuantity;
        private String logisticBillId;
        private String memo;
        /**
         * Held as double like the other Date fields; see auditDate for the exactness limit and the
         * display format.
         */
        private double orderCreatedDateTime;
        private String orgName;
        private String orgUID;
        private String planLogisticUuid;
        /**
         * Paired with factQuantity; both default to 0.0, so a missing value and a zero quantity
         * look the same.
         */
        private double planQuantity;
        private String province;
        private String provinceName;
        private String reciverMobild;
        private String revicerUserName;
        private String saleNo;
        private String specifiedLogistics;
        private String type;
        private String uuid;
        /**
         * Detail lines of this entry; null until set, and stored and returned by reference like
         * the outer data list.
         */
        private List<DeliverBillDetailDtosBean> deliverBillDetailDtos;
        /**
         * Uses a wildcard element type: reading gives plain Object values that need a cast, and
         * nothing but null can be added through this reference.
         */
        private List<?> deliverBillSaleIdRelationList;

        /**
         * Returns the raw double with no conversion; any date formatting happens in callers.
         */
        public double getAuditDate() {
            return auditDate;
        }

        public void setAuditDate(double auditDate) {
            this.auditDate = auditDate;
        }

        public String getAuditUserUID() {
            return auditUserUID;
        }

        public void setAuditUserUID(String auditUserUID) {
            this.auditUserUID = auditUserUID;
        }

        public String getBillNo() {
            return billNo;
        }

        public void setBillNo(String billNo) {
            this.billNo = billNo;
        }

        public String getBillStatus() {
            return billStatus;
        }

        public void setBillStatus(String billStatus) {
            this.billStatus = billStatus;
        }

        public String getBillType() {
            return billType;
        }

        public void setBillType(String billType) {
            this.billType = billType;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public double getCreateDate() {
            return createDate;
        }

        public void setCreateDate(double createDate) {
            this.createDate = createDate;
        }

        public String getCreaterUID() {
            return createrUID;
        }

        public void setCreaterUID(String createrUID) {
            this.createrUID = createrUID;
        }

        /**
         * Returns the nested object itself, so setting its fields through the result changes this
         * entry.
         */
        public DeliverBillExternalParamBean getDeliverBillExternalParam() {
            return deliverBillExternalParam;
        }

        public void setDeliverBillExternalParam(DeliverBillExternalParamBean deliverBillExternalParam) {
            this.deliverBillExternalParam = deliverBillExternalParam;
        }

        public String getDeliverOrgName() {
            return deliverOrgName;
        }

        public void setDeliverOrgName(String deliverOrgName) {
            this.deliverOrgName = deliverOrgName;
        }

        public String getDeliverOrgUID() {
            return deliverOrgUID;
        }

        public void setDeliverOrgUID(String deliverOrgUID) {
            this.deliverOrgUID = deliverOrgUID;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getFactLogisticUuid() {
            return factLogisticUuid;
        }

        public void setFactLogisticUuid(String factLogisticUuid) {
            this.factLogisticUuid = factLogisticUuid;
        }

        public double getFactQuantity() {
            return factQuantity;
        }

        public void setFactQuantity(double factQuantity) {
            this.factQuantity = factQuantity;
        }

        public String getLogisticBillId() {
            return logisticBillId;
        }

        public void setLogisticBillId(String logisticBillId) {
            this.logisticBillId = logisticBillId;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public double getOrderCreatedDateTime() {
            return orderCreatedDateTime;
        }

        public void setOrderCreatedDateTime(double orderCreatedDateTime) {
            this.orderCreatedDateTime = orderCreatedDateTime;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgUID() {
            return orgUID;
        }

        public void setOrgUID(String orgUID) {
            this.orgUID = orgUID;
        }

        public String getPlanLogisticUuid() {
            return planLogisticUuid;
        }

        public void setPlanLogisticUuid(String planLogisticUuid) {
            this.planLogisticUuid = planLogisticUuid;
        }

        public double getPlanQuantity() {
            return planQuantity;
        }

        public void setPlanQuantity(double planQuantity) {
            this.planQuantity = planQuantity;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getReciverMobild() {
            return reciverMobild;
        }

        public void setReciverMobild(String reciverMobild) {
            this.reciverMobild = reciverMobild;
        }

        public String getRevicerUserName() {
            return revicerUserName;
        }

        public void setRevicerUserName(String revicerUserName) {
            this.revicerUserName = revicerUserName;
        }

        public String getSaleNo() {
            return saleNo;
        }

        public void setSaleNo(String saleNo) {
            this.saleNo = saleNo;
        }

        public String getSpecifiedLogistics() {
            return specifiedLogistics;
        }

        public void setSpecifiedLogistics(String specifiedLogistics) {
            this.specifiedLogistics = specifiedLogistics;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Returns the stored list itself; an empty list and null are different states, and null
         * only comes or goes through the setter.
         */
        public List<DeliverBillDetailDtosBean> getDeliverBillDetailDtos() {
            return deliverBillDetailDtos;
        }

        public void setDeliverBillDetailDtos(List<DeliverBillDetailDtosBean> deliverBillDetailDtos) {
            this.deliverBillDetailDtos = deliverBillDetailDtos;
        }

        /**
         * Returns the list as stored; callers cast each element to the type they expect, and a
         * wrong cast fails only at that point with ClassCastException.
         */
        public List<?> getDeliverBillSaleIdRelationList() {
            return deliverBillSaleIdRelationList;
        }

        /**
         * Accepts a list of any element type, for example a List<String> or a List<Map<String,
         * Object>>, and keeps that reference.
         */
        public void setDeliverBillSaleIdRelationList(List<?> deliverBillSaleIdRelationList) {
            this.deliverBillSaleIdRelationList = deliverBillSaleIdRelationList;
        }

        /**
         * Static nested holder reached through getDeliverBillExternalParam(); it starts empty and
         * is filled by its two setters.
         */
        public static class DeliverBillExternalParamBean {

            /**
             * Held as double, so a count of 3 reads back as 3.0; cast it to int before showing it
             * as a whole number.
             */
            private double printCount;
            private String userNameOfDeliverBill;

            public double getPrintCount() {
                return printCount;
            }

            public void setPrintCount(double printCount) {
                this.printCount = printCount;
            }

            public String getUserNameOfDeliverBill() {
                return userNameOfDeliverBill;
            }

            public void setUserNameOfDeliverBill(String userNameOfDeliverBill) {
                this.userNameOfDeliverBill = userNameOfDeliverBill;
            }
        }

        /**
         * Static nested class for one element of deliverBillDetailDtos; like the parent, it stores
         * every number as a double and every identifier as a String.
         */
        public static class DeliverBillDetailDtosBean {

            private String barcode;
            private String billStatus;
            private double createDate;
            private String createrUID;
            /**
             * Nested holder with its own printCount, separate from the one on the parent entry's
             * external param; it is null when never set.
             */
            private DeliverBillDetailExternalParamDtoBean deliverBillDetailExternalParamDto;
            private String deliverOrgUID;
            /**
             * Stored as a double even when the value is whole. Ordering by it should use
             * Double.compare, because casting 2.5 to int gives 2 and ties it with 2.0.
             */
            private double detailSort;
            private double discount;
            /**
             * Money amounts in this class are doubles, so sums carry binary rounding. For example,
             * 0.1 + 0.2 gives 0.30000000000000004, so round to the needed places before display or
             * comparison.
             */
            private double factPayMoney;
            private double factQuantity;
            /**
             * A double like createDate; see the parent's auditDate for the exactness limit and the
             * display format.
             */
            private double lastDate;
            private String lastUserUID;
            private String memo;
            private double planQuantity;
            /**
             * Another money double; the same rounding rule as factPayMoney applies.
             */
            private double providerMoney;
            private String saleDetailUID;
            private double score;
            private double scoreMoney;
            /**
             * skuPrice, totalMoney and the other amounts are set independently; no method here
             * multiplies price by quantity or checks that they agree.
             */
            private double skuPrice;
            private String skuTitle;
            private String skuUID;
            private double totalMoney;
            private String unitCode;
            private String unitName;
            private String uuid;
            private double volumn;
            private double webServiceMoney;
            private double weight;

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getBillStatus() {
                return billStatus;
            }

            public void setBillStatus(String billStatus) {
                this.billStatus = billStatus;
            }

            public double getCreateDate() {
                return createDate;
            }

            public void setCreateDate(double createDate) {
                this.createDate = createDate;
            }

            public String getCreaterUID() {
                return createrUID;
            }

            public void setCreaterUID(String createrUID) {
                this.createrUID = createrUID;
            }

            /**
             * Returns the nested holder itself, so setting printCount through the result changes
             * this line.
             */
            public DeliverBillDetailExternalParamDtoBean getDeliverBillDetailExternalParamDto() {
                return deliverBillDetailExternalParamDto;
            }

            public void setDeliverBillDetailExternalParamDto(DeliverBillDetailExternalParamDtoBean deliverBillDetailExternalParamDto) {
                this.deliverBillDetailExternalParamDto = deliverBillDetailExternalParamDto;
            }

            public String getDeliverOrgUID() {
                return deliverOrgUID;
            }

            public void setDeliverOrgUID(String deliverOrgUID) {
                this.deliverOrgUID = deliverOrgUID;
            }

            public double getDetailSort() {
                return detailSort;
            }

            public void setDetailSort(double detailSort) {
                this.detailSort = detailSort;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public double getFactPayMoney() {
                return factPayMoney;
            }

            public void setFactPayMoney(double factPayMoney) {
                this.factPayMoney = factPayMoney;
            }

            public double getFactQuantity() {
                return factQuantity;
            }

            public void setFactQuantity(double factQuantity) {
                this.factQuantity = factQuantity;
            }

            public double getLastDate() {
                return lastDate;
            }

            public void setLastDate(double lastDate) {
                this.lastDate = lastDate;
            }

            public String getLastUserUID() {
                return lastUserUID;
            }

            public void setLastUserUID(String lastUserUID) {
                this.lastUserUID = lastUserUID;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public double getPlanQuantity() {
                return planQuantity;
            }

            public void setPlanQuantity(double planQuantity) {
                this.planQuantity = planQuantity;
            }

            public double getProviderMoney() {
                return providerMoney;
            }

            public void setProviderMoney(double providerMoney) {
                this.providerMoney = providerMoney;
            }

            public String getSaleDetailUID() {
                return saleDetailUID;
            }

            public void setSaleDetailUID(String saleDetailUID) {
                this.saleDetailUID = saleDetailUID;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public double getScoreMoney() {
                return scoreMoney;
            }

            public void setScoreMoney(double scoreMoney) {
                this.scoreMoney = scoreMoney;
            }

            public double getSkuPrice() {
                return skuPrice;
            }

            public void setSkuPrice(double skuPrice) {
                this.skuPrice = skuPrice;
            }

            public String getSkuTitle() {
                return skuTitle;
            }

            public void setSkuTitle(String skuTitle) {
                this.skuTitle = skuTitle;
            }

            public String getSkuUID() {
                return skuUID;
            }

            public void setSkuUID(String skuUID) {
                this.skuUID = skuUID;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }

            public String getUnitCode() {
                return unitCode;
            }

            public void setUnitCode(String unitCode) {
                this.unitCode = unitCode;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public double getVolumn() {
                return volumn;
            }

            public void setVolumn(double volumn) {
                this.volumn = volumn;
            }

            public double getWebServiceMoney() {
                return webServiceMoney;
            }

            public void setWebServiceMoney(double webServiceMoney) {
                this.webServiceMoney = webServiceMoney;
            }

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            /**
             * Static nested holder for one detail line's printCount; it starts empty and is filled
             * by setPrintCount.
             */
            public static class DeliverBillDetailExternalParamDtoBean {

                /**
                 * A double like the parent's printCount, so a count of 1 reads back as 1.0.
                 */
                private double printCount;

                public double getPrintCount() {
                    return printCount;
                }

                public void setPrintCount(double printCount) {
                    this.printCount = printCount;
                }
            }
        }
    }
}
