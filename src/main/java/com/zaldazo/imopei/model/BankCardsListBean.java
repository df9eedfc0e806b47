/*
 * Bound-card list response. Each DataEntity has bankName, bankCardNo, a double cardType and an
 * extend string. DataEntity implements Serializable, so one entry can be written by Java
 * serialization on its own; the outer bean and ExtendStr do not.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.List;

/**
 * 已绑定的银行卡列表
 */
public class BankCardsListBean extends BaseModel {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private String bankName;
        private String bankCardNo;
        private double cardType;
        /**
         * extend stays a plain string; nothing here turns it into an ExtendStr.
         */
        private String extend;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public double getCardType() {
            return cardType;
        }

        public void setCardType(double cardType) {
            this.cardType = cardType;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }
    }

    /**
     * Holds only bankLogo and is not linked to any field above by the code shown.
     */
    public static class ExtendStr {
        private String bankLogo;

        public String getBankLogo() {
            return bankLogo;
        }

        public void setBankLogo(String bankLogo) {
            this.bankLogo = bankLogo;
        }
    }
}
