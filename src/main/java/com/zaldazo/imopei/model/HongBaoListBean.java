/*
 * Models one list response: BaseModel's fields, an extra number, and a DataEntity holding rows and
 * a total. Each RowsEntity records one send, with a bill number, the order payment and sent
 * amounts, a date as text, sender and organization ids, a status and a remark. All numbers here
 * are primitive doubles, so values that were never set read as 0.0 rather than null, and amounts
 * are subject to binary floating-point rounding.
 */
package com.zaldazo.imopei.model;

import java.util.List;

public class HongBaoListBean extends BaseModel {
    private DataEntity data;
    /**
     * Primitive double, so it reads 0.0 when never set, with no way to tell that apart from a real
     * zero.
     */
    private double extra;

    public static class DataEntity {
        private List<RowsEntity> rows;
        /**
         * Set independently of rows, so nothing here keeps it equal to rows.size().
         */
        private double total;

        public static class RowsEntity {
            private String mchBillno;
            /**
             * Doubles round in binary, e.g. 0.1 + 0.2 gives 0.30000000000000004, so sums of these
             * amounts need rounding or BigDecimal before display or equality checks.
             */
            private double orderPayMoney;
            private String remark;
            /**
             * Kept as text; nothing here parses it, so sorting by this field sorts by characters,
             * not by time.
             */
            private String sendDate;
            private double sendMoney;
            private String sendOrgUuid;
            /**
             * Plain string status; compare it by value with equals, since == checks identity.
             */
            private String sendStatus;
            private String sendUser;
            private String uuid;

            public String getMchBillno() {
                return this.mchBillno;
            }


            public double getOrderPayMoney() {
                return this.orderPayMoney;
            }


            public String getRemark() {
                return this.remark;
            }


            public String getSendDate() {
                return this.sendDate;
            }


            public double getSendMoney() {
                return this.sendMoney;
            }


            public String getSendOrgUuid() {
                return this.sendOrgUuid;
            }


            public String getSendStatus() {
                return this.sendStatus;
            }


            public String getSendUser() {
                return this.sendUser;
            }


            public String getUuid() {
                return this.uuid;
            }


            public void setMchBillno(String mchBillno) {
                this.mchBillno = mchBillno;
            }


            public void setOrderPayMoney(double orderPayMoney) {
                this.orderPayMoney = orderPayMoney;
            }


            public void setRemark(String remark) {
                this.remark = remark;
            }


            public void setSendDate(String sendDate) {
                this.sendDate = sendDate;
            }


            public void setSendMoney(double sendMoney) {
                this.sendMoney = sendMoney;
            }


            public void setSendOrgUuid(String sendOrgUuid) {
                this.sendOrgUuid = sendOrgUuid;
            }


            public void setSendStatus(String sendStatus) {
                this.sendStatus = sendStatus;
            }


            public void setSendUser(String sendUser) {
                this.sendUser = sendUser;
            }


            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }


        /**
         * Returns the stored list reference; null until setRows runs, so callers must check before
         * iterating.
         */
        public List<RowsEntity> getRows() {
            return this.rows;
        }


        public double getTotal() {
            return this.total;
        }


        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }


        public void setTotal(double total) {
            this.total = total;
        }
    }


    public DataEntity getData() {
        return this.data;
    }


    public double getExtra() {
        return this.extra;
    }


    public void setData(DataEntity dataEntity) {
        this.data = dataEntity;
    }


    public void setExtra(double extra) {
        this.extra = extra;
    }
}
