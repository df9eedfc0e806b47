/*
 * Brand list response nested as data, then rows, then brandName and brandImage. Each level is null
 * when absent, and getRows returns the stored list itself, so changes to it show through the bean.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 品牌列表
 */
public class BrandBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private List<RowsEntity> rows;

        public List<RowsEntity> getRows() {
            return rows;
        }

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        /**
         * brandImage is a plain string; nothing here loads or checks it.
         */
        public static class RowsEntity {
            private String brandName;
            private String brandImage;

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getBrandImage() {
                return brandImage;
            }

            public void setBrandImage(String brandImage) {
                this.brandImage = brandImage;
            }
        }
    }
}
