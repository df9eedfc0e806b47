/*
 * Request body for placing an order: item body, trade number, fee, client IP, trade type and
 * notify URL, all held as strings. The field names are in snake case, so a default JSON mapper
 * writes keys with exactly these names without any renaming annotation.
 */
package com.zaldazo.imopei.model;

/**
 * 微信统一下单请求体
 */
public class UnfilledOrderRequestDto {
    private String body;
    private String out_trade_no;
    /**
     * Held as a String, so the caller formats the amount before setting it. Nothing here checks
     * that the value is numeric.
     */
    private String total_fee;
    private String spbill_create_ip;
    private String trade_type;
    private String notify_url;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getSpbill_create_ip() {
        return spbill_create_ip;
    }

    public void setSpbill_create_ip(String spbill_create_ip) {
        this.spbill_create_ip = spbill_create_ip;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }
}
