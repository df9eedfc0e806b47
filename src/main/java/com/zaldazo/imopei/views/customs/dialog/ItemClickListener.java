package com.zaldazo.imopei.views.customs.dialog;

/**
 * AlertView 按钮点击回调
 */
public interface ItemClickListener {
    /**
     * @param o        被点击的 AlertView
     * @param position 按钮位置，取消按钮为 AlertView.CANCEL_POSITION
     */
    void onItemClick(Object o, int position);
}
