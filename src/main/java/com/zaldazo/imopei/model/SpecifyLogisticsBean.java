/*
 * Response model for the logistics companies that can be specified: the inherited base fields plus
 * a list of company entries, each holding a uuid, a name, a phone number and a specify flag.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 可指定的物流公司
 */
public class SpecifyLogisticsBean extends BaseModel {
    /**
     * List of company entries, which stays null until set, for example when the response carried
     * no data.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String uuid;
        private String logisticCompanyName;
        private String logisticCompanyTel;
        /**
         * This is a primitive flag, so an entry that never had it set reads false rather than
         * null.
         */
        private boolean specify;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getLogisticCompanyName() {
            return logisticCompanyName;
        }

        public void setLogisticCompanyName(String logisticCompanyName) {
            this.logisticCompanyName = logisticCompanyName;
        }

        public String getLogisticCompanyTel() {
            return logisticCompanyTel;
        }

        public void setLogisticCompanyTel(String logisticCompanyTel) {
            this.logisticCompanyTel = logisticCompanyTel;
        }

        public boolean isSpecify() {
            return specify;
        }

        public void setSpecify(boolean specify) {
            this.specify = specify;
        }
    }
}
