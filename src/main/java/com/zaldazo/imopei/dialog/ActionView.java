/*
 * Declares the view callbacks that end a loading state and report an error message.
 */
package com.zaldazo.imopei.dialog;

/**
 * 动作视图接口
 */
public interface ActionView extends BaseView {

    void hideLoading();

    void showError(String errorMsg);
}
