/*
 * Connects WithdrawCashSuccessActivity's annotated fields and click method to its layout. The
 * constructor finds each view in source by id, casts it to the field's type and stores it on
 * target. It also attaches a debouncing listener to rl_update that calls target.rl_update().
 * unbind reverses all of this by clearing the fields and the listener. It may run only once,
 * because a second call finds target null and throws.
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

public class WithdrawCashSuccessActivity_ViewBinding<T extends WithdrawCashSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable view is kept so that unbind can detach its listener.
   */
  private View rlUpdateView;

  @UiThread
  public WithdrawCashSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view is not of the
    // requested type, so layout and fields must stay in step.
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.resultPrice = Utils.findRequiredViewAsType(source, R.id.resultPrice, "field 'resultPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'rl_update'");
    rlUpdateView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rl_update runs once
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_update();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ttHead = null;
    target.bankName = null;
    target.price = null;
    target.resultPrice = null;

    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;

    this.target = null;
  }
}
