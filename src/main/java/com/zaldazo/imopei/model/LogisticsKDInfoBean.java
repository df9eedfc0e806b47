/*
 * Models tracking data as one company name plus a list that reuses LogisticsInfoBean.DataEntity,
 * so both responses share the same bill fields and any change there affects this type too.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 物流单的快递跟踪信息
 */
public class LogisticsKDInfoBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String logisticCompanyName;
        /**
         * Null when never set; its elements are the same type as LogisticsInfoBean bills.
         */
        private List<LogisticsInfoBean.DataEntity> list;

        public String getLogisticCompanyName() {
            return logisticCompanyName;
        }

        public void setLogisticCompanyName(String logisticCompanyName) {
            this.logisticCompanyName = logisticCompanyName;
        }

        public List<LogisticsInfoBean.DataEntity> getList() {
            return list;
        }

        public void setList(List<LogisticsInfoBean.DataEntity> list) {
            this.list = list;
        }
    }
}
