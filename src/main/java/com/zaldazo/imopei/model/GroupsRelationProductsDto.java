package com.zaldazo.imopei.model;

/**
 * 商品所属分组
 */
public class GroupsRelationProductsDto {
}
