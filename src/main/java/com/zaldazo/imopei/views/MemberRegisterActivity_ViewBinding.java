/*
 * Connects MemberRegisterActivity to its layout. The constructor looks up each required view by id
 * in source and assigns the cast result to the target's field. For four clickable views it also
 * installs a ButterKnife debouncing listener that forwards the tap to a target method, and it
 * keeps each of those views in a private field. unbind() reverses all of this: it nulls the
 * target's view fields, detaches each saved listener and drops the target. A second unbind()
 * therefore throws. The constructor must run on the UI thread before any bound field of the target
 * is read.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;

public class MemberRegisterActivity_ViewBinding<T extends MemberRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the listener. The check-code button is also exposed to the
   * target as a typed field.
   */
  private View viewRequireCheckCode;

  private View viewImBack;

  private View viewRlNext;

  private View viewClausetv;

  @UiThread
  public MemberRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these fails at bind time rather than later with a null field.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    target.phonecode = Utils.findRequiredViewAsType(source, R.id.phonecode, "field 'phonecode'", EditText.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.userid = Utils.findRequiredViewAsType(source, R.id.userid, "field 'userid'", EditText.class);
    target.clause = Utils.findRequiredViewAsType(source, R.id.clause, "field 'clause'", CheckBox.class);
    // One lookup serves both the Button field and the click handler. The description names both,
    // so an error for a missing view mentions each use.
    view = Utils.findRequiredView(source, R.id.btn_requireCheckCode_hostLogin, "field 'btn_requireCheckCode_hostLogin' and method 'clickbtn_requireCheckCode_hostLogin'");
    target.btn_requireCheckCode_hostLogin = Utils.castView(view, R.id.btn_requireCheckCode_hostLogin, "field 'btn_requireCheckCode_hostLogin'", Button.class);
    viewRequireCheckCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtn_requireCheckCode_hostLogin();
      }
    });
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    // im_back, rl_next and clausetv get no target field, only a handler, so the private view field
    // is the only reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'im_back'");
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.im_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next, "method 'rl_next'");
    viewRlNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_next();
      }
    });
    view = Utils.findRequiredView(source, R.id.clausetv, "method 'clausetv'");
    viewClausetv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clausetv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference doubles as the bound flag: null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the activity drop its view references once bindings are
    // cleared.
    target.phoneNumber = null;
    target.phonecode = null;
    target.username = null;
    target.userid = null;
    target.clause = null;
    target.btn_requireCheckCode_hostLogin = null;
    target.ll_phone = null;
    target.ll_code = null;

    // Listeners are cleared before the saved views are dropped, so no handler can reach the target
    // after unbinding.
    viewRequireCheckCode.setOnClickListener(null);
    viewRequireCheckCode = null;
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewRlNext.setOnClickListener(null);
    viewRlNext = null;
    viewClausetv.setOnClickListener(null);
    viewClausetv = null;

    // Cleared last, so the guard above only trips once every listener has been removed.
    this.target = null;
  }
}
