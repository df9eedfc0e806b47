/*
 * Holds four String fields for creating a payment order. They are named in snake_case, such as
 * out_trade_no, unlike the camelCase used elsewhere in this package, and the getters and setters
 * keep the underscores.
 */
package com.zaldazo.imopei.model;

/**
 * 支付宝下单请求体
 */
public class PayRequestDto {
    private String subject;
    private String out_trade_no;
    /**
     * The amount is held as text, with no format or number of decimal places enforced here.
     */
    private String total_amount;
    private String product_code;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }
}
