/*
 * Adds the result of a cart selection change to BaseModel: total and service price as doubles, two
 * flags, a message and the promotion groups that changed.
 */
package com.zaldazo.imopei.model;

import java.util.List;

public class ShoppingCarSelectedResponseDto extends BaseModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing
     * ShoppingCarSelectedResponseDto.
     */
    public static class DataEntity {

        /**
         * Prices here are double, unlike the Long prices in the cart line and sku models.
         */
        private double totalPrice;
        private double servicePrice;
        /**
         * Primitive booleans read false when never set.
         */
        private boolean changeTips;
        private boolean flushCar;
        private String flushMessage;
        /**
         * Same type as the cart's promotion groups, so changed groups can be compared with the
         * current ones by their fields.
         */
        private List<ShoppingCarFrontPromotionGroup> changePromotionInfoList;

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public double getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(double servicePrice) {
            this.servicePrice = servicePrice;
        }

        public boolean isChangeTips() {
            return changeTips;
        }

        public void setChangeTips(boolean changeTips) {
            this.changeTips = changeTips;
        }

        public boolean isFlushCar() {
            return flushCar;
        }

        public void setFlushCar(boolean flushCar) {
            this.flushCar = flushCar;
        }

        public String getFlushMessage() {
            return flushMessage;
        }

        public void setFlushMessage(String flushMessage) {
            this.flushMessage = flushMessage;
        }

        public List<ShoppingCarFrontPromotionGroup> getChangePromotionInfoList() {
            return changePromotionInfoList;
        }

        public void setChangePromotionInfoList(List<ShoppingCarFrontPromotionGroup> changePromotionInfoList) {
            this.changePromotionInfoList = changePromotionInfoList;
        }

    }
}
