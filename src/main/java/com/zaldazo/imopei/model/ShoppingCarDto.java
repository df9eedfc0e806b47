/*
 * Models the cart as a list of category groups, each with a category name and its own list of
 * CarInfo items.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 购物车列表，按分类分组
 */
public class ShoppingCarDto extends BaseModel {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String cateTypeName;
        /**
         * CarInfo is used without an import, so it belongs to this package. A group may carry a
         * null or empty item list.
         */
        private List<CarInfo> carInfoList;

        public String getCateTypeName() {
            return cateTypeName;
        }

        public void setCateTypeName(String cateTypeName) {
            this.cateTypeName = cateTypeName;
        }

        public List<CarInfo> getCarInfoList() {
            return carInfoList;
        }

        public void setCarInfoList(List<CarInfo> carInfoList) {
            this.carInfoList = carInfoList;
        }
    }
}
