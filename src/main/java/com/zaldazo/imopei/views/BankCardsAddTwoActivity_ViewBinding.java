/*
 * Binds BankCardsAddTwoActivity's views and clicks. The constructor looks up each required view by
 * id, assigns the activity's fields, and routes taps on the code button and the submit row to the
 * activity's methods through debouncing listeners. unbind clears every field and listener and then
 * the target.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class BankCardsAddTwoActivity_ViewBinding<T extends BankCardsAddTwoActivity> implements Unbinder {
  protected T target;

  private View viewRequireCheckCode;

  private View viewRlUpdate;

  @UiThread
  public BankCardsAddTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a Button before assigning it.
    view = Utils.findRequiredView(source, R.id.btn_requireCheckCode_hostLogin, "field 'btn_requireCheckCode_hostLogin' and method 'clickbtn_requireCheckCode_hostLogin'");
    target.btn_requireCheckCode_hostLogin = Utils.castView(view, R.id.btn_requireCheckCode_hostLogin, "field 'btn_requireCheckCode_hostLogin'", Button.class);
    // Kept so unbind can remove this listener; the field alone would be nulled first.
    viewRequireCheckCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtn_requireCheckCode_hostLogin();
      }
    });
    // Each remaining lookup is required, so a missing id in the layout throws here rather than
    // later in the activity.
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", TextView.class);
    target.cardType = Utils.findRequiredViewAsType(source, R.id.cardType, "field 'cardType'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.mycode = Utils.findRequiredViewAsType(source, R.id.mycode, "field 'mycode'", EditText.class);
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    target.xinyongka = Utils.findRequiredViewAsType(source, R.id.xinyongka, "field 'xinyongka'", LinearLayout.class);
    target.cardTime = Utils.findRequiredViewAsType(source, R.id.cardTime, "field 'cardTime'", EditText.class);
    target.cardCvv = Utils.findRequiredViewAsType(source, R.id.cardCvv, "field 'cardCvv'", EditText.class);
    // rl_update only gets a listener, because the activity has no field for this view.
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
    // Calling unbind twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbinding.
    target.btn_requireCheckCode_hostLogin = null;
    target.bankName = null;
    target.cardType = null;
    target.phone = null;
    target.mycode = null;
    target.ttHead = null;
    target.xinyongka = null;
    target.cardTime = null;
    target.cardCvv = null;

    // Removing listeners releases the anonymous classes that capture target.
    viewRequireCheckCode.setOnClickListener(null);
    viewRequireCheckCode = null;
    viewRlUpdate.setOnClickListener(null);
    viewRlUpdate = null;

    this.target = null;
  }
}
