/*
 * Response whose data holds a single tranceNum string. The name is spelled as it stands, and a
 * name-based mapper reads exactly that key.
 */
package com.zaldazo.imopei.model;

/**
 * 绑卡短信发送结果
 */
public class BankCardsAddTwoBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String tranceNum;

        public String getTranceNum() {
            return tranceNum;
        }

        public void setTranceNum(String tranceNum) {
            this.tranceNum = tranceNum;
        }
    }
}
