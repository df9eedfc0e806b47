package com.zaldazo.imopei.model;

/**
 * 微信统一下单结果
 */
public class WechatPayResponse extends BaseModel {
}
