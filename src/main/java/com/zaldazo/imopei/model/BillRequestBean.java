/*
 * Mutable query bean for a paged bill request. It holds page and row sizes, an organization id, a
 * status, and begin and end bounds, and its toString is used for logging.
 */
package com.zaldazo.imopei.model;

public class BillRequestBean {

    /**
     * Every field is boxed, so any field left unset stays null instead of 0.
     */
    private Integer page;
    private Integer row;
    private String orgUuid;
    private String status;
    private Long orderBeginDate;
    private Long orderEndDate;

    public Long getOrderBeginDate() {
        return orderBeginDate;
    }

    public Long getOrderEndDate() {
        return orderEndDate;
    }

    public String getOrgUuid() {
        return orgUuid;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getRow() {
        return row;
    }

    public String getStatus() {
        return status;
    }

    public void setOrderBeginDate(Long orderBeginDate) {
        this.orderBeginDate = orderBeginDate;
    }

    public void setOrderEndDate(Long orderEndDate) {
        this.orderEndDate = orderEndDate;
    }

    public void setOrgUuid(String orgUuid) {
        this.orgUuid = orgUuid;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // The Long bounds are quoted like the strings, so page 1 with no dates prints page=1 and
        // orderBeginDate='null'.
        return "BillRequestBean{" +
                "page=" + page +
                ", row=" + row +
                ", orgUuid='" + orgUuid + '\'' +
                ", status='" + status + '\'' +
                ", orderBeginDate='" + orderBeginDate + '\'' +
                ", orderEndDate='" + orderEndDate + '\'' +
                '}';
    }
}
