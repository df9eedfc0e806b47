/*
 * Wraps one page of InformDto rows together with lastPage.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 资讯列表（分页）
 */
public class InformationBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * An int, so a value never set reads as 0, which cannot be told apart from a real 0.
         */
        private int lastPage;
        private List<InformDto> rows;

        public int getLastPage() {
            return lastPage;
        }

        public void setLastPage(int lastPage) {
            this.lastPage = lastPage;
        }

        public List<InformDto> getRows() {
            return rows;
        }

        public void setRows(List<InformDto> rows) {
            this.rows = rows;
        }
    }
}
