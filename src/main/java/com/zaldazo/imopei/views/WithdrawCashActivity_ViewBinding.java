/*
 * Connects the layout to WithdrawCashActivity: the constructor finds each required view, stores it
 * in the activity's fields and wires the four clickable views to the activity's handler methods.
 * unbind clears those fields and listeners and can run only once for each binding.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class WithdrawCashActivity_ViewBinding<T extends WithdrawCashActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View addBankCardView;

  private View bankView;

  private View fillAllView;

  private View submitView;

  @UiThread
  public WithdrawCashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.iv_item = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'iv_item'", SimpleDraweeView.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.item_type = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'item_type'", TextView.class);
    target.myMoney = Utils.findRequiredViewAsType(source, R.id.myMoney, "field 'myMoney'", TextView.class);
    target.withdrawNum = Utils.findRequiredViewAsType(source, R.id.withdrawNum, "field 'withdrawNum'", TextView.class);
    target.moneyNum = Utils.findRequiredViewAsType(source, R.id.moneyNum, "field 'moneyNum'", EditText.class);
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    View view;
    // This view is used both as a field and as a click target, so the view is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_addbankcard, "field 'll_addbankcard' and method 'll_addbankcard'");
    target.ll_addbankcard = Utils.castView(view, R.id.ll_addbankcard, "field 'll_addbankcard'", LinearLayout.class);
    addBankCardView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not, for example,
    // start two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_addbankcard();
      }
    });
    target.ll_mybankcard = Utils.findRequiredViewAsType(source, R.id.ll_mybankcard, "field 'll_mybankcard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'll_bank'");
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_bank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tx, "method 'tv_tx'");
    fillAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_tx();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'rl_update'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_update();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_item = null;
    target.item_name = null;
    target.item_type = null;
    target.myMoney = null;
    target.withdrawNum = null;
    target.moneyNum = null;
    target.ttHead = null;
    target.ll_addbankcard = null;
    target.ll_mybankcard = null;

    // Listeners are removed so the views no longer hold the activity through the handlers.
    addBankCardView.setOnClickListener(null);
    addBankCardView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    fillAllView.setOnClickListener(null);
    fillAllView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
