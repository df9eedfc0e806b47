/*
 * Maps transaction record codes to Chinese display labels. Each constant pairs a code string,
 * spelled exactly like its constant name, with a label. getNameByCode turns a raw code string into
 * its label and returns an empty string for null, empty or unknown input, so callers can display
 * the result without checks.
 */
package com.zaldazo.imopei.model;

import android.text.TextUtils;

/**
 * 交易枚举类
 */
public enum PaymentRecordNameEnum {

    REFUND_NAME("REFUND_NAME", "退款"),
    WECHAT_PAYMENT_NAME("WECHAT_PAYMENT_NAME", "微信支付"),
    BALANCE_PAYMENT_NAME("BALANCE_PAYMENT_NAME", "钱包支付"),
    TOP_UP_NAME("TOP_UP_NAME", "钱包余额充值"),
    WITHDRAW_APPLY_NAME("WITHDRAW_APPLY_NAME", "钱包提现(内含手续费)"),
    REDPACK_NAME("REDPACK_NAME", "红包-来自钱包支付"),
    AGENT_PAY_NAME("AGENT_PAY_NAME", "钱包余额到账-来自平台转入"),
    OUT_NAME("OUT_NAME", "支出"),
    COME_NAME("COME_NAME", "收入"),
    ;


    private final String code;
    private final String name;


    PaymentRecordNameEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Matching is exact and case sensitive: "OUT_NAME" returns OUT_NAME's label, but "out_name"
     * falls to default and returns "". A new constant also needs its own case here, or its code
     * returns "".
     */
    public static String getNameByCode(String code) {
        // The empty check also catches null before the switch, which would otherwise throw a
        // NullPointerException on a null string.
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        switch (code) {
            case "REFUND_NAME":
                return REFUND_NAME.getName();
            case "WECHAT_PAYMENT_NAME":
                return WECHAT_PAYMENT_NAME.getName();
            case "BALANCE_PAYMENT_NAME":
                return BALANCE_PAYMENT_NAME.getName();
            case "TOP_UP_NAME":
                return TOP_UP_NAME.getName();
            case "WITHDRAW_APPLY_NAME":
                return WITHDRAW_APPLY_NAME.getName();
            case "REDPACK_NAME":
                return REDPACK_NAME.getName();
            case "AGENT_PAY_NAME":
                return AGENT_PAY_NAME.getName();
            case "OUT_NAME":
                return OUT_NAME.getName();
            case "COME_NAME":
                return COME_NAME.getName();
            default:
                return "";
        }
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
