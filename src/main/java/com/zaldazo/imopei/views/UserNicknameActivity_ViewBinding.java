/*
 * ButterKnife binding for UserNicknameActivity. It fills the text field, clear icon and title bar,
 * and wires debounced clicks to iv_clean and btn_hostLogin. unbind removes the listeners and nulls
 * all references, and it may run only once.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class UserNicknameActivity_ViewBinding<T extends UserNicknameActivity> implements Unbinder {
  protected T target;

  private View ivCleanView;

  private View btnHostLoginView;

  @UiThread
  public UserNicknameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    // The clear icon is both a field and a click target, so it is looked up once and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'iv_clean'");
    target.iv_clean = Utils.castView(view, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_clean();
      }
    });
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    view = Utils.findRequiredView(source, R.id.btn_hostLogin, "method 'btn_hostLogin'");
    btnHostLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_hostLogin();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run, because target is nulled at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_nickname = null;
    target.iv_clean = null;
    target.ttHead = null;

    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    btnHostLoginView.setOnClickListener(null);
    btnHostLoginView = null;

    this.target = null;
  }
}
