/*
 * Models the category response as data → list, where each ListEntity pairs a uuid with a display
 * pname.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 资讯分类
 */
public class InformationTypeBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Each entry's two strings are independent; nothing here ensures the uuid values in a list
         * are unique, so duplicates stay as separate entries.
         */
        public static class ListEntity {
            private String uuid;
            private String pname;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getPname() {
                return pname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }
        }
    }
}
