/*
 * Binds BankCardsRemoveActivity's list and title bar to views by id, and makes a click on the
 * rl_remove view call the activity's rl_remove method. The click goes through
 * DebouncingOnClickListener, which drops rapid repeat clicks so one burst of taps opens the
 * confirm dialog only once. The remove view is kept in a field so unbind can detach its listener.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class BankCardsRemoveActivity_ViewBinding<T extends BankCardsRemoveActivity> implements Unbinder {
  protected T target;

  private View removeButton;

  @UiThread
  public BankCardsRemoveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_remove, "method 'rl_remove'");
    removeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_remove();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlContentLayout = null;
    target.ttHead = null;

    // Removing the listener stops the view from calling back into the activity once the bindings
    // are cleared.
    removeButton.setOnClickListener(null);
    removeButton = null;

    this.target = null;
  }
}
