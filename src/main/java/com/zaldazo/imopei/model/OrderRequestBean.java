/*
 * Carries a status filter and paging values for an order list request. page and rows are strings,
 * so no numeric check happens here.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 订单列表请求体
 */
public class OrderRequestBean {
    /**
     * Declared as List, so the ArrayList of statuses from an OrderListHeaderBean can be assigned
     * directly.
     */
    private List<String> listStatus;
    private String page;
    private String rows;

    public List<String> getListStatus() {
        return listStatus;
    }

    public void setListStatus(List<String> listStatus) {
        this.listStatus = listStatus;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
