/*
 * Binds the register step's four text fields and its code-request button from an inflated layout
 * into the target fragment, and routes that button's clicks to the fragment's
 * clickbtn_requireCheckCode_hostLogin. The constructor must run on the UI thread once the layout
 * exists; unbind reverses each assignment and works only once, since a second call finds target
 * already null and throws.
 */
package com.zaldazo.imopei.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;

public class RegisterTwoFragment_ViewBinding<T extends RegisterTwoFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the fragment's button field so unbind can still detach the click listener
   * after that field is cleared.
   */
  private View requireCheckCodeView;

  @UiThread
  public RegisterTwoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not an EditText; the quoted text only
    // names the field in that error.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    target.phonecode = Utils.findRequiredViewAsType(source, R.id.phonecode, "field 'phonecode'", EditText.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", EditText.class);
    target.pass_again = Utils.findRequiredViewAsType(source, R.id.pass_again, "field 'pass_again'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_requireCheckCode_hostLogin, "field 'btn_requireCheckCode_hostLogin' and method 'clickbtn_requireCheckCode_hostLogin'");
    target.btn_requireCheckCode_hostLogin = Utils.castView(view, R.id.btn_requireCheckCode_hostLogin, "field 'btn_requireCheckCode_hostLogin'", Button.class);
    requireCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickbtn_requireCheckCode_hostLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneNumber = null;
    target.phonecode = null;
    target.pass = null;
    target.pass_again = null;
    target.btn_requireCheckCode_hostLogin = null;

    requireCheckCodeView.setOnClickListener(null);
    requireCheckCodeView = null;

    this.target = null;
  }
}
