package com.zaldazo.imopei.views.customs.dialog;

/**
 * AlertView 关闭回调
 */
public interface DismissListener {
    /**
     * @param o 关闭的 AlertView
     */
    void onDismiss(Object o);
}
