package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout (not served): told when a tab is clicked.
 */
public interface OnTabSelectListener {
    /** 点击了另一个 tab */
    void onTabSelect(int position);

    /** 再次点击当前 tab */
    void onTabReselect(int position);
}
