/*
 * Request parameters for a live-room list: a ConditionEntity filter holding a playStatus string,
 * plus page and rows for paging.
 */
package com.zaldazo.imopei.model;

/**
 * 直播列表请求参数
 */
public class LiveRequestBean {

    private ConditionEntity condition;
    /**
     * Primitive ints, so both read 0 until set, and no range is enforced.
     */
    private int page;
    private int rows;

    public ConditionEntity getCondition() {
        return condition;
    }

    public int getPage() {
        return page;
    }

    public int getRows() {
        return rows;
    }

    public void setCondition(ConditionEntity condition) {
        this.condition = condition;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public static class ConditionEntity {

        private String playStatus;

        public String getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(String playStatus) {
            this.playStatus = playStatus;
        }
    }
}
