/*
 * Describes one payment option in a selectable list: three display strings, an int icon, an int
 * payType and a sel flag. All are set one at a time through setters.
 */
package com.zaldazo.imopei.model;

/**
 * 支付方式列表的一项
 */
public class PayListBean {
    private String title;
    private String des;
    private String tip;
    /**
     * An int rather than a path or URL string.
     */
    private int icon;
    private int payType;
    /**
     * False by default. Nothing here unsets the other options when one is selected.
     */
    private boolean sel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
