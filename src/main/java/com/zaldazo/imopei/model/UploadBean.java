/*
 * Image upload response: the inherited base fields plus a data object holding one URL string, read
 * through getMobile_url, and data stays null if the response had none.
 */
package com.zaldazo.imopei.model;

/**
 * 图片上传结果
 */
public class UploadBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String mobile_url;

        public String getMobile_url() {
            return mobile_url;
        }

        public void setMobile_url(String mobile_url) {
            this.mobile_url = mobile_url;
        }
    }
}
