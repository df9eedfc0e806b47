/*
 * Connects the four view fields of OrderListActivityTemp to the views in its layout. No click
 * listeners are set, so unbind() only has to clear those fields and the stored target, and a
 * second unbind() call throws.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.MyViewPager;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class OrderListActivityTemp_ViewBinding<T extends OrderListActivityTemp> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListActivityTemp_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the given type; otherwise binding fails
    // at once.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding: target is nulled at the end, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabLayout = null;
    target.viewPager = null;
    target.progress = null;
    target.ttHead = null;

    this.target = null;
  }
}
