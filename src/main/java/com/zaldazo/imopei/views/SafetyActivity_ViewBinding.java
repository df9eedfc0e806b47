/*
 * Wires a SafetyActivity to its layout and detaches it again. The constructor looks up two views
 * and stores them in the activity's fields. It also attaches debounced click listeners that
 * forward taps on ll_phone, getPass and ll_pass to the activity's same-named methods. unbind
 * reverses this and may be called only once per instance.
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

public class SafetyActivity_ViewBinding<T extends SafetyActivity> implements Unbinder {
  protected T target;

  /**
   * These three click views are kept only so that unbind can remove their listeners, since the
   * activity itself holds only tv_phone and ttHead.
   */
  private View viewLlPhone;

  private View viewGetPass;

  private View viewLlPass;

  @UiThread
  public SafetyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, so a layout mismatch fails at bind time rather than at first use.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'll_phone'");
    viewLlPhone = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a double tap calls ll_phone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.getPass, "method 'getPass'");
    viewGetPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pass, "method 'll_pass'");
    viewLlPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_pass();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_phone = null;
    target.ttHead = null;

    viewLlPhone.setOnClickListener(null);
    viewLlPhone = null;
    viewGetPass.setOnClickListener(null);
    viewGetPass = null;
    viewLlPass.setOnClickListener(null);
    viewLlPass = null;

    // The target is cleared last, which is what makes the null check above detect a repeated call.
    this.target = null;
  }
}
