package com.zaldazo.imopei.model;

/**
 * 零元订单支付结果
 */
public class ZeroPayBean extends BaseModel {
}
