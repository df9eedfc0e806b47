package com.zaldazo.imopei.model;

/**
 * 资讯评论
 */
public class InformReplyDto {
}
