/*
 * Response whose data holds an int result. Since int starts at 0, a missing result reads as 0, the
 * same as an explicit 0.
 */
package com.zaldazo.imopei.model;

/**
 * 商品收藏情况，result 为 1 表示已收藏
 */
public class CollectInfoBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private int result;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
