/*
 * View contract that receives an arbitrary data object or a plain text message.
 */
package com.zaldazo.imopei.dialog;

/**
 * 带数据信息的视图接口
 */
public interface DataView extends BaseView {
    void showData(Object o);

    void showMessage(String msg);
}
