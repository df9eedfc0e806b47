/*
 * Connects PointsMallActivity's annotated fields to views found by id in a given root view, and
 * connects the two return buttons to their activity methods. A missing view fails straight away
 * with a message naming the field or method. unbind reverses all of this so the activity stops
 * holding view references.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.ProgressActivity;

public class PointsMallActivity_ViewBinding<T extends PointsMallActivity> implements Unbinder {
  protected T target;

  private View menuReturnView;

  private View menuReturnBlackView;

  /**
   * Every view is required: a missing id makes findRequiredView fail instead of leaving a field
   * null.
   */
  @UiThread
  public PointsMallActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    target.search_back = Utils.findRequiredView(source, R.id.search_back, "field 'search_back'");
    target.bg_popup = Utils.findRequiredView(source, R.id.bg_popup, "field 'bg_popup'");
    View view;
    view = Utils.findRequiredView(source, R.id.menu_return, "method 'menu_return'");
    menuReturnView = view;
    // The debouncing listener drops rapid repeat taps before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu_return();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_return_black, "method 'menu_return_black'");
    menuReturnBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu_return_black();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlContentLayout = null;
    target.refreshLayout = null;
    target.progress = null;
    target.search_back = null;
    target.bg_popup = null;

    // Click listeners are removed before the kept view references are cleared.
    menuReturnView.setOnClickListener(null);
    menuReturnView = null;
    menuReturnBlackView.setOnClickListener(null);
    menuReturnBlackView = null;

    this.target = null;
  }
}
