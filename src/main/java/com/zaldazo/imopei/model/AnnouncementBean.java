/*
 * Response whose data is a list of entries, each holding title, content and createDate strings.
 * The list is stored by reference, so getData returns the very list given to setData, or null when
 * none was set.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 首页快报
 */
public class AnnouncementBean extends BaseModel {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * createDate is kept as raw text; no date parsing happens here.
     */
    public static class DataEntity {
        private String title;
        private String content;
        private String createDate;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
