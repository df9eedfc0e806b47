/*
 * Code and message strings that the response beans here extend. code is a String, so a success
 * check must compare text, not an int.
 */
package com.zaldazo.imopei.model;

/**
 * 接口返回的公共部分：{code, message, data}，code 为 "200" 表示成功
 */
public class BaseModel {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
