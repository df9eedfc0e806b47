/*
 * Binds the password reset screen's two text fields and title bar, and wires the submit button to
 * target.clickbtn_hostLogin through a debouncing listener. unbind clears the fields, removes the
 * listener and drops target.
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
import com.zaldazo.imopei.views.customs.TemplateTitle;

public class ResetPassActivity_ViewBinding<T extends ResetPassActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnHostLoginView;

  @UiThread
  public ResetPassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phoneNumber_hostLogin = Utils.findRequiredViewAsType(source, R.id.phoneNumber_hostLogin, "field 'phoneNumber_hostLogin'", EditText.class);
    target.checkCode_hostLogin = Utils.findRequiredViewAsType(source, R.id.checkCode_hostLogin, "field 'checkCode_hostLogin'", EditText.class);
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitle.class);
    // findRequiredView throws an exception naming the method if the button's ID is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_hostLogin, "method 'clickbtn_hostLogin'");
    btnHostLoginView = view;
    // Debouncing drops rapid repeat taps, so one gesture does not send two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtn_hostLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneNumber_hostLogin = null;
    target.checkCode_hostLogin = null;
    target.ttHead = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    btnHostLoginView.setOnClickListener(null);
    btnHostLoginView = null;

    this.target = null;
  }
}
