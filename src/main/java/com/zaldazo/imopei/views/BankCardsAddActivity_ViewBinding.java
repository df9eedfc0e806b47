/*
 * Binds BankCardsAddActivity's views and clicks. The constructor assigns the three view fields and
 * routes taps on bankLst and rl_update to the activity's methods through debouncing listeners.
 * unbind reverses each step and clears the target.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class BankCardsAddActivity_ViewBinding<T extends BankCardsAddActivity> implements Unbinder {
  protected T target;

  private View viewBankLst;

  private View viewRlUpdate;

  @UiThread
  public BankCardsAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, so a layout change fails at bind time.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.cardNum, "field 'cardNum'", EditText.class);
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    view = Utils.findRequiredView(source, R.id.bankLst, "method 'bankLst'");
    // The clickable views are kept so unbind can detach their listeners.
    viewBankLst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bankLst();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'rl_update'");
    viewRlUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_update();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.cardNum = null;
    target.ttHead = null;

    // Detaching listeners drops the anonymous classes' reference to the activity.
    viewBankLst.setOnClickListener(null);
    viewBankLst = null;
    viewRlUpdate.setOnClickListener(null);
    viewRlUpdate = null;

    this.target = null;
  }
}
