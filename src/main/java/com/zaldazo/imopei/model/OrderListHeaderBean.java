/*
 * Pairs a tab title with the list of order status strings that the tab covers. Both are set in the
 * constructor and can be replaced afterwards.
 */
package com.zaldazo.imopei.model;

import java.util.ArrayList;

/**
 * 订单列表的标签：标题和对应的订单状态
 */
public class OrderListHeaderBean {
    private String title;
    private ArrayList<String> listStatus;

    public OrderListHeaderBean(String title, ArrayList<String> listStatus) {
        this.title = title;
        // The list is stored as given, not copied, so later changes to the caller's list show
        // through here.
        this.listStatus = listStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getListStatus() {
        return listStatus;
    }

    public void setListStatus(ArrayList<String> listStatus) {
        this.listStatus = listStatus;
    }
}
