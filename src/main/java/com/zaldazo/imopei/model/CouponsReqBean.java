/*
 * Request body for a paged coupon query: page and rows are ints that default to 0, and condition
 * carries a status string; condition is null unless setCondition is called.
 */
package com.zaldazo.imopei.model;

/**
 * 优惠券列表请求体
 */
public class CouponsReqBean {
    private int page;
    private int rows;
    private ConditionEntity condition;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public ConditionEntity getCondition() {
        return condition;
    }

    public void setCondition(ConditionEntity condition) {
        this.condition = condition;
    }

    /**
     * Wraps only a status filter; leaving it null leaves the status unset.
     */
    public static class ConditionEntity {
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
