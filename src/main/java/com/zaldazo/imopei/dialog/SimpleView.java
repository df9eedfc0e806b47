/*
 * View contract that switches between showing content and showing an empty state.
 */
package com.zaldazo.imopei.dialog;

public interface SimpleView extends BaseView {

    void showContent();

    void showEmpty();
}
