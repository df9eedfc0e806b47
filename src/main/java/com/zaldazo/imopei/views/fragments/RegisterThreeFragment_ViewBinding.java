/*
 * Binds RegisterThreeFragment's userid text view to the view with the matching id and clears it on
 * unbind. A missing view fails at bind time, and a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.zaldazo.imopei.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;

public class RegisterThreeFragment_ViewBinding<T extends RegisterThreeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterThreeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.userid = Utils.findRequiredViewAsType(source, R.id.userid, "field 'userid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userid = null;

    this.target = null;
  }
}
