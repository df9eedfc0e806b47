package com.zaldazo.imopei.dialog;

/**
 * 视图基类接口
 */
public interface BaseView {
}
