/*
 * Binds MemberInfoActivity's three text views and its title bar by id, and routes clicks on the
 * phone row to ll_phone() through a debouncing listener. unbind() nulls those fields, removes the
 * listener and clears the target, and throws if called a second time.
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

public class MemberInfoActivity_ViewBinding<T extends MemberInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the phone row.
   */
  private View llPhoneView;

  @UiThread
  public MemberInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    // The phone row is looked up only for its click handler and is not stored on the activity. A
    // missing id throws with the method name in the message.
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'll_phone'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_phone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_card = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.ttHead = null;

    llPhoneView.setOnClickListener(null);
    llPhoneView = null;

    this.target = null;
  }
}
