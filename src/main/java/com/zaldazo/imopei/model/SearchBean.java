/*
 * Wraps one page of search hits as a rows list of SolrBeanDto items inside a DataEntity. No total
 * count or page number is modeled, so the end of the results shows only through the rows list.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 商品搜索结果（分页）
 */
public class SearchBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private List<SolrBeanDto> rows;

        public List<SolrBeanDto> getRows() {
            return rows;
        }

        public void setRows(List<SolrBeanDto> rows) {
            this.rows = rows;
        }
    }
}
