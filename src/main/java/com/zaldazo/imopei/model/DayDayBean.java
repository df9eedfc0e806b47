/*
 * Wraps an ArrayList of id strings; getData returns null until setData is called.
 */
package com.zaldazo.imopei.model;

import java.util.ArrayList;

/**
 * 自营厂商的 id 列表
 */
public class DayDayBean extends BaseModel {
    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
