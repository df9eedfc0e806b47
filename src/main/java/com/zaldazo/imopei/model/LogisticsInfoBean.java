/*
 * Models the logistics response: data is a list of bills, each with an id, package count, total
 * price and picture address. Beside it, extra holds one LogisticCompanyMapBean with the carrier's
 * name and contact strings, so this type gives one set of company details per response, not one
 * per bill. DataEntity here is also reused by LogisticsKDInfoBean, so changing its fields changes
 * both responses.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 订单的物流单列表，extra 里带物流公司信息
 */
public class LogisticsInfoBean extends BaseModel {
    private List<DataEntity> data;
    private ExtraBean extra;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    /**
     * One logistics bill; the id and picture address are strings with no format checks.
     */
    public static class DataEntity {
        private String logisticBillId;
        /**
         * Primitive int; a count never set reads as 0.
         */
        private int packageQuantity;
        /**
         * A long amount; as a primitive it reads 0 when not set, the same as a real zero total.
         */
        private long logisticTotalPrice;
        private String billPicURI;

        public String getLogisticBillId() {
            return logisticBillId;
        }

        public void setLogisticBillId(String logisticBillId) {
            this.logisticBillId = logisticBillId;
        }

        public int getPackageQuantity() {
            return packageQuantity;
        }

        public void setPackageQuantity(int packageQuantity) {
            this.packageQuantity = packageQuantity;
        }

        public long getLogisticTotalPrice() {
            return logisticTotalPrice;
        }

        public void setLogisticTotalPrice(long logisticTotalPrice) {
            this.logisticTotalPrice = logisticTotalPrice;
        }

        public String getBillPicURI() {
            return billPicURI;
        }

        public void setBillPicURI(String billPicURI) {
            this.billPicURI = billPicURI;
        }
    }

    /**
     * Holds only the company map; extra or its map can be null, so check both before reading
     * company fields.
     */
    public static class ExtraBean {
        private LogisticCompanyMapBean logisticCompanyMap;

        public LogisticCompanyMapBean getLogisticCompanyMap() {
            return logisticCompanyMap;
        }

        public void setLogisticCompanyMap(LogisticCompanyMapBean logisticCompanyMap) {
            this.logisticCompanyMap = logisticCompanyMap;
        }

        /**
         * Carrier details as four independent strings; tel and mobile are separate fields, and
         * either may be null when the other is set.
         */
        public static class LogisticCompanyMapBean {
            private String logisticCompanyName;
            private String logisticCompanyTel;
            private String logisticCompanyMobile;
            private String logisticCompanyAddress;

            public String getLogisticCompanyName() {
                return logisticCompanyName;
            }

            public void setLogisticCompanyName(String logisticCompanyName) {
                this.logisticCompanyName = logisticCompanyName;
            }

            public String getLogisticCompanyTel() {
                return logisticCompanyTel;
            }

            public void setLogisticCompanyTel(String logisticCompanyTel) {
                this.logisticCompanyTel = logisticCompanyTel;
            }

            public String getLogisticCompanyMobile() {
                return logisticCompanyMobile;
            }

            public void setLogisticCompanyMobile(String logisticCompanyMobile) {
                this.logisticCompanyMobile = logisticCompanyMobile;
            }

            public String getLogisticCompanyAddress() {
                return logisticCompanyAddress;
            }

            public void setLogisticCompanyAddress(String logisticCompanyAddress) {
                this.logisticCompanyAddress = logisticCompanyAddress;
            }
        }
    }
}
