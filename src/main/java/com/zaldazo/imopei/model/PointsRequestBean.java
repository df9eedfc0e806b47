/*
 * Request parameters for fetching a page of points records: page number, page size, an income
 * filter and the points account UID. Integer wrappers let page and rows stay null when unset
 * rather than defaulting to 0.
 */
package com.zaldazo.imopei.model;

/**
 * 记录请求参数
 */

public class PointsRequestBean {
    /**
     * Boxed Integer, so an unset page is null; unboxing it into an int would throw.
     */
    private Integer page;
    private Integer rows;
    private String income;
    /**
     * 用户UID
     */
    private String userPointsUID;

    public String getIncome() {
        return income;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getRows() {
        return rows;
    }

    public String getUserPointsUID() {
        return userPointsUID;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public void setUserPointsUID(String userPointsUID) {
        this.userPointsUID = userPointsUID;
    }

    /**
     * Prints all four fields for logging; unset strings show as 'null' inside quotes and unset
     * numbers as bare null.
     */
    @Override
    public String toString() {
        return "PointsRequestBean{" +
                "page=" + page +
                ", rows=" + rows +
                ", income='" + income + '\'' +
                ", userPointsUID='" + userPointsUID + '\'' +
                '}';
    }
}
