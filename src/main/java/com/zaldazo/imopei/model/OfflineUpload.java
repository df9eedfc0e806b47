package com.zaldazo.imopei.model;

/**
 * 离线录单详情
 */
public class OfflineUpload extends BaseModel {
}
