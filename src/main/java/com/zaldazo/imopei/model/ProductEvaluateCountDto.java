package com.zaldazo.imopei.model;

/**
 * 商品评价统计
 */
public class ProductEvaluateCountDto {
}
