/*
 * Response model extending BaseModel whose data holds one period's summary: a month value, added
 * and removed totals, and a list of detail entries. Each ExpDetailListEntity describes one balance
 * change. It holds the amounts before and after the change, the changed amount both as a number
 * and as a string, a frozen amount, a time, and order and trade identifiers. Every level is a
 * plain mutable bean that is filled through setters and read through getters, and nothing is
 * computed.
 */
package com.zaldazo.imopei.model;

import java.util.List;

public class BillListBean extends BaseModel {
    /**
     * Null until setData runs; getData returns it as is.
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
         * Declared as double, so a month such as 5 is held and returned as 5.0.
         */
        private double month;
        private double addAmount;
        private double removeAmount;
        /**
         * Null until set, so getExpDetailList can return null rather than an empty list.
         */
        private List<ExpDetailListEntity> expDetailList;

        public double getAddAmount() {
            return addAmount;
        }

        public List<ExpDetailListEntity> getExpDetailList() {
            return expDetailList;
        }

        public double getMonth() {
            return month;
        }

        public double getRemoveAmount() {
            return removeAmount;
        }

        public void setAddAmount(double addAmount) {
            this.addAmount = addAmount;
        }

        public void setExpDetailList(List<ExpDetailListEntity> expDetailList) {
            this.expDetailList = expDetailList;
        }

        public void setMonth(double month) {
            this.month = month;
        }

        public void setRemoveAmount(double removeAmount) {
            this.removeAmount = removeAmount;
        }

        /**
         * Static nested two levels down, so entries can be built without any outer object.
         */
        public static class ExpDetailListEntity {
            private String accountSetName;
            private String tradeNo;
            /**
             * extendInfo and extendInfoName are separate strings; neither setter derives one from
             * the other.
             */
            private String extendInfo;
            private String bizOrderNo;
            /**
             * curAmount, oriAmount, curFreezenAmount and chgAmount are doubles, and because 0.1
             * plus 0.2 gives 0.30000000000000004, sums of them can show binary rounding error.
             */
            private double curAmount;
            private double oriAmount;
            private double curFreezenAmount;
            private double chgAmount;
            /**
             * Kept as a String beside the numeric chgAmount, and nothing here converts between the
             * two.
             */
            private String surfaceChgAmount;
            /**
             * Held as a String, with no parsing or format check in this class.
             */
            private String changeTime;
            private String extendInfoName;

            public String getAccountSetName() {
                return accountSetName;
            }

            public String getBizOrderNo() {
                return bizOrderNo;
            }

            public String getChangeTime() {
                return changeTime;
            }

            public double getChgAmount() {
                return chgAmount;
            }

            public double getCurAmount() {
                return curAmount;
            }

            public double getCurFreezenAmount() {
                return curFreezenAmount;
            }

            public String getExtendInfo() {
                return extendInfo;
            }

            public String getExtendInfoName() {
                return extendInfoName;
            }

            public double getOriAmount() {
                return oriAmount;
            }

            public String getSurfaceChgAmount() {
                return surfaceChgAmount;
            }

            public String getTradeNo() {
                return tradeNo;
            }

            public void setAccountSetName(String accountSetName) {
                this.accountSetName = accountSetName;
            }

            public void setBizOrderNo(String bizOrderNo) {
                this.bizOrderNo = bizOrderNo;
            }

            public void setChangeTime(String changeTime) {
                this.changeTime = changeTime;
            }

            public void setChgAmount(double chgAmount) {
                this.chgAmount = chgAmount;
            }

            public void setCurAmount(double curAmount) {
                this.curAmount = curAmount;
            }

            public void setCurFreezenAmount(double curFreezenAmount) {
                this.curFreezenAmount = curFreezenAmount;
            }

            public void setExtendInfo(String extendInfo) {
                this.extendInfo = extendInfo;
            }

            public void setExtendInfoName(String extendInfoName) {
                this.extendInfoName = extendInfoName;
            }

            public void setOriAmount(double oriAmount) {
                this.oriAmount = oriAmount;
            }

            public void setSurfaceChgAmount(String surfaceChgAmount) {
                this.surfaceChgAmount = surfaceChgAmount;
            }

            public void setTradeNo(String tradeNo) {
                this.tradeNo = tradeNo;
            }
        }
    }


}
