/*
 * Models a list of entries placed directly under data, each with a dictionary uuid, a title and a
 * creation date. The date is kept as a String, so any parsing or sorting by time happens outside
 * this class.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 报备列表
 */
public class ReportedListBean extends BaseModel {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Refers to a dictionary entry by uuid only. The entry's own text is not included.
         */
        private String dictionaryUuid;
        private String title;
        private String createDate;

        public String getDictionaryUuid() {
            return dictionaryUuid;
        }

        public void setDictionaryUuid(String dictionaryUuid) {
            this.dictionaryUuid = dictionaryUuid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
