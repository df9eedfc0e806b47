/*
 * View contract that receives a MemberInfoBean to display, or an error message.
 */
package com.zaldazo.imopei.dialog;

import com.zaldazo.imopei.model.MemberInfoBean;

public interface MemberInfoView extends BaseView {

  void showMemberInfo(MemberInfoBean member);

  void showError(String errorMsg);

}
