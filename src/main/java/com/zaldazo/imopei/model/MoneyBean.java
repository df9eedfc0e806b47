/*
 * Wraps a balance held in a boxed Float, which is null when not set.
 */
package com.zaldazo.imopei.model;

/**
 * 钱包余额（单位：分）
 */
public class MoneyBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Float keeps about 7 significant digits, so integers above 16,777,216 are not all exact;
         * 16,777,217 is stored as 16,777,216.
         */
        private Float allAmount;

        public Float getAllAmount() {
            return allAmount;
        }

        public void setAllAmount(Float allAmount) {
            this.allAmount = allAmount;
        }
    }
}
