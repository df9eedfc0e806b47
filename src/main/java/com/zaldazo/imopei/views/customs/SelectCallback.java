package com.zaldazo.imopei.views.customs;

/**
 * 选中状态回调
 */

public interface SelectCallback {
	/**
	 * 状态回调
	 */
	void onSelectChanged(int pos, boolean isAdd);
}
