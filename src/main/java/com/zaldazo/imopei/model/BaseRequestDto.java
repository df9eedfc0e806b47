/*
 * Holds four private string fields with no accessors or other behavior.
 */
package com.zaldazo.imopei.model;

/**
 * 最基础的请求Dto
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class BaseRequestDto {
    private String appid;
    private String mch_id;
    private String nonce_str;
    private String sign;
}
