package com.zaldazo.imopei.dialog;

/**
 * 消息视图接口
 */
public interface MessageView extends BaseView {

    // Toast
    void showToast(String message);

    // 成功消息
    void showSuccess(String message);

    // 错误消息
    void showFailure(String message);

    // 提示消息
    void showInfo(String message);

    // 提示消息
    void showPrompt(String message);

    // 警告消息
    void showAlert(String message);

    // 提醒消息
    void showNotice(String message);

    // 对话框消息
    void showDialog(String message);
}
