/*
 * Connects MemberRegisterSuccessActivity to its layout. The constructor assigns the title bar and
 * text view and forwards taps on btn_commit to the target through a debouncing listener. unbind()
 * clears those fields, detaches the listener and drops the target, so calling it twice throws.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class MemberRegisterSuccessActivity_ViewBinding<T extends MemberRegisterSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * btn_commit has no target field, so this saved view is the only handle unbind() has for
   * removing its listener.
   */
  private View viewBtnCommit;

  @UiThread
  public MemberRegisterSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing or the view has another type.
    target.tt_head = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'tt_head'", TemplateTitleNext.class);
    target.pay_succ = Utils.findRequiredViewAsType(source, R.id.pay_succ, "field 'pay_succ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'btn_commit'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tt_head = null;
    target.pay_succ = null;

    // The listener is removed before the reference is dropped, so later taps cannot reach a
    // finished activity.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    this.target = null;
  }
}
