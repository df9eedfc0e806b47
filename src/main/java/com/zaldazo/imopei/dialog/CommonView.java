package com.zaldazo.imopei.dialog;

/**
 * 通用视图接口
 */
public interface CommonView extends BaseView {

    // 显示加载框
    void showLoading();

    // Toast
    void showToast(String message);

    // 成功消息
    void showSuccess(String message);

    // 警告消息
    void showWarning(String message);

    // 提醒消息
    void showPrompt(String message);

    // 对话框消息
    void showDialog(String message);
}
