/*
 * Binds a GoodsInfoActivity's layout to its fields and click methods. The constructor looks up
 * each required view by id in source, assigns it to the target's field, and registers click
 * listeners that call ll_default_btn, btn_add_shopping and btn_cancel. unbind reverses this by
 * clearing the fields and the listeners, and it may run only once.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class GoodsInfoActivity_ViewBinding<T extends GoodsInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131230819;

  private View view2131230821;

  private View view2131231150;

  @UiThread
  public GoodsInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.slidedetails_front = Utils.findRequiredViewAsType(source, R.id.slidedetails_front, "field 'slidedetails_front'", FrameLayout.class);
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    target.iv_default_btn = Utils.findRequiredViewAsType(source, R.id.iv_default_btn, "field 'iv_default_btn'", ImageView.class);
    target.collect_bottom = Utils.findRequiredView(source, R.id.collect_bottom, "field 'collect_bottom'");
    target.bg_popup = Utils.findRequiredView(source, R.id.bg_popup, "field 'bg_popup'");
    view = Utils.findRequiredView(source, R.id.ll_default_btn, "method 'll_default_btn'");
    view2131231150 = view;
    // Debouncing listeners suppress rapid repeat clicks, so a quick double tap does not trigger
    // the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_default_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_shopping, "method 'btn_add_shopping'");
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_add_shopping();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btn_cancel'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidedetails_front = null;
    target.ttHead = null;
    target.iv_default_btn = null;
    target.collect_bottom = null;
    target.bg_popup = null;

    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;

    this.target = null;
  }
}
