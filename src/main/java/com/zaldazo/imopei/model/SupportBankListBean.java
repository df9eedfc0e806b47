/*
 * Response model listing the banks that can be bound, each entry holding a bank name and a logo
 * string, on top of the inherited base fields.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 支持绑定的银行
 */
public class SupportBankListBean extends BaseModel {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String bankName;
        /**
         * The logo is kept as a plain string, and nothing here checks or resolves it.
         */
        private String bankLogo;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankLogo() {
            return bankLogo;
        }

        public void setBankLogo(String bankLogo) {
            this.bankLogo = bankLogo;
        }
    }
}
