/*
 * Wraps one DataEntity of four order counts under BaseModel; the values pass through the setters
 * and getters unchanged.
 */
package com.zaldazo.imopei.model;

/**
 * @ClassName: OrderStatusSumBean
 * @Description: 各个状态下的订单数量
 */
public class OrderStatusSumBean extends BaseModel {

    /**
     * Null until setData runs, so getData().getAuditSum() throws NullPointerException on a bean
     * that was never filled.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static nested class, so it is built without an outer OrderStatusSumBean instance; any count
     * that was never set reads 0.0.
     */
    public static class DataEntity {

        /**
         * Counts are held as double, so 5 reads back as 5.0; cast to int or format without
         * decimals before showing them as whole numbers.
         */
        private double auditSum;
        private double cancelSum;
        private double waitPaySum;
        private double waitSignForExpressDeliverySum;

        public double getAuditSum() {
            return auditSum;
        }

        public void setAuditSum(double auditSum) {
            this.auditSum = auditSum;
        }

        public double getCancelSum() {
            return cancelSum;
        }

        public void setCancelSum(double cancelSum) {
            this.cancelSum = cancelSum;
        }

        public double getWaitPaySum() {
            return waitPaySum;
        }

        public void setWaitPaySum(double waitPaySum) {
            this.waitPaySum = waitPaySum;
        }

        public double getWaitSignForExpressDeliverySum() {
            return waitSignForExpressDeliverySum;
        }

        public void setWaitSignForExpressDeliverySum(double waitSignForExpressDeliverySum) {
            this.waitSignForExpressDeliverySum = waitSignForExpressDeliverySum;
        }
    }
}
