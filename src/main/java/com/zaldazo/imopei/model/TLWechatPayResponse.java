package com.zaldazo.imopei.model;

/**
 * 通联微信下单结果
 */
public class TLWechatPayResponse extends BaseModel {
}
