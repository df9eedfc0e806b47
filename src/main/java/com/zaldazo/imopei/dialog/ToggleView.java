/*
 * View contract that sets a button's enabled and status flags and shows warnings.
 */
package com.zaldazo.imopei.dialog;

/**
 * 开关视图接口
 */
public interface ToggleView extends BaseView {

    void setButtonState(boolean enabled, boolean status);

    void showWarning(String message);
}
