/*
 * Card-number lookup response nested as data, then cardBinInfo, then cardType, bankName and
 * cardTypeLabel. Either getData() or getCardBinInfo() can return null when that level was never
 * set. Check both before reading bankName.
 */
package com.zaldazo.imopei.model;

/**
 * 银行卡卡号查询结果
 */
public class BankCardsAddBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private CardBinInfoEntity cardBinInfo;

        public CardBinInfoEntity getCardBinInfo() {
            return cardBinInfo;
        }

        public void setCardBinInfo(CardBinInfoEntity cardBinInfo) {
            this.cardBinInfo = cardBinInfo;
        }

        public static class CardBinInfoEntity {
            /**
             * A double, so an integer code such as 1 is held as 1.0 and compares as a number, not
             * text.
             */
            private double cardType;
            private String bankName;
            private String cardTypeLabel;

            public double getCardType() {
                return cardType;
            }

            public void setCardType(double cardType) {
                this.cardType = cardType;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getCardTypeLabel() {
                return cardTypeLabel;
            }

            public void setCardTypeLabel(String cardTypeLabel) {
                this.cardTypeLabel = cardTypeLabel;
            }
        }
    }
}
