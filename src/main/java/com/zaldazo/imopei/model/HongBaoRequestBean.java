/*
 * Request parameters for a paged query bounded by a start and an end value, with a toString that
 * lists all four fields.
 */
package com.zaldazo.imopei.model;

public class HongBaoRequestBean {
    /**
     * Boxed fields stay null until set, and toString prints such a field as null, e.g.
     * HongBaoRequestBean{page=1, rows=20, startDate=null, endDate=null}.
     */
    private Long endDate;
    private Integer page;
    private Integer rows;
    private Long startDate;

    public Long getEndDate() {
        return this.endDate;
    }


    public Integer getPage() {
        return this.page;
    }


    public Integer getRows() {
        return this.rows;
    }


    public Long getStartDate() {
        return this.startDate;
    }


    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }


    public void setPage(Integer page) {
        this.page = page;
    }


    public void setRows(Integer rows) {
        this.rows = rows;
    }


    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }


    /**
     * Concatenation turns any null field into the text "null" instead of throwing, so this is
     * callable at any point.
     */
    public String toString() {
        return "HongBaoRequestBean{page=" + this.page + ", rows=" + this.rows + ", startDate=" + this.startDate + ", endDate=" + this.endDate + '}';
    }
}
